/*
 * Pairs two BaseFragment references, parentFragment and baseBackPressFragment, in one mutable
 * object. The constructor sets both, and each can be read or replaced through plain getters and
 * setters. The object keeps references to the fragments themselves rather than copies, and it
 * accepts null for either one.
 */
package com.norronia.yueyue.electric.entity.event_bus.drag_left;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class EventOpenMainSliding {
    BaseFragment parentFragment;
    BaseFragment baseBackPressFragment;

    public EventOpenMainSliding(BaseFragment parentFragment, BaseFragment baseBackPressFragment) {
        this.parentFragment = parentFragment;
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public BaseFragment getParentFragment() {
        return parentFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public void setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
}
