/*
 * Wraps one int status for the attention pane; any int is accepted, so values beyond 0 and 1 pass
 * through.
 */
package com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding;

/**
 * Enables (0) or disables (1) the attention sliding pane.
 */
public class EventAttentionSlidingEnable {
    int status;

    public EventAttentionSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
