/*
 * Wraps a single message string, and setMsg returns this so it can be chained after construction.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventEditCashNumberIOE {
    String msg;

    public EventEditCashNumberIOE(String msg){
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public EventEditCashNumberIOE setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
