package com.norronia.yueyue.electric.entity.event_bus.zan;

/**
 * The track with this id was liked.
 */
public class EventZan {
    String id;

    public EventZan(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
