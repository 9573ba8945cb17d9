package com.norronia.yueyue.electric.entity.event_bus.me.order;

/**
 * Failure of the order list request; msg is the error text.
 */
public class EventOrderIOE {
    String msg;

    public EventOrderIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
