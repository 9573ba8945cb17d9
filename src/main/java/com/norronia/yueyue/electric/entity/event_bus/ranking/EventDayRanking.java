/*
 * Holds one batch of Ranking items along with a page cursor string, an int status and a wait flag.
 * All four are set in one constructor call, and each can be replaced through its own setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.ranking;

import com.norronia.yueyue.electric.entity.normal_entity.ranking.Ranking;

import java.util.List;

public class EventDayRanking {
    boolean wait;
    int status;
    /**
     * Read and written through getP and setP rather than accessors named after the field.
     */
    String pageCursor;
    /**
     * Stored by reference, and null or empty lists are accepted unchanged.
     */
    List<Ranking> list;

    public EventDayRanking(List<Ranking> list, String pageCursor, int status, boolean wait){
        this.list = list;
        this.pageCursor = pageCursor;
        this.status = status;
        this.wait = wait;
    }

    public List<Ranking> getList() {
        return list;
    }

    public String getP() {
        return pageCursor;
    }

    public int getStatus() {
        return status;
    }

    public boolean isWait() {
        return wait;
    }

    public void setList(List<Ranking> list) {
        this.list = list;
    }

    public void setP(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
