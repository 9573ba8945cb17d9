/*
 * Event object holding one singer_id string. The value is stored as given, null or empty included,
 * and exposed through a plain getter and setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.album;

/**
 * 功能: 按歌手ID关闭专辑的二级界面
 */
public class EventInterAlbumFragment2HideBySingerId {
    String singer_id;

    public EventInterAlbumFragment2HideBySingerId(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }
}
