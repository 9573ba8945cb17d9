/*
 * Reveals a view with a one-second circular animation growing from its center on API 21 and later,
 * or shows it at once on older versions; either way the view is then enabled.
 */
package com.norronia.yueyue.electric.widget.navigationAnim;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 显示代码
 */
public class CircularRevealAnim {

    /**
     * 波纹动画展开
     */
    public static void show(View targetView) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The end radius is the full diagonal, e.g. a 300x400 view gives 500, more than the
            // 250 from the center to any corner, so the circle ends up covering the whole view.
            Animator animator = ViewAnimationUtils.createCircularReveal(targetView,
                    targetView.getWidth() / 2,
                    targetView.getHeight() / 2,
                    0,
                    (float) Math.hypot(targetView.getWidth(),
                            targetView.getHeight()));

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    targetView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(1000);
            animator.start();
        } else {
            targetView.setVisibility(View.VISIBLE);
        }
        targetView.setEnabled(true);
    }
}
