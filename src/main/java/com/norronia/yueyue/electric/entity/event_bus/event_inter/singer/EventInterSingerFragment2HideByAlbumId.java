package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer;

/**
 * Closes the singer screen and opens the album with this id.
 */
public class EventInterSingerFragment2HideByAlbumId {
    String album_id;

    public EventInterSingerFragment2HideByAlbumId(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }
}
