/*
 * Animations of the play screens: the endless record rotation, the pulse of a tapped button and
 * the cover flying into the clear button.
 */
package com.norronia.yueyue.electric.util.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * One full turn every secondsPerTurn seconds, repeated without end. Not started here; callers
     * start, pause and resume it.
     */
    public static ObjectAnimator createRotateAnimator(View view, int secondsPerTurn) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(secondsPerTurn * 1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * Grows the view by a fifth and back within 300 ms.
     */
    public static void startPulseAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Moves from's centre onto to's centre while shrinking it to nothing; the listener hears the
     * end and decides what to hide.
     */
    public static void flyToView(View from, View to, Animation.AnimationListener listener) {
        int[] start = new int[2];
        int[] end = new int[2];
        from.getLocationOnScreen(start);
        to.getLocationOnScreen(end);
        float dx = end[0] + to.getWidth() / 2f - (start[0] + from.getWidth() / 2f);
        float dy = end[1] + to.getHeight() / 2f - (start[1] + from.getHeight() / 2f);

        AnimationSet set = new AnimationSet(true);
        // Added first so it is applied last: the shrink happens about the view's own centre, and
        // the shrunken view is then moved.
        set.addAnimation(new TranslateAnimation(0, dx, 0, dy));
        set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(500);
        set.setAnimationListener(listener);
        from.startAnimation(set);
    }
}
