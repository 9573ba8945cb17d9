/*
 * Carries one list of MyReviewMusicAlbum in listReView with a page string, a wait flag and an int
 * status, the same layout as EventMyMusic minus its unreviewed and recommended lists; getP and
 * setP read and write page.
 */
package com.norronia.yueyue.electric.entity.event_bus.my_music.music_album;

import com.norronia.yueyue.electric.entity.normal_entity.my_music.music_album.MyReviewMusicAlbum;

import java.util.List;

public class EventMyMusicAlbum {
    List<MyReviewMusicAlbum> listReView ;
    String page ;
    boolean wait ;
    int status ;

    /**
     * Order is page, list, wait, status; the list reference is stored without a copy.
     */
    public EventMyMusicAlbum(String page,List<MyReviewMusicAlbum> listReView, boolean wait,int status) {
        this.page = page;
        this.listReView = listReView;
        this.wait = wait;
        this.status = status ;
    }

    public List<MyReviewMusicAlbum> getListReView() {
        return listReView;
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

    public void setListReView(List<MyReviewMusicAlbum> listReView) {
        this.listReView = listReView;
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
