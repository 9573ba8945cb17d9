/*
 * Groups four separately filled lists with a refresh flag so that one object can hand all of them
 * over at once. Three lists hold RecommendMusic and one holds RecommendDj. The constructor takes
 * the lists in a different order from the field declarations, so arguments must be matched by
 * meaning rather than by where the fields sit in the class body.
 */
package com.norronia.yueyue.electric.entity.event_bus.recommend;

import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendDj;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendMusic;

import java.util.List;

public class EventRecommend {
    List<RecommendMusic> listRecommendVip;
    List<RecommendMusic> listRecommendNews;
    List<RecommendMusic> listRecommend;
    List<RecommendDj> listRecommendDj;
    boolean refresh;

    /**
     * The order is general, Dj, Vip, then News. The three RecommendMusic lists share a type, so
     * swapping listRecommend, listRecommendVip and listRecommendNews at a call site still compiles
     * and silently mixes them up. Every list is kept by reference, so the caller's later edits
     * show through the getters.
     */
    public EventRecommend(List<RecommendMusic> listRecommend, List<RecommendDj> listRecommendDj, List<RecommendMusic> listRecommendVip, List<RecommendMusic> listRecommendNews,boolean refresh){
        this.listRecommend = listRecommend;
        this.listRecommendDj = listRecommendDj;
        this.listRecommendVip = listRecommendVip;
        this.listRecommendNews = listRecommendNews;
        this.refresh = refresh;
    }



    public List<RecommendMusic> getListRecommend() {
        return listRecommend;
    }

    public List<RecommendDj> getListRecommendDj() {
        return listRecommendDj;
    }

    public List<RecommendMusic> getListRecommendNews() {
        return listRecommendNews;
    }

    public List<RecommendMusic> getListRecommendVip() {
        return listRecommendVip;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setListRecommend(List<RecommendMusic> listRecommend) {
        this.listRecommend = listRecommend;
    }

    public void setListRecommendDj(List<RecommendDj> listRecommendDj) {
        this.listRecommendDj = listRecommendDj;
    }

    public void setListRecommendNews(List<RecommendMusic> listRecommendNews) {
        this.listRecommendNews = listRecommendNews;
    }

    public void setListRecommendVip(List<RecommendMusic> listRecommendVip) {
        this.listRecommendVip = listRecommendVip;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
