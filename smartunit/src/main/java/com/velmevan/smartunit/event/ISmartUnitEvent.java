package com.velmevan.smartunit.event;

/**
 * SmartUnit事件
 *
 *
 */
public interface ISmartUnitEvent {
    /**
     * The two values getState returns: an event is reported once when it starts and once when it
     * ends.
     */
    String STATE_BEGIN = "begin";
    String STATE_END = "end";

    /**
     * 事件ID
     * @return
     */
    String getId();

    /**
     * 事件资源目标
     * @return
     */
    String getTarget();

    /**
     * 事件类型
     * @return
     */
    String getType();

    /**
     * 事件时间戳
     * @return
     */
    long getTimestamp();

    /**
     * 事件结果
     * @return
     */
    String getResult();

    /**
     * 事件状态，包括开始和结束状态
     * @return
     */
    String getState();

    /**
     * 事件附加数据
     * @return
     */
    Object getExtra();
}
