/*
 * Event object that carries one BaseFragment reference, set in the constructor and replaceable by
 * the setter. The getter returns whatever was stored last, null included.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

/**
 * 功能: 开启歌手列表左划界面
 */
public class EventOpenSingerListSliding {
    /**
     * Package-private, so classes in this package can read it directly.
     */
    BaseFragment baseBackPressFragment;

    public EventOpenSingerListSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
