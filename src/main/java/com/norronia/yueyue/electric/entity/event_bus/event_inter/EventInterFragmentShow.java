package com.norronia.yueyue.electric.entity.event_bus.event_inter;

/**
 * An inner page opens over the main tabs; status 10 keeps the bottom bar hidden.
 */
public class EventInterFragmentShow {
    int status;

    public EventInterFragmentShow(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
