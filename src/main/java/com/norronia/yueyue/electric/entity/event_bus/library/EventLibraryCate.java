/*
 * Pairs a list of LibraryCategoryAll entries with a tagClass string. Both are stored and returned
 * by reference, with no null checks.
 */
package com.norronia.yueyue.electric.entity.event_bus.library;

import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;

import java.util.List;

public class EventLibraryCate {

    List<LibraryCategoryAll> cate;
    /**
     * This class never reads tagClass itself, so any format it must follow is set by whoever
     * creates the object.
     */
    String tagClass;

    public EventLibraryCate(List<LibraryCategoryAll> cate, String tagClass) {
        this.cate = cate;
        this.tagClass = tagClass;
    }

    public List<LibraryCategoryAll> getCate() {
        return cate;
    }

    public String getTagClass() {
        return tagClass;
    }

    public void setCate(List<LibraryCategoryAll> cate) {
        this.cate = cate;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }
}
