/*
 * Event carrying a page of MusicDownload items with a string p, a wait flag and an optional tag
 * string.
 */
package com.norronia.yueyue.electric.entity.event_bus.bought;

import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;

import java.util.List;

public class EventDownList {
    /*
    eventbus 我的下载消息推送
     */
    String p;
    List<MusicDownload> list;

    boolean wait;/*是否正在等待*/
    // Screen the page is meant for; the producer leaves it null.
    String tag;


    /**
     * tag is not a parameter here, so it stays null unless setTag is called afterward, and readers
     * of getTag must allow for null. The list is stored by reference.
     */
    public EventDownList(List<MusicDownload> list, String p, boolean wait) {
        this.list = list;
        this.p = p;
        this.wait = wait;
    }

    public List<MusicDownload> getList() {
        return list;
    }

    public String getP() {
        return p;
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

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
