/*
 * Collapses the header by scrolling the whole layout, with scrollY running from 0 to maxY (header
 * height minus cutDistance). onMeasure lays the children out maxY taller than the view. Vertical
 * drags that can still move the header are intercepted and followed one to one in onTouchEvent. A
 * release flings through OverScroller, and computeScroll feeds that fling into scrollTo, which
 * clamps every position and reports it to the listener.
 */
package com.norronia.yueyue.electric.widget.scrollAbleLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 头部可滚走的竖直布局：第一个子 View 是头部，后面是标签栏、ViewPager 等（最后一个用 match_parent 占满）。
 * 向上滑先把头部滚走（留下 cutDistance 像素），再交给列表；列表回到顶部后向下滑把头部拉回来。
 * 当前列表由 getHelper().setCurrentScrollableContainer 告诉这里。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * 记着当前可滚动的列表，判断它是否在顶部
     */
    public static class ScrollableHelper {
        private View scrollableView;

        public void setCurrentScrollableContainer(View scrollableView) {
            this.scrollableView = scrollableView;
        }

        public boolean isTop() {
            // With no list set, the list counts as being at the top, so a downward drag can pull
            // the header back.
            return scrollableView == null || !scrollableView.canScrollVertically(-1);
        }
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private int cutDistance;
    private int maxY;
    private float downX, downY, lastY;
    private int touchSlop, minFlingVelocity, maxFlingVelocity;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 头部滚到最上面时仍露出的高度（像素）
     */
    public void setCutDistance(int cutDistance) {
        this.cutDistance = cutDistance;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // Measured with unspecified height so maxY uses the header's full height; for example,
            // a 600 px header with cutDistance 120 gives maxY 480.
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxY = Math.max(0, header.getMeasuredHeight() - cutDistance);
        }
        // 比可见区域高出 maxY，头部滚走后下面的内容正好占满；自身仍只占给定的高度
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Drags, flings and outside calls are all clamped here, and the listener receives the
        // clamped value.
        y = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, y);
        if (onScrollListener != null) onScrollListener.onScroll(y, maxY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records events before any child handles them, so the velocity at release includes the
        // moves made before interception.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // A new touch stops a running fling so the finger catches the header where it is.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepts only a move that passes the slop and is more vertical than
                // horizontal, and only if it can move the header: upward while the header is not
                // fully hidden, or downward while it is partly hidden and the list is at its top.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && ((dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isTop()))) {
                    // Resetting lastY makes the first scrollBy start from this point, so the slop
                    // distance is not applied as a jump.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta; for example, lastY 500 to 480 scrolls
                // the header away by 20.
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated because an upward fling has negative y velocity but must raise scrollY.
                int velocity = -(int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxY);
                    postInvalidateOnAnimation();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
