/*
 * A ViewPager whose swiping can be turned off and whose one-argument setCurrentItem uses a
 * configurable smooth-scroll flag.
 */
package com.norronia.yueyue.electric.widget.noscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled=true;
    private boolean animationEnabled=true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // While scrolling is off, touches are never intercepted, so child views still receive
        // them.
        return scrollEnabled && super.onInterceptTouchEvent(arg0);
    }

    /**
     * With scrolling off the event is reported consumed without reaching ViewPager, so no page
     * drag starts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 禁止滑动时消费事件
        return !scrollEnabled || super.onTouchEvent(event);
    }

    public void setAnimation(boolean animation){
        animationEnabled=animation;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScroll(boolean scroll){
        this.scrollEnabled =scroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // animationEnabled decides whether page changes requested here animate; the two-argument
        // overload keeps the caller's flag.
        super.setCurrentItem(item,animationEnabled);
    }
}
