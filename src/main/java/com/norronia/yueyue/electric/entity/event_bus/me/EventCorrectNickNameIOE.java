package com.norronia.yueyue.electric.entity.event_bus.me;

/**
 * Failure of the nickname change request; msg is the error text.
 */
public class EventCorrectNickNameIOE {
    String msg;

    public EventCorrectNickNameIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
