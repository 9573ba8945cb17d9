/*
 * Holds a list of SingerHotDJ entries, a page value kept as a String, and a wait flag. The
 * constructor sets all three, and each has a plain getter and setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerHotDJ;

import java.util.List;

public class EventSingerList {
    public EventSingerList(List<SingerHotDJ> list, String page, boolean wait) {
        this.list = list;
        this.page = page;
        this.wait = wait;
    }

    List<SingerHotDJ> list;
    String page;
    /**
     * wait is taken as given from the sender; nothing here derives it from the list or the page.
     */
    boolean wait;

    public List<SingerHotDJ> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<SingerHotDJ> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
