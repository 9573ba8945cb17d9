/*
 * Event carrying a list of AlbumMusic items, a SongListInfo, a string p, an int status and a wait
 * flag, all passed to the constructor and exposed through getters and setters. Only
 * setSongListInfo returns this, so it is the one setter that can be chained.
 */
package com.norronia.yueyue.electric.entity.event_bus.album;

import com.norronia.yueyue.electric.entity.normal_entity.album.AlbumMusic;
import com.norronia.yueyue.electric.entity.normal_entity.song_list.SongListInfo;

import java.util.List;

public class EventAlbumMusic {
    /*
    eventbus 专辑信息推送
     */
    int status;
    String p;

    List<AlbumMusic> list;/*存放专辑单个音乐的列表*/

    SongListInfo songListInfo;

    boolean wait;/*是否正在等待*/


    /**
     * The parameter order (list, info, p, status, wait) differs from the field order. The list is
     * kept by reference, so later changes the caller makes to it show through here.
     */
    public EventAlbumMusic(List<AlbumMusic> list, SongListInfo songListInfo, String p, int status, boolean wait) {
        this.list = list;
        this.songListInfo = songListInfo;
        this.p = p;
        this.status = status;
        this.wait = wait;
    }

    public List<AlbumMusic> getList() {
        return list;
    }

    public String getP() {
        return p;
    }

    public SongListInfo getSongListInfo() {
        return songListInfo;
    }

    public int getStatus() {
        return status;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<AlbumMusic> list) {
        this.list = list;
    }

    public void setP(String p) {
        this.p = p;
    }

    public EventAlbumMusic setSongListInfo(SongListInfo songListInfo) {
        this.songListInfo = songListInfo;
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
