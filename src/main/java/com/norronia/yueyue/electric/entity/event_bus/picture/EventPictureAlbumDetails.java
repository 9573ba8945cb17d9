/*
 * Carries a list of PicAlbumDetails with a page string and a wait flag, the same shape as
 * EventPictureAlbum without its type field; getP and setP read and write page.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture;

import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbumDetails;

import java.util.List;

public class EventPictureAlbumDetails {
    List<PicAlbumDetails> list ;
    String page ;
    boolean wait ;

    /**
     * Arguments follow field order: list, page, wait.
     */
    public EventPictureAlbumDetails(List<PicAlbumDetails> list, String page, boolean wait) {
        this.list = list;
        this.page = page;
        this.wait = wait;
    }

    public List<PicAlbumDetails> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<PicAlbumDetails> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
