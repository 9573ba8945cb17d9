/*
 * Base activity that sets up the swipe-back helper but turns swipe-back off, and reports pause and
 * resume to MobclickAgent. SwipeBackHelper is driven from onCreate, onPostCreate and onDestroy.
 * The page config is fetched right after SwipeBackHelper.onCreate.
 */
package com.norronia.yueyue.electric.activity.baseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackConfig;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackHelper;

/**
 * 不允许滑动返回断
 */

public class BaseNoSwipeActivity extends BaseClickActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        SwipeBackConfig config = SwipeBackHelper.getCurrentPage(this);
        // Swipe-back is off for these pages. The other values match BaseSwipeActivity, except that
        // touch interception is disallowed and no shadow setting is made.
        config.setSwipeBackEnable(false);
        config.setSwipeEdge(0);
        config.setSwipeEdgePercent(0.2f);
        config.setSwipeSensitivity(1.0f);
        config.setClosePercent(0.6f);
        config.setSwipeRelateEnable(true);
        config.setSwipeRelateOffset(300);
        config.setDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPause() {
        // MobclickAgent.onPause runs before super.onPause, while onResume reports only after
        // super.onResume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
