/*
 * Shows a fragment that can handle back presses inside a sliding pane, and removes it again when
 * the pane is swiped or pressed away. An EventOpenAboutUSSliding event stores the fragment, posts
 * EventMainSlidingEnable(1), commits the fragment into the container and closes the pane after 100
 * ms. Opening the pane, whether by swipe, back press or EventCloseAboutUSSliding, fires
 * onPanelOpened. That handler posts EventMainSlidingEnable(0), locks sliding and removes the
 * fragment. The constructor registers with the event bus, so the owner must call
 * unregisterEventBus when it is done.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us.EventAboutUSSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us.EventCloseAboutUSSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.about_us.EventOpenAboutUSSliding;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 负责处理：侧滑关于我们布局，点击返回
 */
public class AboutUsSlidingHolder {
    /**
     * The fragment now shown in the pane; it is non-null only between an open event and the pane
     * reopening, and handleBackPress relies on that.
     */
    BaseFragment backPressFragment;
    MySlidingPaneLayout slidingPane;

    Fragment fragment;
    View contentView;

    /**
     * Starts opened with no fade overlay, which is the state with no about-us content showing,
     * because onPanelOpened removes the fragment; child 0 is kept as the view that onPanelSlide
     * scrolls.
     */
    public AboutUsSlidingHolder(Fragment fragment, MySlidingPaneLayout slidingPane) {
        this.fragment = fragment;
        this.slidingPane = slidingPane;
        EventBusHelper.register(this);

        slidingPane.openPane();
        slidingPane.setSliderFadeColor(0);
        contentView = slidingPane.getChildAt(0);

        setupPanelListener();
    }

    /**
     * 打开关于我们fragment
     */
    private void showAboutUsFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(1));

        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_container_slideing_content_about_us, backPressFragment);
        ft.commit();

        // commit() runs asynchronously, so the close is posted 100 ms later instead of running at
        // once; sliding is re-enabled here because hideAboutUsFragment turned it off.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        }, 100);
    }

    private void hideAboutUsFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(0));
        slidingPane.setSlidingEnable(false);

        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(backPressFragment);
        ft.commit();
        // Clearing the reference makes handleBackPress return false until the next open event.
        backPressFragment = null;
    }

    private void setupPanelListener() {
        // 侧滑事件
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // At offset 0 the content is shifted by screenWidth/5 (for example 1920/5 =
                // 384px); at offset 1 the shift is 0.
                int scrollX = (int) (MainActivity.screenWidth / 5 * (1 - slideOffset));
                contentView.scrollTo(scrollX, 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                hideAboutUsFragment();
            }

            @Override
            public void onPanelClosed(View panel) {
            }

        });
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAboutUSSlidingEnable(EventAboutUSSlidingEnable event) {
        // Status 0 allows dragging; any other value locks the pane.
        if (event.getStatus() == 0) {// 支持拖动
            slidingPane.setSlidingEnable(true);
        } else {
            slidingPane.setSlidingEnable(false);
        }
    }

    /**
     * 关闭关于我们侧滑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseAboutUSSliding(EventCloseAboutUSSliding event) {
        slidingPane.openPane();
    }

    /**
     * 显示关于我们
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAboutUSSliding(EventOpenAboutUSSliding event) {
        backPressFragment = event.getBaseBackPressFragment();
        showAboutUsFragment();
    }


    /**
     * Returns true whenever a fragment is showing: either the fragment used the back press itself,
     * or the pane is opened, which removes the fragment through onPanelOpened. With nothing
     * showing it returns false, leaving the back press to the caller.
     */
    public boolean handleBackPress() {
        if (backPressFragment != null) {
            if (backPressFragment.onBackPressed()) {
                return true;
            } else {
                slidingPane.openPane();
                return true;
            }
        }

        return false;
    }
}
