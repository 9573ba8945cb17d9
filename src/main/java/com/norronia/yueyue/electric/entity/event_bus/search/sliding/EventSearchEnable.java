/*
 * Event holding a single int status. Nothing checks the value, so any number other than the two
 * documented ones reaches subscribers unchanged.
 */
package com.norronia.yueyue.electric.entity.event_bus.search.sliding;

/**
 * Enables (0) or disables (1) the search sliding pane.
 */
public class EventSearchEnable {
    int status;

    public EventSearchEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
