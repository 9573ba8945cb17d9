/*
 * Carries three lists of MyReviewMusic, kept in listReView, listUnReview and listRecommend, along
 * with a page string, a wait flag and an int status. Each value is passed in through the
 * constructor and exposed by a getter and setter pair; getP and setP map to the page field.
 */
package com.norronia.yueyue.electric.entity.event_bus.my_music;

import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyReviewMusic;

import java.util.List;

public class EventMyMusic {
    List<MyReviewMusic> listReView ;
    List<MyReviewMusic> listUnReview ;
    List<MyReviewMusic> listRecommend ;
    String page ;
    boolean wait ;
    int status ;

    /**
     * Argument order is page first, then the three lists as reviewed, unreviewed, recommended,
     * then wait and status; the three lists share one type, so a swap is not caught by the
     * compiler.
     */
    public EventMyMusic(String page,List<MyReviewMusic> listReView, List<MyReviewMusic> listUnReview, List<MyReviewMusic> listRecommend, boolean wait, int status) {
        this.page = page;
        this.listReView = listReView;
        this.listUnReview = listUnReview;
        this.listRecommend = listRecommend;
        this.wait = wait;
        this.status = status;
    }

    public List<MyReviewMusic> getListReView() {
        return listReView;
    }

    public List<MyReviewMusic> getListRecommend() {
        return listRecommend;
    }

    public List<MyReviewMusic> getListUnReview() {
        return listUnReview;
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

    public void setListReView(List<MyReviewMusic> listReView) {
        this.listReView = listReView;
    }

    public void setListRecommend(List<MyReviewMusic> listRecommend) {
        this.listRecommend = listRecommend;
    }

    public void setListUnReview(List<MyReviewMusic> listUnReview) {
        this.listUnReview = listUnReview;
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
