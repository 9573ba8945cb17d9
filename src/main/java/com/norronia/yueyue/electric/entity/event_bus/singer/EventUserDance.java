/*
 * Event holding a list of BaseMusic entries with the strings p, tag and options and a wait flag.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.base_music.BaseMusic;

import java.util.List;

public class EventUserDance {

    List<BaseMusic> list;
    String p;
    String tag;
    String options;
    boolean wait;

    /**
     * Argument order is list, p, wait, tag, options; tag and options are both String, so swapping
     * them still compiles.
     */
    public EventUserDance(List<BaseMusic> list, String p, boolean wait, String tag, String options) {
        this.list = list;
        this.p = p;
        this.wait = wait;
        this.tag = tag;
        this.options = options;
    }

    public List<BaseMusic> getList() {
        return list;
    }

    public String getOptions() {
        return options;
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

    public void setList(List<BaseMusic> list) {
        this.list = list;
    }

    /**
     * setOptions and setTag return this for chaining, while the other setters return nothing.
     */
    public EventUserDance setOptions(String options) {
        this.options = options;
        return this;
    }

    public void setP(String p) {
        this.p = p;
    }

    public EventUserDance setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
