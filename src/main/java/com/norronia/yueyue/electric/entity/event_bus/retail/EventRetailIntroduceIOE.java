/*
 * Holds one message string, which setMsg replaces while returning this for chaining.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventRetailIntroduceIOE {
    String msg;

    public EventRetailIntroduceIOE(String msg){
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public EventRetailIntroduceIOE setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
