package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * Failure of the user info request; msg is the error text.
 */
public class EventUserInfoIOE {
    String msg;

    public EventUserInfoIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
