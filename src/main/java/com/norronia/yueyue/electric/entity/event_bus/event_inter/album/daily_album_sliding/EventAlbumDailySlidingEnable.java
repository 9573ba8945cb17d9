/*
 * Carries one int status for the daily album pane; the constructor and setter accept any int, not
 * only 0 or 1.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding;

/**
 * Enables (0) or disables (1) the daily album sliding pane.
 */
public class EventAlbumDailySlidingEnable {
    int status;

    public EventAlbumDailySlidingEnable(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
