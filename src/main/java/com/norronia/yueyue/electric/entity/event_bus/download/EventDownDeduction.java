/*
 * Pairs a list of MusicDownload items with an int status in one mutable object. The list reference
 * is stored as passed rather than copied, and status accepts any int with no range check.
 */
package com.norronia.yueyue.electric.entity.event_bus.download;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;

import java.util.List;

public class EventDownDeduction {
    List<MusicDownload> list;
    int status;

    public EventDownDeduction(List<MusicDownload> list, int status) {
        this.list = list;
        this.status = status;
    }

    public List<MusicDownload> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<MusicDownload> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
