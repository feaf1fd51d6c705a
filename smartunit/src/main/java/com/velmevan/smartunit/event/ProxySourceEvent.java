package com.velmevan.smartunit.event;

/**
 * 代理事件
 *
 */
public class ProxySourceEvent extends ProxyEvent {
    /**
     * constructor
     * @param id
     * @param type
     * @param target
     * @param state
     */
    public ProxySourceEvent(String id, String type, String target, String state) {
        // Passes all four values unchanged to ProxyEvent; adds no fields.
        super(id, type, target, state);
    }
}
