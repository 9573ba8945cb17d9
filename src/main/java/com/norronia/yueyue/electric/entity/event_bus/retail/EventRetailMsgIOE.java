package com.norronia.yueyue.electric.entity.event_bus.retail;

/**
 * Failure of the retail message request; msg is the error text.
 */
public class EventRetailMsgIOE {
    String msg;

    public EventRetailMsgIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
