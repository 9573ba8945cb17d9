/*
 * Pairs a list of LibraryCategoryAll entries with a refresh flag in one mutable object. The
 * constructor and setters keep the list reference as given, so it is shared rather than copied and
 * may be null.
 */
package com.norronia.yueyue.electric.entity.event_bus.library;

import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;

import java.util.List;

public class EventLibrary {

    List<LibraryCategoryAll> cate_list;
    boolean refresh;

    public EventLibrary(List<LibraryCategoryAll> cate_list, boolean refresh) {
        this.cate_list = cate_list;
        this.refresh = refresh;
    }

    public List<LibraryCategoryAll> getCate_list() {
        return cate_list;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setCate_list(List<LibraryCategoryAll> cate_list) {
        this.cate_list = cate_list;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
