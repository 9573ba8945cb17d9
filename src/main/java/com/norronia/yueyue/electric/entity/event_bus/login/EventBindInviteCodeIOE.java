package com.norronia.yueyue.electric.entity.event_bus.login;

/**
 * Failure of the invite-code binding request; msg is the error text.
 */
public class EventBindInviteCodeIOE {
    String msg;

    public EventBindInviteCodeIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
