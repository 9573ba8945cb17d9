package com.norronia.yueyue.electric.entity.event_bus.singer;

/**
 * Failure of the track info request for the track id.
 */
public class EventMusicInfoIOE {
    String id;

    public EventMusicInfoIOE(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
