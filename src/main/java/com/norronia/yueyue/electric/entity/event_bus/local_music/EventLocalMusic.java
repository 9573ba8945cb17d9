/*
 * Wraps one list of LocalMusic entries. The constructor and setter keep the caller's list itself,
 * so later changes to that list show through getList.
 */
package com.norronia.yueyue.electric.entity.event_bus.local_music;

import com.norronia.yueyue.electric.entity.normal_entity.LocalMusic;

import java.util.List;

public class EventLocalMusic {

    List<LocalMusic> list;

    public EventLocalMusic(List<LocalMusic> list) {
        this.list = list;
    }

    public List<LocalMusic> getList() {
        return list;
    }

    public void setList(List<LocalMusic> list) {
        this.list = list;
    }
}
