package com.telmeno.core.base.common;

/** An event posted on the event bus: what happened and its data. */
public class BaseEvent {
    /**
     * The kind of event. The data is set once and may be null.
     */
    private final int what;
    private final Object data;

    public BaseEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
