/*
 * Holds a list of any element type by reference, so later changes to the caller's list show
 * through getList.
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

import java.util.List;

/**
 * Opens the download screen with these tracks.
 */
public class EventGoDownload<T> {
    List<T> list;

    public EventGoDownload(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
