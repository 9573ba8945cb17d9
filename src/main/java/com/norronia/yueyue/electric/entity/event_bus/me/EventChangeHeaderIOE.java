package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * Failure of the avatar change request; msg is the error text.
 */
public class EventChangeHeaderIOE {
    String msg;

    public EventChangeHeaderIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
