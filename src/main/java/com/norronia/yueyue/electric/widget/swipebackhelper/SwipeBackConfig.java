/*
 * Holds one page's swipe-back settings, which SwipeBackLayout reads directly through
 * package-private fields, and creates and owns that layout. Swiping is allowed only while both
 * swipeBackEnable and the temporary enabled switch are true. When enabledImmediately is false,
 * setEnabled(true) waits until the next touch down.
 */
package com.norronia.yueyue.electric.widget.swipebackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个页面的滑动返回设置。
 */
public class SwipeBackConfig {
    private final SwipeBackLayout swipeBackLayout;
    boolean swipeBackEnable = true;
    boolean enabled = true;//临时开关
    private boolean enabledImmediately = true;
    private boolean pendingEnable;
    int swipeEdge;//从左边多少像素内开始滑，0 时按 swipeEdgePercent
    /**
     * Used only when swipeEdge is 0; for example, 0.2 of a 1080 px width lets swipes start within
     * 216 px of the left edge.
     */
    float swipeEdgePercent = 0.2f;
    float swipeSensitivity = 1f;
    float closePercent = 0.5f;//松手时滑过宽度的这个比例就关闭
    boolean swipeRelateEnable;
    int swipeRelateOffset;//上一个页面跟着移动的距离
    boolean disallowInterceptTouchEvent;
    boolean shadowEnable = true;
    final List<SwipeBackLayout.SwipeListener> listeners = new ArrayList<>();

    SwipeBackConfig(Activity activity) {
        swipeBackLayout = new SwipeBackLayout(activity, this);
    }

    SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
    }

    public void setSwipeEdge(int swipeEdge) {
        this.swipeEdge = swipeEdge;
    }

    public void setSwipeEdgePercent(float swipeEdgePercent) {
        this.swipeEdgePercent = swipeEdgePercent;
    }

    public void setSwipeSensitivity(float swipeSensitivity) {
        this.swipeSensitivity = swipeSensitivity;
        // ViewDragHelper takes its sensitivity when it is created, so a new helper is built.
        swipeBackLayout.createDragHelper();
    }

    public void setClosePercent(float closePercent) {
        this.closePercent = closePercent;
    }

    public void setSwipeRelateEnable(boolean swipeRelateEnable) {
        this.swipeRelateEnable = swipeRelateEnable;
    }

    public void setSwipeRelateOffset(int swipeRelateOffset) {
        this.swipeRelateOffset = swipeRelateOffset;
    }

    /**
     * true 时不拦截子 View 的触摸事件，只有子 View 不处理的触摸才能滑动
     */
    public void setDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        this.disallowInterceptTouchEvent = disallowInterceptTouchEvent;
    }

    public void setShadowEnable(boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public void addListener(SwipeBackLayout.SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * 临时打开/关闭滑动返回；关闭时正在进行的滑动回到原位
     */
    public void setEnabled(boolean enabled) {
        // A deferred enable leaves enabled unchanged for now, so a gesture already in progress is
        // not taken over.
        if (enabled && !enabledImmediately) {
            pendingEnable = true;
            return;
        }
        // Any direct call clears a pending enable, so a later disable is not undone by the next
        // touch down.
        pendingEnable = false;
        this.enabled = enabled;
        if (!enabled) swipeBackLayout.cancelSwipe();
    }

    /**
     * false 时之后的 setEnabled(true) 到下一次按下才生效，不接管正在进行的触摸
     */
    public void setEnabledImmediately(boolean enabledImmediately) {
        this.enabledImmediately = enabledImmediately;
    }

    void onTouchDown() {
        // SwipeBackLayout calls this on each down event before it checks canSwipe, so a deferred
        // enable applies to that new gesture.
        if (pendingEnable) {
            pendingEnable = false;
            enabled = true;
        }
    }

    boolean canSwipe() {
        return swipeBackEnable && enabled;
    }
}
