/*
 * Keeps a single inflated child between two blank 400-pixel spacers and holds the scroll offset at
 * 400 so that only the child shows. As a nested-scroll parent for RecyclerView targets, it takes
 * the scroll the list cannot use at its top or bottom edge and moves its own offset by a damped
 * amount, which reveals a spacer. A ReboundAnimator then eases the offset back to 400 when the
 * gesture stops or when a fling reaches 0 or 800. scrollTo limits every offset to the range 0 to
 * 800. reboundAnimator is created only in onNestedScrollAccepted, and the other callbacks rely on
 * that having run first.
 */
package com.norronia.yueyue.electric.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v7.widget.RecyclerView;

public class DampLayout extends LinearLayout implements NestedScrollingParent2 {
    
    /**
     * Height of each spacer and the resting offset; offsets run from 0, where the top spacer is
     * fully shown, to PADDING << 1 = 800, where the bottom spacer is fully shown.
     */
    private static final int PADDING = 400;

    private View topSpacer, bottomSpacer, content;
    /**
     * Set once a fling reaches a limit and starts a rebound, so later fling steps in the same
     * gesture are ignored; cleared in onStopNestedScroll.
     */
    private boolean reboundPending;
    private ReboundAnimator reboundAnimator = null;

    public DampLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        topSpacer = new View(context);
        bottomSpacer = new View(context);
    }

    // 目标视图在对应方向上无法继续滚动时，将偏移复位到 PADDING
    private void clampEdgeScroll(int dyUnconsumed, View target) {
        // The two checks mirror each other: when a spacer is open and the list cannot scroll back
        // the other way, the offset snaps straight to rest.
        if (dyUnconsumed > 0 && getScrollY() > PADDING) {
            if (!target.canScrollVertically(-1)) {
                scrollTo(0,PADDING);
            }
        }
        if (dyUnconsumed < 0 && getScrollY() < PADDING) {
            if (!target.canScrollVertically(1)) {
                scrollTo(0, PADDING);
            }
        }
    }

    private int dampDelta(int dyUnconsumed) {
        // Resistance grows with the distance from rest, truncated to an int. For example, offset
        // 150 is 250 from rest, so damper is 2 and a delta of 30 becomes 15; any distance under
        // 200 gives a damper of 0 or 1, and the delta passes through whole.
        int damper = (int) (Math.abs(PADDING - getScrollY()) * .01);
        if (damper >= 2) {
            return dyUnconsumed / damper;
        } else {
            return dyUnconsumed;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the spacers are inserted, while index 0 is still the XML child.
        content = getChildAt(0);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PADDING);
        addView(topSpacer, 0, lp);
        addView(bottomSpacer, getChildCount(), lp);
        // Starts at rest, with the top spacer scrolled out of view.
        scrollBy(0, PADDING);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the content exactly as tall as this layout, so at offset PADDING it fills the
        // visible area.
        content.getLayoutParams().height = getMeasuredHeight();
    }

    // 触摸滚动时，若目标视图已到达顶部或底部边缘，则由本布局预先消耗滚动距离，拉伸或收回首尾的空白区域
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Keeps the parent from intercepting the rest of the touch stream while nested scrolling
        // runs.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        // Type 0 is touch scrolling; flings arrive as type 1 in onNestedScroll.
        if (type == 0) {
            boolean predictGetConsumed = false;
            boolean movingBackToCenter = dy > 0 && getScrollY() < PADDING && !target.canScrollVertically(-1);
            boolean topCompactedHead = dy < 0 && !target.canScrollVertically(-1);
            boolean bottomExpandingOut = dy < 0 && getScrollY() > PADDING && !target.canScrollVertically(1);
            boolean bottomAutoRestore = dy > 0 && !target.canScrollVertically(1);
            if (movingBackToCenter || topCompactedHead || bottomExpandingOut || bottomAutoRestore) {

                // Pausing freezes a running rebound before the finger moves the offset, and
                // cancelling ends it, so its listener cannot pull the offset back.
                if (reboundAnimator.isStarted()) {
                    reboundAnimator.pause();
                }
                scrollBy(0, dampDelta(dy));
                if (reboundAnimator.isPaused()) reboundAnimator.cancel();

                predictGetConsumed = true;
            }
            if (predictGetConsumed) {
                // Reports all of dy as used even though the damped move is smaller, so the list
                // does not also scroll.
                consumed[1] = dy;
            }
            clampEdgeScroll(dy, target);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        
        if (type == 1) {
            // A fling that drives the offset to either limit starts one rebound from that limit:
            // 800 when dyUnconsumed is positive, otherwise 0.
            if (Math.floor(getScrollY()) == 0 || Math.ceil(getScrollY()) == 800) {
                if(!reboundPending) {
                    reboundAnimator.startRebound(target, dyUnconsumed > 0? 800 : 0);
                    reboundPending = true;
                }
            }
            if(reboundPending) return;
            
            boolean stretchTop = dyUnconsumed < 0 && !target.canScrollVertically(-1);
            boolean stretchBottom = dyUnconsumed > 0 && !target.canScrollVertically(1);

            if (stretchTop || stretchBottom) {

                if (reboundAnimator.isStarted()){
                    reboundAnimator.pause();
                }
                scrollBy(0, dampDelta(dyUnconsumed));
                if (reboundAnimator.isPaused()) reboundAnimator.cancel();
            
            }
            clampEdgeScroll(dyUnconsumed, target);
        }
    }

    /**
     * Animates the offset from a start value to PADDING over 260 ms with deceleration, and applies
     * the same edge snapping on each frame against the target saved in startRebound.
     */
    private class ReboundAnimator extends ValueAnimator {

        private View targetView;

        private void setup() {
            setInterpolator(new DecelerateInterpolator());
            setDuration(260);
            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) getAnimatedValue();
                    scrollTo(0, (int) animatedValue);
                    if (getScrollY() > PADDING) {
                        if (!targetView.canScrollVertically(-1)) {
                            scrollTo(0,PADDING);
                        }
                    }
                    if (getScrollY() < PADDING) {
                        if (!targetView.canScrollVertically(1)) {
                            scrollTo(0, PADDING);
                        }
                    }
                }
            });
        }

        private void startRebound(View view, float from) {
            setFloatValues(from, (float) PADDING);
            targetView = view;
            start();
        }

        private ReboundAnimator() {
            setup();
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // Created once and reused across gestures.
        if (reboundAnimator == null) {
            reboundAnimator = new ReboundAnimator();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only RecyclerView targets take part; nested scrolls from other views are declined.
        return target instanceof RecyclerView;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        reboundPending = false;
        // Eases back from wherever the finger lifted; for example, a release at 250 animates from
        // 250 to 400.
        if (getScrollY() != PADDING) {
            reboundAnimator.startRebound(target, getScrollY());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also goes through this method, so both damped moves and animation frames stay
        // within 0 to 800.
        if (y < 0) {
            y = 0;
        } else if (y > (PADDING << 1)) {
            y = PADDING << 1;
        }
        super.scrollTo(x, y);
    }
}
