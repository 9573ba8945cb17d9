/*
 * Holds a list of DailyAlbum entries, a page value kept as a String, and a wait flag. All three
 * are set by the constructor and can each be replaced through its setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.song_list;

import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;

import java.util.List;

public class EventHotSongList {
    public EventHotSongList(List<DailyAlbum> list, String page, boolean wait) {
        this.list = list;
        this.page = page;
        this.wait = wait;
    }

    List<DailyAlbum> list;
    String page;
    /**
     * The flag is stored exactly as the sender gave it; nothing here checks it against the list
     * contents.
     */
    boolean wait;

    public List<DailyAlbum> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<DailyAlbum> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
