/*
 * Holds a list of MyCashNumber entries that is set at construction and can be swapped later.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;

import java.util.List;

public class EventGetCashNumberList {
    /**
     * Kept by reference, so getMyCashNumbers returns the very object the caller passed or last
     * set.
     */
    private List<MyCashNumber> myCashNumbers;

    public EventGetCashNumberList(List<MyCashNumber> myCashNumbers){
        this.myCashNumbers = myCashNumbers;
    }

    public List<MyCashNumber> getMyCashNumbers() {
        return myCashNumbers;
    }

    /**
     * Returns this to allow chaining.
     */
    public EventGetCashNumberList setMyCashNumbers(List<MyCashNumber> myCashNumbers) {
        this.myCashNumbers = myCashNumbers;
        return this;
    }
}
