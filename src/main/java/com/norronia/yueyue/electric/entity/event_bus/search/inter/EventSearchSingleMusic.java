/*
 * Pairs a list of SearchMusic results with a page value that is kept as a String. The constructor
 * sets both values, and each setter can replace one of them later.
 */
package com.norronia.yueyue.electric.entity.event_bus.search.inter;

import com.norronia.yueyue.electric.entity.normal_entity.search.SearchMusic;

import java.util.List;

public class EventSearchSingleMusic {
    public EventSearchSingleMusic(List<SearchMusic> list, String page) {
        this.list = list;
        this.page = page;
    }

    List<SearchMusic> list;
    String page;

    public List<SearchMusic> getList() {
        return list;
    }

    /**
     * getP and setP read and write the page field exactly as it is stored; nothing here parses it
     * into a number.
     */
    public String getP() {
        return page;
    }

    public void setList(List<SearchMusic> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }


}
