package com.norronia.yueyue.electric.entity.event_bus.version;

/**
 * Failure of the app version request; msg is the error text.
 */
public class EventAppVersionIOE {
    String msg;

    public EventAppVersionIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
