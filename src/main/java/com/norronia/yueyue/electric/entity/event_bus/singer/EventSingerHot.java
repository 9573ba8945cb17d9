/*
 * Holds a list of SingerMusic, a page value kept as a String, an int status and a loading flag,
 * all set together by the constructor. Each field can also be replaced on its own through its
 * setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.singer;

import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;

import java.util.List;

public class EventSingerHot {
    public EventSingerHot(List<SingerMusic> list, String page, int status, boolean wait) {
        this.list = list;
        this.page = page;
        this.status = status;
        this.wait = wait;
    }

    List<SingerMusic> list;
    String page;
    /**
     * The meaning of the status values is not defined in this class; it stores whatever int the
     * sender passes and returns it unchanged.
     */
    int status;
    boolean wait;//正在加载中

    public List<SingerMusic> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<SingerMusic> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
