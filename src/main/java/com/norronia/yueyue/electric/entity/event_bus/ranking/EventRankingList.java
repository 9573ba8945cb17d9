/*
 * Carries a list of RankingListCate entries with a page cursor and a wait flag, but lacks the int
 * status that the other ranking holders keep.
 */
package com.norronia.yueyue.electric.entity.event_bus.ranking;

import com.norronia.yueyue.electric.entity.normal_entity.ranking.RankingListCate;

import java.util.List;

public class EventRankingList {
    boolean wait;
    /**
     * Accessed only through getP and setP.
     */
    String pageCursor;
    List<RankingListCate> list;

    /**
     * Arguments are stored as given, with no null or empty checks on the list or the cursor.
     */
    public EventRankingList(List<RankingListCate> list, String pageCursor, boolean wait){
        this.list = list;
        this.pageCursor = pageCursor;
        this.wait = wait;
    }

    public List<RankingListCate> getList() {
        return list;
    }

    public String getP() {
        return pageCursor;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<RankingListCate> list) {
        this.list = list;
    }

    public void setP(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
