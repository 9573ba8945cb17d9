/*
 * Wraps one message string, and because the setter returns this, a new message can be set and the
 * object passed on in one expression.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventGetCashNumberListIOE {
    String msg;

    public EventGetCashNumberListIOE(String msg){
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public EventGetCashNumberListIOE setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
