/*
 * Carries a single int status for the about-us pane; any int is accepted, including values other
 * than 0 or 1.
 */
package com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us;

/**
 * Enables (0) or disables (1) the about-us sliding pane.
 */
public class EventAboutUSSlidingEnable {
    int status;

    public EventAboutUSSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
