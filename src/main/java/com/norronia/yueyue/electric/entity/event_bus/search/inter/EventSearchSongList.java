/*
 * Holds a list of SearchSongList results together with a page value kept as a String. Both values
 * come from the constructor, and each can be replaced through its own setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.search.inter;

import com.norronia.yueyue.electric.entity.normal_entity.song_list.SearchSongList;

import java.util.List;

public class EventSearchSongList {
    public EventSearchSongList(List<SearchSongList> list, String page) {
        this.list = list;
        this.page = page;
    }

    /**
     * The list is stored by reference, so later changes made to it elsewhere show through getList.
     */
    List<SearchSongList> list;
    String page;

    public List<SearchSongList> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public void setList(List<SearchSongList> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }


}
