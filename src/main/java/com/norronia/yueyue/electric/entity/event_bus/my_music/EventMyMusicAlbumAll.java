/*
 * Pairs a list of MyMusicAlbumAll entries with an int status; both are stored exactly as given to
 * the constructor and can be replaced later through the setters.
 */
package com.norronia.yueyue.electric.entity.event_bus.my_music;

import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyMusicAlbumAll;

import java.util.List;

public class EventMyMusicAlbumAll {
    List<MyMusicAlbumAll> list ;
    int status ;

    public EventMyMusicAlbumAll(List<MyMusicAlbumAll> list, int status) {
        this.list = list;
        this.status = status;
    }

    public List<MyMusicAlbumAll> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<MyMusicAlbumAll> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
