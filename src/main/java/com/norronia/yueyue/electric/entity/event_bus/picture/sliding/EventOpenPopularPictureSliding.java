/*
 * Carries a single BaseFragment reference. The constructor sets it, and the setter can replace it
 * later for whichever code holds the object.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture.sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class EventOpenPopularPictureSliding{
    /**
     * Stored as given and may be null, since neither the constructor nor the setter checks it.
     */
    BaseFragment baseBackPressFragment;

    public EventOpenPopularPictureSliding(BaseFragment baseBackPressFragment){
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
