/*
 * Holds one int status for the main pane; nothing checks it, so values other than 0 and 1 pass
 * through unchanged.
 */
package com.norronia.yueyue.electric.entity.event_bus.drag_left;

/**
 * Enables (0) or disables (1) the main sliding pane.
 */
public class EventMainSlidingEnable {
    int status;

    public EventMainSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
