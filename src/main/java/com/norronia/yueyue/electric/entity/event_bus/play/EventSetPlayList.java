/*
 * Bundles a list of BaseMusic with an int position, both supplied together through the
 * constructor.
 */
package com.norronia.yueyue.electric.entity.event_bus.play;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.util.List;

public class EventSetPlayList<T> {
    /**
     * The caller's list is kept by reference, not copied, so later changes to that list show
     * through getList.
     */
    List<BaseMusic> list;
    /**
     * Not checked against the size of the list, so it may point past its end.
     */
    int position;

    public EventSetPlayList(List<BaseMusic> list,int position){
        this.list = list;
        this.position = position;
    }

    public List<BaseMusic> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void setList(List<BaseMusic> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
