package com.norronia.yueyue.electric.entity.event_bus.me.sign;

/**
 * Failure of the sign-in list request; msg is the error text.
 */
public class EventSignListIOE {
    String msg;

    public EventSignListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
