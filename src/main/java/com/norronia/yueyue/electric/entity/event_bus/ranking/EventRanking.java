/*
 * Has the same fields and accessors as EventDayRanking: a Ranking list, a page cursor, an int
 * status and a wait flag. All are stored exactly as passed to the constructor.
 */
package com.norronia.yueyue.electric.entity.event_bus.ranking;

import com.norronia.yueyue.electric.entity.normal_entity.ranking.Ranking;

import java.util.List;

public class EventRanking {
    boolean wait;
    int status;
    /**
     * Exposed as getP and setP, and passed to the constructor second, right after the list.
     */
    String pageCursor;
    List<Ranking> list;

    /**
     * The argument order differs from the field order: list, cursor, status, then wait, and none
     * of them is validated.
     */
    public EventRanking(List<Ranking> list, String pageCursor, int status, boolean wait){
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
