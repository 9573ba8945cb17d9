/*
 * Holds a list of Vip entries by reference, so later changes to the caller's list show through
 * getList; null or empty lists are not rejected.
 */
package com.norronia.yueyue.electric.entity.event_bus.me.vip;

import com.norronia.yueyue.electric.entity.normal_entity.Vip;
import java.util.List;

/**
 * The VIP price list.
 */
public class EventVipPrice {
    List<Vip> list;

    public EventVipPrice(List<Vip> list) {
        this.list = list;
    }

    public List<Vip> getList() {
        return list;
    }

    public void setList(List<Vip> list) {
        this.list = list;
    }
}
