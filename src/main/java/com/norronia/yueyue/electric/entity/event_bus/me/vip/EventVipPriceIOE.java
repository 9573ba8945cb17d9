package com.norronia.yueyue.electric.entity.event_bus.me.vip;

/**
 * Failure of the VIP price request; msg is the error text.
 */
public class EventVipPriceIOE {
    String msg;

    public EventVipPriceIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
