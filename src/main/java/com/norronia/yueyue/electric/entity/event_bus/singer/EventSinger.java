package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.singer.Singer;

/**
 * Event carrying a singer with a free-form tag that subscribers can use to tell apart which sender
 * posted it.
 */
public class EventSinger {
    /**
     * Neither argument is checked, so subscribers must handle a null singer or tag.
     */
    public EventSinger(Singer singer, String tag) {
        this.singer = singer;
        this.tag = tag;
    }

    Singer singer;
    String tag;

    public Singer getSinger() {
        return singer;
    }

    public String getTag() {
        return tag;
    }

    public void setSinger(Singer singer) {
        this.singer = singer;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
