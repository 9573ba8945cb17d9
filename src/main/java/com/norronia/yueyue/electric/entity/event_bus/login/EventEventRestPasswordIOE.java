package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * Failure of the password reset request; msg is the error text.
 */
public class EventEventRestPasswordIOE {
    String msg;

    public EventEventRestPasswordIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
