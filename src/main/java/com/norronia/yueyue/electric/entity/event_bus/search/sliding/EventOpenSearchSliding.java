/*
 * Holds a single BaseFragment reference, given at construction and replaceable through the setter.
 * The getter returns that same object, not a copy.
 */
package com.norronia.yueyue.electric.entity.event_bus.search.sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class EventOpenSearchSliding {
    public EventOpenSearchSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    /**
     * Nothing here checks this reference for null, so the value is whatever the sender supplied.
     */
    BaseFragment baseBackPressFragment;

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

}
