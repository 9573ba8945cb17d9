/*
 * Carries PicAlbum entries with a page string, a wait flag and a String type; getP and setP access
 * page.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture;

import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbum;

import java.util.List;

public class EventPictureAlbum {
    List<PicAlbum> list ;
    String page ;
    boolean wait ;
    String type ;

    /**
     * Arguments run type, page, list, wait, which differs from the field declaration order; type
     * and page are both String, so a swap is not caught.
     */
    public EventPictureAlbum(String type,String page, List<PicAlbum> list, boolean wait) {
        this.type = type;
        this.page = page;
        this.list = list;
        this.wait = wait;
    }

    public List<PicAlbum> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public String getType() {
        return type;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<PicAlbum> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
