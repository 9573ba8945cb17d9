/*
 * Marker class with no fields; an instance carries meaning only through its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding;

/**
 * 功能: 关闭每日专辑左划界面
 */
public class EventCloseAlbumDailySliding {
    public EventCloseAlbumDailySliding() {
    }
}
