/*
 * Base of the app's fragments. The sliding controllers ask the fragment shown in their pane
 * whether it consumes a back press (onBackPressed) or a touch (onTouchEvent) before handling it
 * themselves; both default to false. Page start and end are reported to MobclickAgent under the
 * fragment's simple class name, as BaseSwipeNoFragmentActivity does for fragment-less screens.
 */
package com.norronia.yueyue.electric.base.fragment;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * @return true when the fragment consumed the touch
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }
}
