package com.norronia.yueyue.electric.entity.event_bus.retail;

/**
 * Failure of the cash-out request; msg is the error text.
 */
public class EventRequestCashIOE {
    String msg;

    public EventRequestCashIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
