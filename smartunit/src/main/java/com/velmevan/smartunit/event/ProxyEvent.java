/*
 * Holds one event's id, type, target, state, optional result and extra data, and stamps the
 * creation time in the constructor. Only the result and the extra map can change afterwards.
 */
package com.velmevan.smartunit.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 代理事件基类
 *
 */
public class ProxyEvent implements ISmartUnitEvent {
    private String id;
    private String type;
    private String target;
    private String state;
    private long timestamp;
    private String result;
    private Map<String, Object> extra;

    /**
     * constructor
     * @param id
     * @param type
     * @param target
     * @param state
     */
    public ProxyEvent(String id, String type, String target, String state) {
        // The time the event is made is its timestamp.
        this.id = id;
        this.type = type;
        this.target = target;
        this.state = state;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getResult() {
        return result;
    }

    /**
     * The result is null until this is called, because the constructor does not take one.
     */
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String getState() {
        return state;
    }

    /**
     * 事件附加数据，首次读取时创建
     * @return
     */
    @Override
    public Map<String, Object> getExtra() {
        if (extra == null) {
            extra = new HashMap<>();
        }
        return extra;
    }

    /**
     * Passing null here makes the next getExtra call create a fresh empty map.
     */
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
