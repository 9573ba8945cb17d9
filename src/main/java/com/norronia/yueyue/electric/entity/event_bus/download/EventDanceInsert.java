/*
 * Wraps a single music_id string. Its setter returns this, so calls can be chained, as in new
 * EventDanceInsert(x).setMusic_id(y).
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

public class EventDanceInsert {
    String music_id;

    public EventDanceInsert(String music_id) {
        this.music_id = music_id;
    }

    public String getMusic_id() {
        return music_id;
    }

    public EventDanceInsert setMusic_id(String music_id) {
        this.music_id = music_id;
        return this;
    }
}
