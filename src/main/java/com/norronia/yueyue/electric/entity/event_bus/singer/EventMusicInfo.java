/*
 * Groups a MusicInfo, an id string and a list of SingerMusic into one object. The constructor sets
 * all three together, and each setter replaces only its own field. None of the values is checked,
 * so any of them may be null if the sender passed null.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.singer.MusicInfo;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;

import java.util.List;

public class EventMusicInfo {
    MusicInfo musicInfo;
    String id;
    /**
     * Stored by reference: if the caller changes this list after construction, getList shows those
     * changes.
     */
    List<SingerMusic> list;

    public EventMusicInfo(MusicInfo musicInfo, String id, List<SingerMusic> list) {
        this.musicInfo = musicInfo;
        this.id = id;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public List<SingerMusic> getList() {
        return list;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<SingerMusic> list) {
        this.list = list;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
