/*
 * Holds a list of MusicBoxMusic tracks, a page value kept as a String, and a wait flag. The
 * constructor sets all three together, and each can later be replaced through its own setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.song_list;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBoxMusic;

import java.util.List;

public class EventSongListDance {
    public EventSongListDance(List<MusicBoxMusic> list, String page, boolean wait) {
        this.list = list;
        this.page = page;
        this.wait = wait;
    }

    /**
     * The list is held by reference, so changes made to it elsewhere after the event is built are
     * visible through getList.
     */
    List<MusicBoxMusic> list;
    String page;
    boolean wait;

    public List<MusicBoxMusic> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<MusicBoxMusic> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

}
