package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * Failure of the sex change request; msg is the error text.
 */
public class EventCorrectSexIOE {
    String msg;

    public EventCorrectSexIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
