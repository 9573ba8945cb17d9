/*
 * Holds one page of SingerAlbum results, with the page kept as a String and a refresh flag. The
 * constructor sets the list, page and refresh together. The tag and album_typep fields are filled
 * only through their setters. A receiver can use refresh to choose between replacing and extending
 * what it shows, though that handling lives outside this class.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;

import java.util.List;

public class EventSingerAlbum {
    public EventSingerAlbum(List<SingerAlbum> list, String page, boolean refresh) {
        this.list = list;
        this.page = page;
        this.refresh = refresh;
    }

    List<SingerAlbum> list;
    String page;
    /**
     * refresh is fixed by the constructor argument and changes only through setRefresh; nothing
     * here derives it from the page value.
     */
    boolean refresh;
    // Screen and album type the page is meant for; the producer leaves them null.
    String tag;
    String album_typep;

    public List<SingerAlbum> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setList(List<SingerAlbum> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Returns null until setTag is called, because the constructor never assigns tag; the same
     * holds for getAlbum_typep.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAlbum_typep() {
        return album_typep;
    }

    public void setAlbum_typep(String album_typep) {
        this.album_typep = album_typep;
    }



}
