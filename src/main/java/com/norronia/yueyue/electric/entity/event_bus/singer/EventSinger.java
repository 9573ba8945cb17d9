/*
 * Wraps a Singer together with a tag string. It also exposes several of the singer's own values
 * directly through delegating getters, so a receiver can read the song list, album list, counts
 * and paths without unwrapping the singer. setSinger swaps the source object, and after that every
 * delegating getter reads from the new singer.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.singer.Singer;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;

import java.util.List;

public class EventSinger {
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

    // The singer page parts below are fields of the singer.
    public List<SingerMusic> getDance_list() {
        // Each delegating getter dereferences singer on every call, so calling one while singer is
        // null throws a NullPointerException. The values are fetched live and are not cached in
        // this class.
        return singer.getDance_list();
    }

    public List<SingerAlbum> getAlbum_list() {
        return singer.getAlbum_list();
    }

    public String getAlbum_num() {
        return singer.getAlbum_num();
    }

    public String getDance_num() {
        return singer.getDance_num();
    }

    public String getDown_path() {
        return singer.getDown_path();
    }

    public String getLike_path() {
        return singer.getLike_path();
    }

    public String getPlay_path() {
        return singer.getPlay_path();
    }

}
