/*
 * Event carrying a list of DailyAlbum items with two strings, p and isrec, and a wait flag; every
 * setter returns void.
 */
package com.norronia.yueyue.electric.entity.event_bus.album;

import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;

import java.util.List;

public class EventDailyAlbum {
    /*
    eventbus 推荐专辑推送
     */
    String isrec;
    String p;

    List<DailyAlbum> list;/*存放每日推荐专辑列表*/

    boolean wait;/*是否正在等待*/


    /**
     * p and isrec are both Strings and sit next to each other, so swapped arguments compile
     * silently. The list is stored by reference and not copied.
     */
    public EventDailyAlbum(List<DailyAlbum> list, String p, String isrec, boolean wait) {
        this.list = list;
        this.p = p;
        this.isrec = isrec;
        this.wait = wait;
    }

    public String getIsrec() {
        return isrec;
    }

    public List<DailyAlbum> getList() {
        return list;
    }

    public String getP() {
        return p;
    }


    public boolean isWait() {
        return wait;
    }

    public void setIsrec(String isrec) {
        this.isrec = isrec;
    }

    public void setList(List<DailyAlbum> list) {
        this.list = list;
    }

    public void setP(String p) {
        this.p = p;
    }



    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
