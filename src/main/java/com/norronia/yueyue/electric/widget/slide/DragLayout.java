/*
 * Slides the main view right by up to range, which is three quarters of the width, using
 * ViewDragHelper, while the menu follows with a smaller offset. When closed, a drag starts only
 * from the left edge; when open, it starts anywhere on the main view. On release the view settles
 * fully open or fully closed, and computeScroll keeps that settling animation going. mainLeft
 * keeps the main view's position through relayouts, and open changes only when the helper goes
 * idle, which is when the listener gets onOpen or onClose.
 */
package com.norronia.yueyue.electric.widget.slide;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左侧抽屉：第一个子 View 是左边菜单，第二个是主界面。
 * 从左边缘向右拖主界面打开菜单；打开后向左拖或点一下主界面关闭。
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        /**
         * 打开程度 0（关闭）到 1（打开）
         */
        void onDrag(float percent);
    }

    private ViewDragHelper dragHelper;
    private View leftView;
    private View mainView;
    private int range;//主界面向右移动的最大距离
    private int mainLeft;
    private boolean open;
    private boolean touchDrag = true;
    private float downX;
    private int touchSlop;
    private DragListener dragListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // While closed, capture happens only through onEdgeDragStarted;
                // setTouchDrag(false) blocks both ways of capturing.
                return touchDrag && open && child == mainView;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                if (touchDrag) dragHelper.captureChildView(mainView, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mainLeft = left;
                updateLeftView();
                // Reports 0 to 1; for example, left 270 with range 540 gives 0.5. A zero range,
                // before sizing, reports 0 instead of dividing by zero.
                if (dragListener != null) dragListener.onDrag(range == 0 ? 0 : 1f * left / range);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling opens and any leftward one closes; with no velocity, the
                // halfway point of range decides.
                boolean toOpen = xvel > 0 || (xvel == 0 && mainLeft > range / 2);
                dragHelper.settleCapturedViewAt(toOpen ? range : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Acts only when settling ends at a position that differs from the open flag, so
                // each change reaches the listener once.
                if (state != ViewDragHelper.STATE_IDLE || (mainLeft == range) == open) return;
                open = mainLeft == range;
                if (dragListener == null) return;
                if (open) dragListener.onOpen();
                else dragListener.onClose();
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = getChildAt(0);
        mainView = getChildAt(1);
        // 关闭时菜单不可见，点击不会穿过主界面落到菜单上
        leftView.setVisibility(INVISIBLE);
    }

    /**
     * 菜单只占主界面移开后露出的宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu width matches range; for example, a 1080 px layout gives an 810 px menu.
        leftView.measure(MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * 0.75f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        range = (int) (w * 0.75f);
        // Keeps an open drawer fully open after a resize by moving mainLeft to the new range.
        if (open) mainLeft = range;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新布局时保持主界面当前的位置
        mainView.offsetLeftAndRight(mainLeft);
        // The menu's visibility and offset are reapplied after every layout pass.
        updateLeftView();
    }

    /**
     * 菜单跟着主界面移进来
     */
    private void updateLeftView() {
        leftView.setVisibility(mainLeft > 0 ? VISIBLE : INVISIBLE);
        // The menu starts a third of the hidden distance to the left; for example, range 810 with
        // mainLeft 0 gives -270, which reaches 0 when the drawer is fully open.
        leftView.setTranslationX(-(range - mainLeft) / 3f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // downX is kept so onTouchEvent can tell a tap from a drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        // 打开时按在主界面上的事件都由这里处理
        if (open && ev.getX() >= mainView.getLeft()) return true;
        return touchDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        // A tap that moves less than the slop and started on the main view closes an open drawer;
        // drags stay with the helper.
        if (open && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) < touchSlop
                && downX >= mainView.getLeft()) {
            close();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    public void openDrag() {
        // Only starts the animation; computeScroll carries it on, and open changes once the helper
        // is idle.
        if (dragHelper.smoothSlideViewTo(mainView, range, 0)) ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(mainView, 0, 0)) ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 是否允许用手拖开菜单
     */
    public void setTouchDrag(boolean touchDrag) {
        this.touchDrag = touchDrag;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }
}
