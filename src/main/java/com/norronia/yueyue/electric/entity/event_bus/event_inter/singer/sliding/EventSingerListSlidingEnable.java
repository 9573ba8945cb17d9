package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding;

/**
 * Enables (0) or disables (1) the singer list sliding pane.
 */
public class EventSingerListSlidingEnable {
    int status;

    public EventSingerListSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
