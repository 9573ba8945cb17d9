package com.norronia.yueyue.electric.entity.event_bus.picture.sliding;

/**
 * Enables (0) or disables (1) the popular picture sliding pane.
 */
public class EventPopularPictureEnable {
    int status;

    public EventPopularPictureEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
