/*
 * Carries the BaseMusic items in listSelected; the field is package-private, so classes in this
 * package can read it without the getter.
 */
package com.norronia.yueyue.electric.entity.event_bus.music_box;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.util.List;

public class EventMoveToBox {
    List<BaseMusic> listSelected ;

    public EventMoveToBox(List<BaseMusic> listSelected) {
        this.listSelected = listSelected;
    }

    public List<BaseMusic> getListSelected() {
        return listSelected;
    }

    public void setListSelected(List<BaseMusic> listSelected) {
        this.listSelected = listSelected;
    }
}
