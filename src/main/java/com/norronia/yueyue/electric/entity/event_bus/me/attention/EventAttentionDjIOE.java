package com.norronia.yueyue.electric.entity.event_bus.me.attention;

/**
 * Failure of the followed-DJ list request; msg is the error text.
 */
public class EventAttentionDjIOE {
    String msg;

    public EventAttentionDjIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
