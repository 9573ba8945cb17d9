/*
 * Wraps one int status for the album pane with no validation, so codes beyond 0 and 1 reach
 * readers as is.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding;

/**
 * Enables (0) or disables (1) the album sliding pane.
 */
public class EventAlbumSlidingEnable {
    int status;

    public EventAlbumSlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
