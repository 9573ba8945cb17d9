/*
 * Carries one BaseFragment reference, kept as given and returned unchanged. Because the object
 * holds the fragment itself rather than a copy, the fragment stays reachable for as long as this
 * object is.
 */
package com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class EventOpenAttentionSliding {

    BaseFragment baseBackPressFragment;

    public EventOpenAttentionSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
