/*
 * Event object that carries one BaseFragment reference, set in the constructor and replaceable by
 * the setter. The getter returns whatever was stored last, null included.
 */
package com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us;

import com.norronia.yueyue.electric.base.fragment.BaseFragment;

/**
 * 功能: 开启抽屉中关于我们的左划界面
 */
public class EventOpenAboutUSSliding {
    /**
     * Package-private, so classes in this package can read the field directly.
     */
    BaseFragment baseBackPressFragment;

    public EventOpenAboutUSSliding(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }

    public BaseFragment getBaseBackPressFragment() {
        return baseBackPressFragment;
    }

    public void setBaseBackPressFragment(BaseFragment baseBackPressFragment) {
        this.baseBackPressFragment = baseBackPressFragment;
    }
}
