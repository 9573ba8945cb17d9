/*
 * Base activity with swipe-back off, configured like BaseNoSwipeActivity, that also reports page
 * start and end to MobclickAgent under the activity's simple class name, as
 * BaseSwipeNoFragmentActivity does.
 */
package com.norronia.yueyue.electric.activity.baseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackConfig;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackHelper;

public class BaseNoSwipeNoFragmentActivity extends BaseClickActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with SwipeBackHelper, so the call below can fetch this page's
        // config; onPostCreate and onDestroy complete the same lifecycle with the helper.
        SwipeBackHelper.onCreate(this);
        SwipeBackConfig config = SwipeBackHelper.getCurrentPage(this);
        // Swipe-back is switched off here, but the remaining values are still set, so this page
        // keeps a full config if swipe-back is turned on for it.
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
        // The helper is released only after the activity's own teardown has run.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPause() {
        // Page end is reported before super.onPause, while page start in onResume comes after
        // super.onResume, so the reported page time lies inside the resumed period.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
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
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
