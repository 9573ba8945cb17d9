package com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking;

/**
 * Enables (0) or disables (1) the ranking list sliding pane.
 */
public class EventRankingListSlidingEnable {
    int status;

    public EventRankingListSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
