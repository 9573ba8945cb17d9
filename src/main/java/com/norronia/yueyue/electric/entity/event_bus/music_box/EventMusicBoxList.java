/*
 * Carries a list of MusicBox entries plus a tagClass string and an int type, all passed through
 * unchanged from the constructor; each field has a plain getter and setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.music_box;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;

import java.util.List;

public class EventMusicBoxList {
    String tagClass ;
    List<MusicBox> list ;
    int type ;

    /**
     * Argument order is list first, then tagClass, then type.
     */
    public EventMusicBoxList(List<MusicBox> list, String tagClass,int type) {
        this.list = list;
        this.tagClass = tagClass;
        this.type = type ;
    }

    public List<MusicBox> getList() {
        return list;
    }

    public String getTagClass() {
        return tagClass;
    }

    public int getType() {
        return type;
    }

    public void setList(List<MusicBox> list) {
        this.list = list;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }

    public void setType(int type) {
        this.type = type;
    }
}
