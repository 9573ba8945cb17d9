/*
 * Swipe-back base with the same configuration and delayed-disable listener as BaseSwipeActivity.
 * It also reports page start and end to MobclickAgent under the activity's simple class name.
 * onResume reports the resume and then starts the page. onPause reports the pause, ends the page,
 * and then calls super.
 */
package com.norronia.yueyue.electric.activity.baseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.norronia.yueyue.electric.api.CountdownManager;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackConfig;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackHelper;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackLayout;
import com.norronia.yueyue.electric.widget.swipebackhelper.SwipeBackManager;

public class BaseSwipeNoFragmentActivity extends BaseClickActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // Registered with SwipeBackManager in addition to SwipeBackHelper, as in
        // BaseSwipeActivity.
        SwipeBackManager.register(this);
        SwipeBackConfig config = SwipeBackHelper.getCurrentPage(this);
        config.setSwipeBackEnable(true);
        config.setSwipeEdge(0);
        config.setSwipeEdgePercent(0.2f);
        config.setSwipeSensitivity(1.0f);
        config.setClosePercent(0.6f);
        config.setSwipeRelateEnable(true);
        config.setSwipeRelateOffset(300);
        // Touch interception stays allowed and the shadow is off, matching BaseSwipeActivity.
        config.setDisallowInterceptTouchEvent(false);
        config.setShadowEnable(false);
        config.addListener(new SwipeBackLayout.SwipeListener() {

            @Override
            public void onSwipeStateChanged(int state, int offset) {
                // Only state 1 at offset 0 or below triggers CountdownManager. The outer instance
                // is passed so that the disable targets this activity, not the listener.
                if(state == 1 && offset <= 0) {
                    CountdownManager.getInstance().disableSwipeBackDelayed(BaseSwipeNoFragmentActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        // The page name comes from getClass().getSimpleName(), so each subclass is tracked under
        // its own name, for example AttendanceActivity. It matches the name passed to onPageStart
        // in onResume.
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
