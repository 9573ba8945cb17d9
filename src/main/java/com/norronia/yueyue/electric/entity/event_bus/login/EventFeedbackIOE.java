/*
 * Holds one message string. setMsg returns this same object, so the call can be chained.
 */
package com.norronia.yueyue.electric.entity.event_bus.login;

public class EventFeedbackIOE {

    String msg;

    public EventFeedbackIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public EventFeedbackIOE setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
