package com.norronia.yueyue.electric.entity.event_bus.zan;

/**
 * The like of the track with this id was cancelled.
 */
public class EventZanCancel {
    String id;

    public EventZanCancel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
