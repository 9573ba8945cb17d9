/*
 * Base activity that drops any touch-down arriving within 150 ms of the previous down. It also
 * registers itself with ActivityStack from onCreate until onDestroy.
 */
package com.norronia.yueyue.electric.activity.baseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.norronia.yueyue.electric.application.ActivityStack;

public class BaseClickActivity extends FragmentActivity {

    long lastClickTime;

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        // Example: downs at 1000 ms and 1120 ms give a timeD of 120, so the second is dropped.
        // lastClickTime is updated even for dropped taps, so a steady burst stays blocked.
        if (timeD <= 150) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //过滤连续点击事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            // Returning true marks the down as handled without passing it to super, so no view in
            // the window sees it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
