/*
 * Event holding a list of MusicDownload entries together with the strings p and tag and a wait
 * flag, all set by the constructor.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;

import java.util.List;

public class EventRecording {

    List<MusicDownload> list;
    String p;
    String tag;
    boolean wait;

    /**
     * Arguments come in the order list, p, wait, tag, which differs from the field order.
     */
    public EventRecording(List<MusicDownload> list, String p, boolean wait, String tag) {
        this.list = list;
        this.p = p;
        this.wait = wait;
        this.tag = tag;
    }

    public List<MusicDownload> getList() {
        return list;
    }

    public String getP() {
        return p;
    }

    public String getTag() {
        return tag;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<MusicDownload> list) {
        this.list = list;
    }

    public void setP(String p) {
        this.p = p;
    }

    /**
     * Unlike the other setters, setTag returns this so calls can be chained.
     */
    public EventRecording setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
