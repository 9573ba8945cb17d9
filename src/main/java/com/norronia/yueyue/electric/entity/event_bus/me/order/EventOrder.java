/*
 * Carries a list of Order items with a page string and a refresh flag, all set in the constructor
 * and replaceable through setters; getP and setP read and write the page field.
 */
package com.norronia.yueyue.electric.entity.event_bus.me.order;

import com.norronia.yueyue.electric.entity.normal_entity.me.Order;

import java.util.List;

public class EventOrder {
    List<Order> list ;
    String page;
    boolean refresh ;

    /**
     * Stores the list reference as passed, with no copy and no null check.
     */
    public EventOrder(List<Order> list, String page, boolean refresh) {
        this.list = list;
        this.page = page;
        this.refresh = refresh;
    }

    public List<Order> getList() {
        return list;
    }

    public String getP() {
        return page;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }

    public void setP(String page) {
        this.page = page;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
