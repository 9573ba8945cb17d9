package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * Failure of the birthday change request; msg is the error text.
 */
public class EventCorrectBirthdayIOE {
    String msg;

    public EventCorrectBirthdayIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
