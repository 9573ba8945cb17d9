/*
 * Event object that carries one BaseFragment reference, assigned in the constructor and
 * replaceable by the setter. The getter returns whatever was stored last, null included.
 */
package com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

/**
 * 功能: 开启热门歌单左划界面
 */
public class EventOpenHotSongListSliding {
    /**
     * Package-private, so classes in this package can read it directly.
     */
    BaseFragment baseBackPressFragment;

    public EventOpenHotSongListSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
