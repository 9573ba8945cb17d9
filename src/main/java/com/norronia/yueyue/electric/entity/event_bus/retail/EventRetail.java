/*
 * Gathers a page of results for one tagClass: a raw List, its total count, a total coin amount
 * kept as a String, a page cursor and an int type. Every setter returns this, so fields can be
 * changed in a chain after the constructor runs.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

import java.util.List;

public class EventRetail {
    private String tagClass;
    private int totalCount;
    private String totalCoin;
    /**
     * Declared as a raw List, so the element type is not checked at compile time and readers must
     * cast each element.
     */
    private List retaillists;
    private String pageCursor;
    private int type;

    /**
     * The argument order puts pageCursor before retaillists, unlike the field order, and no
     * argument is validated.
     */
    public EventRetail(String tagClass, int totalCount, String totalCoin,String pageCursor,List retaillists, int type){
        this.tagClass = tagClass;
        this.totalCount = totalCount;
        this.totalCoin = totalCoin;
        this.pageCursor = pageCursor;
        this.retaillists = retaillists;
        this.type = type;
    }

    public String getP() {
        return pageCursor;
    }

    public List getRetaillists() {
        return retaillists;
    }

    public String getTagClass() {
        return tagClass;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getType() {
        return type;
    }

    public EventRetail setP(String pageCursor) {
        this.pageCursor = pageCursor;
        return this;
    }

    public EventRetail setRetaillists(List retaillists) {
        this.retaillists = retaillists;
        return this;
    }

    public EventRetail setTagClass(String tagClass) {
        this.tagClass = tagClass;
        return this;
    }

    public EventRetail setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
        return this;
    }

    public EventRetail setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public EventRetail setType(int type) {
        this.type = type;
        return this;
    }
}
