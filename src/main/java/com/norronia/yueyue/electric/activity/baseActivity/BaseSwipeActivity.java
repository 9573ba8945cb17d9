/*
 * Base activity with swipe-back enabled, registered with both SwipeBackHelper and
 * SwipeBackManager, that reports pause and resume to MobclickAgent. The page config is fetched
 * after the helper's onCreate and set up with edge, sensitivity, close and relate values. A swipe
 * listener hands the activity to CountdownManager for a delayed swipe-back disable when it reports
 * state 1 at an offset of zero or less.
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

public class BaseSwipeActivity extends BaseClickActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // This activity is registered with SwipeBackManager as well as the helper;
        // BaseNoSwipeActivity skips this step.
        SwipeBackManager.register(this);
        SwipeBackConfig config = SwipeBackHelper.getCurrentPage(this);
        config.setSwipeBackEnable(true);
        config.setSwipeEdge(0);
        config.setSwipeEdgePercent(0.2f);
        config.setSwipeSensitivity(1.0f);
        config.setClosePercent(0.6f);
        config.setSwipeRelateEnable(true);
        config.setSwipeRelateOffset(300);
        // Touch interception is allowed here, unlike in BaseNoSwipeActivity, and the edge shadow
        // is switched off.
        config.setDisallowInterceptTouchEvent(false);
        config.setShadowEnable(false);
        config.addListener(new SwipeBackLayout.SwipeListener() {

            @Override
            public void onSwipeStateChanged(int state, int offset) {
                // Only state 1 with an offset of 0 or below triggers the call; for example, state
                // 1 at offset 40 does nothing.
                if(state == 1 && offset <= 0) {
                    CountdownManager.getInstance().disableSwipeBackDelayed(BaseSwipeActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Helper teardown runs after super.onDestroy, which has already removed the activity from
        // ActivityStack.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so subclasses have already called setContentView when
        // the helper's post-create step runs.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
