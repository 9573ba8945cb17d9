package com.norronia.yueyue.electric.entity.event_bus.ranking;

/**
 * Failure of the ranking list request; msg is the error text.
 */
public class EventRankingListIOE {
    String msg;

    public EventRankingListIOE(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
