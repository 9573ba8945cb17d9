/*
 * Holds a single int status for the singer pane; nothing limits it to 0 or 1, so readers see any
 * value set.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding;

/**
 * Enables (0) or disables (1) the singer sliding pane.
 */
public class EventSingerSlidingEnable {
    int status;

    public EventSingerSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
