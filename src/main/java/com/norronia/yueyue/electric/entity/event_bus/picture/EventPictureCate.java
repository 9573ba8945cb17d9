/*
 * Wraps one list of PicCate entries; the constructor and setList keep the exact reference passed
 * in, without copying.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture;

import com.norronia.yueyue.electric.entity.normal_entity.picture.PicCate;

import java.util.List;

public class EventPictureCate {
    List<PicCate> list ;

    public EventPictureCate(List<PicCate> list) {
        this.list = list;
    }

    public List<PicCate> getList() {
        return list;
    }

    public void setList(List<PicCate> list) {
        this.list = list;
    }
}
