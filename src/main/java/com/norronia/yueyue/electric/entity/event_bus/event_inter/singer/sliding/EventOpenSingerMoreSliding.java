/*
 * Event that carries a BaseFragment to be opened; MoreAlbumFragment posts one on the default
 * EventBus holding a newly built AlbumFragment. The fragment is stored as given and can be swapped
 * through the setter.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

public class EventOpenSingerMoreSliding {

    BaseFragment baseBackPressFragment;

    public EventOpenSingerMoreSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
