/*
 * Carries one album id as a String; it is stored as given, with no check for null or empty values.
 */
package com.norronia.yueyue.electric.entity.event_bus.library;

/**
 * Opens the album with this id.
 */
public class EventDailyInterAlbumFragmentShow {
    String id;

    public EventDailyInterAlbumFragmentShow(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
