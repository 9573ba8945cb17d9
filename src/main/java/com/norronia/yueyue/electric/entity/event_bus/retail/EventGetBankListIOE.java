/*
 * Carries one message string, set in the constructor or through the chainable setMsg.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventGetBankListIOE {
    String msg;

    public EventGetBankListIOE(String msg){
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public EventGetBankListIOE setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
