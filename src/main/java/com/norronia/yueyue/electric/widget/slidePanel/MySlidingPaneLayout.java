/*
 * Extends SlidingPaneLayout, setting its private overhang field to 0 by reflection at
 * construction, and adds a flag that turns off all touch handling.
 */
package com.norronia.yueyue.electric.widget.slidePanel;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * 两个子 View：第一个是底下的内容，第二个是滑动面板。closePane() 让面板盖住内容，openPane() 把面板滑到右边。
 * 面板滑开后不留边（overhang 为 0）；setSlidingEnable(false) 时不能用手滑动。
 */
public class MySlidingPaneLayout extends SlidingPaneLayout {
    private boolean slidingEnable = true;

    public MySlidingPaneLayout(Context context) {
        this(context, null);
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Read by field name; if the field is missing or not accessible, the error is only
            // printed and the default overhang stays.
            Field overhang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overhang.setAccessible(true);
            overhang.setInt(this, 0);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setSlidingEnable(boolean slidingEnable) {
        this.slidingEnable = slidingEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off, touches are neither intercepted nor handled here, so they pass to the
        // children; openPane and closePane still work.
        return slidingEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slidingEnable && super.onTouchEvent(ev);
    }
}
