package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * Failure of the intro change request; msg is the error text.
 */
public class EventCorrectIntroIOE {
    String msg;

    public EventCorrectIntroIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
