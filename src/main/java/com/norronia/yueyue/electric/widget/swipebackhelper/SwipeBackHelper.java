/*
 * Keeps one SwipeBackConfig per Activity: onCreate makes it, onPostCreate wraps the content in its
 * layout, and onDestroy drops it and unregisters the Activity from SwipeBackManager.
 */
package com.norronia.yueyue.electric.widget.swipebackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 滑动返回：Activity 在 onCreate、onPostCreate、onDestroy 里调用这里，设置用 getCurrentPage 取得的 SwipeBackConfig。
 */
public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackConfig> pages = new HashMap<>();

    public static void onCreate(Activity activity) {
        pages.put(activity, new SwipeBackConfig(activity));
    }

    /**
     * 内容已经 setContentView，把它放进 SwipeBackLayout
     */
    public static void onPostCreate(Activity activity) {
        // Needs onCreate to have run for this Activity; otherwise getCurrentPage returns null.
        getCurrentPage(activity).getSwipeBackLayout().attachToActivity(activity);
    }

    public static void onDestroy(Activity activity) {
        pages.remove(activity);
        SwipeBackManager.unregister(activity);
    }

    public static SwipeBackConfig getCurrentPage(Activity activity) {
        return pages.get(activity);
    }
}
