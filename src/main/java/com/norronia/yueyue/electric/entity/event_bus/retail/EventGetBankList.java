/*
 * Holds a list of Bank entries, stored by reference exactly as passed in, with no copy and no null
 * check.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

import com.norronia.yueyue.electric.entity.normal_entity.retail.Bank;

import java.util.List;

public class EventGetBankList {
    private List<Bank> banks;

    public EventGetBankList(List<Bank> banks){
        this.banks = banks;
    }

    public List<Bank> getBanks() {
        return banks;
    }

    /**
     * Returns this, so a replacement list can be set in the same expression that passes the object
     * on.
     */
    public EventGetBankList setBanks(List<Bank> banks) {
        this.banks = banks;
        return this;
    }
}
