/*
 * Plain event holder for one int status; the constructor and setter accept any int, though only 0
 * and 1 carry a meaning.
 */
package com.norronia.yueyue.electric.entity.event_bus.bought.sliding;

/**
 * Enables (0) or disables (1) the bought sliding pane.
 */
public class EventBoughtSlidingEnable {
    int status;

    public EventBoughtSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
