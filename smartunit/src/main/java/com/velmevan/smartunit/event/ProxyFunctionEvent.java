package com.velmevan.smartunit.event;

import java.util.Map;

/**
 * 代理事件
 *
 */
public class ProxyFunctionEvent extends ProxyEvent {
    private String source;

    /**
     * constructor
     * @param id
     * @param type
     * @param function
     * @param source
     */
    public ProxyFunctionEvent(String id, String type, String source, String function) {
        // When no state is given, the event is recorded as already ended.
        this(id, type, source, function, STATE_END);
    }

    /**
     * constructor
     * @param id
     * @param type
     * @param function
     * @param source
     * @param state
     */
    public ProxyFunctionEvent(String id, String type, String source, String function, String state) {
        // The function name becomes the event target; source is kept separately.
        super(id, type, function, state);
        setSource(source);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 在附加数据中记录处理进度
     * @param processed
     * @param total
     */
    public void setProgress(long processed, long total) {
        // Writes processed and total into the extra map, e.g. 3 of 10, then hands the map back
        // through setExtra.
        Map<String, Object> extra = getExtra();
        extra.put("processed", processed);
        extra.put("total", total);
        setExtra(extra);
    }
}
