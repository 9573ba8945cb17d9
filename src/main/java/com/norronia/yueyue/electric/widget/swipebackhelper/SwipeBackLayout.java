/*
 * Moves the Activity's content right with ViewDragHelper and finishes the Activity with no
 * transition once the content reaches the full width. attachToActivity must run after
 * setContentView, because it moves the decor's first child into this layout. Settings come from
 * the SwipeBackConfig passed in. When swipeRelateEnable is on, the previous Activity's content,
 * found through SwipeBackManager, is shifted left in step with the swipe. Listeners hear each
 * state change, but the dragging state is held back until the content has first moved.
 */
package com.norronia.yueyue.electric.widget.swipebackhelper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住 Activity 的内容：从左边缘向右拖动内容，松手时滑过 closePercent 或向右快速滑动就关闭 Activity。
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeListener {
        /**
         * state：0 静止，1 拖动中，2 自动滑动中；offset：内容向右移动的距离
         */
        void onSwipeStateChanged(int state, int offset);
    }

    private final Activity activity;
    private final SwipeBackConfig config;
    private ViewDragHelper dragHelper;
    private View content;
    /**
     * The content's current offset; onLayout reapplies it because a relayout puts the content back
     * at 0.
     */
    private int contentLeft;
    private float downX;
    private boolean statePending;//拖动开始后，等第一次移动再通知
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x44000000, 0x00000000});

    SwipeBackLayout(Activity activity, SwipeBackConfig config) {
        super(activity);
        this.activity = activity;
        this.config = config;
        createDragHelper();
    }

    void createDragHelper() {
        // Built again by SwipeBackConfig whenever the sensitivity changes.
        dragHelper = ViewDragHelper.create(this, config.swipeSensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // A fixed swipeEdge takes priority; downX comes from the last down event seen in
                // onInterceptTouchEvent.
                int edge = config.swipeEdge > 0 ? config.swipeEdge : (int) (getWidth() * config.swipeEdgePercent);
                return child == content && config.canSwipe() && downX <= edge;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The content can only move rightward, up to the full width.
                return Math.max(0, Math.min(getWidth(), left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                contentLeft = left;
                invalidate();
                Activity previous = SwipeBackManager.getPrevious(activity);
                if (config.swipeRelateEnable && previous != null && getWidth() > 0) {
                    // The previous page moves from -swipeRelateOffset at rest to 0 when the
                    // content is fully off; for example, an offset of 300 halfway through gives
                    // -150.
                    float percent = 1f * left / getWidth();
                    SwipeBackHelper.getCurrentPage(previous).getSwipeBackLayout()
                            .setRelateOffset((int) (-config.swipeRelateOffset * (1 - percent)));
                }
                // Reaching the full width finishes the Activity, and the empty transition means no
                // system animation plays after the swipe.
                if (left >= getWidth()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A rightward fling closes and a leftward one returns; with no velocity,
                // contentLeft must pass closePercent of the width, for example 540 px at 0.5 of
                // 1080.
                boolean close = xvel > 0 || (xvel == 0 && contentLeft > getWidth() * config.closePercent);
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Dragging is reported later by notifyPendingState, on the first move event.
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    statePending = true;
                    return;
                }
                // Coming to rest at 0 also resets the previous page's shift.
                if (state == ViewDragHelper.STATE_IDLE && contentLeft == 0) setPreviousRelateOffset(0);
                statePending = false;
                notifyState(state);
            }
        });
    }

    private void notifyState(int state) {
        for (SwipeListener listener : config.listeners) {
            listener.onSwipeStateChanged(state, contentLeft);
        }
    }

    /**
     * 拖动开始后，等内容第一次跟着手指移动后再通知，offset 已是移动后的位置
     */
    private void notifyPendingState() {
        if (statePending) {
            statePending = false;
            notifyState(ViewDragHelper.STATE_DRAGGING);
        }
    }

    void attachToActivity(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Resource id of the theme's window background, or 0 if the theme has none.
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // setContentView must already have run, because the decor's first child is taken as the
        // content.
        content = decor.getChildAt(0);
        decor.removeView(content);
        // 窗口背景跟着内容移动
        if (content.getBackground() == null) content.setBackgroundResource(background);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addView(content);
        decor.addView(this);
    }

    /**
     * 放弃正在进行的滑动，内容回到原位
     */
    void cancelSwipe() {
        statePending = false;
        if (content != null && contentLeft != 0) {
            // The content jumps straight back instead of animating, and the helper is then aborted
            // so no drag or settle continues.
            content.offsetLeftAndRight(-contentLeft);
            contentLeft = 0;
            invalidate();
            dragHelper.smoothSlideViewTo(content, content.getLeft(), content.getTop());
        }
        dragHelper.abort();
        setPreviousRelateOffset(0);
    }

    void setRelateOffset(int offset) {
        if (content != null) content.setTranslationX(offset);
    }

    private void setPreviousRelateOffset(int offset) {
        Activity previous = SwipeBackManager.getPrevious(activity);
        if (config.swipeRelateEnable && previous != null) {
            SwipeBackHelper.getCurrentPage(previous).getSwipeBackLayout().setRelateOffset(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Applies any deferred enable before canSwipe is checked below.
            config.onTouchDown();
        }
        // With disallowInterceptTouchEvent, only touches that no child consumes reach
        // onTouchEvent, where a drag can still start.
        if (!config.canSwipe() || config.disallowInterceptTouchEvent) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!config.canSwipe()) return false;
        dragHelper.processTouchEvent(ev);
        // Runs after processTouchEvent, so the pending dragging state reports the offset after
        // this move.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) notifyPendingState();
        // Consumes the gesture so the later move and up events reach the helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content != null) content.offsetLeftAndRight(contentLeft);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (config.shadowEnable && contentLeft > 0) {
            // 16 dp wide, for example 48 px at density 3, drawn just left of the content's edge
            // and fading leftward.
            int width = (int) (16 * getResources().getDisplayMetrics().density);
            shadow.setBounds(contentLeft - width, 0, contentLeft, getHeight());
            shadow.draw(canvas);
        }
    }
}
