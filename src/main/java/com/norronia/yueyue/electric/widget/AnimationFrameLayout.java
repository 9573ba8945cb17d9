/*
 * Overrides setVisibility so that only real changes do any work: switching to VISIBLE restarts a
 * 200 ms fade from fully transparent, and every change, including to GONE or INVISIBLE, is
 * reported to the optional listener after the new state has been applied.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 显示时淡入的 FrameLayout，可见性变化时通知 OnVisibleGoneListener。
 */
public class AnimationFrameLayout extends FrameLayout {

    public interface OnVisibleGoneListener {
        void onVisibilityChanged(int visibility);
    }

    private OnVisibleGoneListener onVisibleGoneListener;

    public AnimationFrameLayout(Context context) {
        super(context);
    }

    public AnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibleGoneListener(OnVisibleGoneListener onVisibleGoneListener) {
        this.onVisibleGoneListener = onVisibleGoneListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Compared before super.setVisibility, because afterwards getVisibility already returns
        // the new value and changed would always be false.
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (!changed) return;
        if (visibility == VISIBLE) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
        if (onVisibleGoneListener != null) onVisibleGoneListener.onVisibilityChanged(visibility);
    }
}
