package com.norronia.yueyue.electric.fragment.fragment.play.holder;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the center fly-out animation ends, hides both the center background and the clear frame of
 * the given PlayHolder by reading its package-private fields; start and repeat do nothing.
 */
class CenterHideListener implements Animation.AnimationListener {

    final PlayHolder holder;

    CenterHideListener(PlayHolder playHolder) {
        this.holder = playHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.fm_center_bg.setVisibility(View.GONE);
        holder.fm_clear.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
