package com.norronia.yueyue.electric.entity.event_bus.picture.edit;

/**
 * Tells the picture editor that the selection changed.
 */
public class EventUpdateSelected {
    int status;

    public EventUpdateSelected(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
