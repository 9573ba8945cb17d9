/*
 * Claims a rightward drag that starts inside touchView, shifts the content by scrolling to a
 * negative x, and on release animates either back to 0 or fully off to the right, then calls the
 * listener. Interception and touch handling share downX, downY and sliding: onInterceptTouchEvent
 * records the down point and takes over once the drag passes the slop, and onTouchEvent then moves
 * the content and decides the outcome. Raw screen coordinates are used so the down point can be
 * compared with touchView's global rectangle.
 */
package com.norronia.yueyue.electric.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 向右滑动关闭的布局：在 setTouchView 给出的 View 上向右滑，内容跟着移动，滑过三分之一宽度松手后滑出并回调。
 */
public class SlidingFinishLayout extends RelativeLayout {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    private View touchView;
    private OnSlidingFinishListener listener;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, recorded either in onInterceptTouchEvent or
     * in onTouchEvent.
     */
    private float downX, downY;
    private boolean sliding;
    private int touchSlop;

    public SlidingFinishLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 在这个 View 上的滑动才会关闭
     */
    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    public void setOnSildingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // The drag must go right, further than the slop and more horizontally than
                // vertically; leftward or mostly vertical moves stay with the children.
                if (dx > touchSlop && dx > Math.abs(ev.getRawY() - downY) && inTouchView()) {
                    sliding = true;
                    // Returning true sends the rest of the gesture to onTouchEvent, with sliding
                    // already set so the next move scrolls at once.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean inTouchView() {
        if (touchView == null) return false;
        // Tests the down point, not the current finger position, against touchView's visible area
        // in screen coordinates.
        Rect rect = new Rect();
        touchView.getGlobalVisibleRect(rect);
        return rect.contains((int) downX, (int) downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Only claims the gesture when it starts inside touchView; returning false on the
                // down means no later events of that gesture come here.
                return inTouchView();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                if (!sliding && dx > touchSlop && dx > Math.abs(ev.getRawY() - downY)) sliding = true;
                // Scrolling to a negative x moves content right; Math.max keeps it from being
                // dragged left of where it started.
                if (sliding) scrollTo(-(int) Math.max(0, dx), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishes when more than a third of the width is revealed: on a 1080 px wide
                // layout a 400 px drag (scrollX -400) beats 360 and slides out, while 300 px
                // springs back.
                if (sliding) scrollOut(-getScrollX() > getWidth() / 3);
                sliding = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollOut(final boolean finish) {
        // Animates scrollX from where the finger let go to -width, fully off to the right, or back
        // to 0.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), finish ? -getWidth() : 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener runs only once the slide-out has finished, and not at all when the
                // content springs back.
                if (finish && listener != null) listener.onSlidingFinish();
            }
        });
        animator.start();
    }
}
