package com.norronia.yueyue.electric.entity.event_bus;

/**
 * Tells the player screen to refresh its background.
 */
public class EventPlayBg {
    int status;

    public EventPlayBg(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
