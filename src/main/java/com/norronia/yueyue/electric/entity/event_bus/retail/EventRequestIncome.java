/*
 * Event holding a list of IncomeList entries; the constructor stores the given list as is, and the
 * getter and setter read and replace it.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

import com.norronia.yueyue.electric.entity.normal_entity.me.IncomeList;

import java.util.List;

public class EventRequestIncome {

    List<IncomeList> mIncomeList;

    public EventRequestIncome(List<IncomeList> mIncomeList) {
        this.mIncomeList = mIncomeList;
    }

    public List<IncomeList> getmIncomeList() {
        return mIncomeList;
    }

    public void setmIncomeList(List<IncomeList> mIncomeList) {
        this.mIncomeList = mIncomeList;
    }
}
