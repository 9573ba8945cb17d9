package com.norronia.yueyue.electric.entity.event_bus.event_inter.album;

/**
 * Closes the album screen opened from the screen named by tag.
 */
public class EventInterAlbumFragment2Hide {
    String tag;

    public EventInterAlbumFragment2Hide(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
