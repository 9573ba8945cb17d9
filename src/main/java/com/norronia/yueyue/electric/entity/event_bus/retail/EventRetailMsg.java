/*
 * Holds a single notice string set by the constructor, and setNotice replaces it while returning
 * this.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

public class EventRetailMsg {
    private String notice;
    public EventRetailMsg(String notice){
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public EventRetailMsg setNotice(String notice) {
        this.notice = notice;
        return this;
    }
}
