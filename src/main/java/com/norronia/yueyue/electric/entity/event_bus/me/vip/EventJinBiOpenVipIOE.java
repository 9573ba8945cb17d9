package com.norronia.yueyue.electric.entity.event_bus.me.vip;

/**
 * Failure of the open-VIP-by-coins request; msg is the error text.
 */
public class EventJinBiOpenVipIOE {
    String msg;

    public EventJinBiOpenVipIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
