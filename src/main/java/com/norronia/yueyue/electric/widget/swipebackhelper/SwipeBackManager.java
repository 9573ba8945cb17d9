/*
 * Keeps a static list of swipe-back activities, oldest first, so that a page can find the one
 * beneath it (getPrevious) and both can be put back in place when a swipe is dropped.
 */
package com.norronia.yueyue.electric.widget.swipebackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滑动返回的页面栈：滑动时上一个页面跟着移动（swipeRelateOffset）。
 */
public class SwipeBackManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        // Removing first keeps one entry per activity, so registering it again moves it to the
        // end.
        activities.remove(activity);
        activities.add(activity);
    }

    static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 一次滑动被放弃后，把这个页面和上一个页面放回原位
     */
    public static void prepare(Activity activity) {
        SwipeBackConfig page = SwipeBackHelper.getCurrentPage(activity);
        if (page != null) page.getSwipeBackLayout().cancelSwipe();
        Activity previous = getPrevious(activity);
        if (previous != null) SwipeBackHelper.getCurrentPage(previous).getSwipeBackLayout().setRelateOffset(0);
    }

    static Activity getPrevious(Activity activity) {
        int index = activities.indexOf(activity);
        // Index 0 (the bottom page) and -1 (not registered) both give null.
        return index > 0 ? activities.get(index - 1) : null;
    }
}
