package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * Failure of the phone binding request; msg is the error text.
 */
public class EventBindPhoneIOE {
    String msg;

    public EventBindPhoneIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
