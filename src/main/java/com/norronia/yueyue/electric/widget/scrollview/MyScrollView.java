/*
 * Lets the children keep any gesture that is mainly horizontal; every other case is left to
 * ScrollView's own interception.
 */
package com.norronia.yueyue.electric.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 只拦截竖直滑动的 ScrollView，横向滑动留给里面的轮播图和横向列表。
 */
public class MyScrollView extends ScrollView {
    private float downX, downY;
    private int touchSlop;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Returns false only when horizontal travel passes the slop and also exceeds
                // vertical travel; for example, dx 30 with dy 10 stays with the child. Other
                // events still reach ScrollView, so it keeps tracking the gesture.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
