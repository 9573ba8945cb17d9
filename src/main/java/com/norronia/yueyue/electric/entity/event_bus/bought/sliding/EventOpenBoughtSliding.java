/*
 * Event passing one BaseFragment from sender to subscriber. The reference is set by the
 * constructor, can be replaced through the setter, and is never checked for null.
 */
package com.norronia.yueyue.electric.entity.event_bus.bought.sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class EventOpenBoughtSliding {

    BaseFragment baseBackPressFragment;

    public EventOpenBoughtSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
