/*
 * Shows a search fragment in a sliding pane over the main content, driven by EventBus events. An
 * open event stores the fragment and puts it in the panel container, then after 100 ms enables
 * sliding and closes the pane to reveal it. Opening the pane fully, by swipe, back press or a
 * close event, removes that fragment and clears it. Each show posts EventMainSlidingEnable with 1
 * and each hide posts it with 0, and release unregisters from EventBus.
 */
package com.norronia.yueyue.electric.fragment.fragment.search.sliding;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.search.sliding.EventCloseSearchSliding;
import com.norronia.yueyue.electric.entity.event_bus.search.sliding.EventOpenSearchSliding;
import com.norronia.yueyue.electric.entity.event_bus.search.sliding.EventSearchEnable;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * currentFragment is non-null only from an open event until the pane next opens fully.
 */
public class SearchSlidingController {
    Fragment parentFragment;
    MySlidingPaneLayout slidingPaneLayout;
    View contentView;
    BaseFragment currentFragment;

    /**
     * The pane starts opened, which here is the state with search hidden; its first child is the
     * content that onPanelSlide shifts.
     */
    public SearchSlidingController(Fragment parentFragment, MySlidingPaneLayout slidingPaneLayout) {
        this.parentFragment = parentFragment;
        this.slidingPaneLayout = slidingPaneLayout;

        EventBusHelper.register(this);

        // 设置初始状态是关闭
        slidingPaneLayout.openPane();
        // 设置滑动面板透明
        slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);
        // 获取内容页面
        contentView = slidingPaneLayout.getChildAt(0);

        setupSlidingListener();
    }

    // 显示搜索
    private void showSearchFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(1));

        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops whatever the container held; the pane is closed only after a 100 ms delay
        // following this commit.
        fragmentTransaction.replace(R.id.slide_panel_container, currentFragment);
        fragmentTransaction.commit();
        // 延迟打开面板
        slidingPaneLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 再设置可以滑动
                slidingPaneLayout.setSlidingEnable(true);
                // 自动弹出
                slidingPaneLayout.closePane();
            }
        }, 100);
    }

    // 隐藏搜索
    private void hideSearchFragment() {
        // Sliding stays off after this until showSearchFragment, or an EventSearchEnable with
        // status 0, turns it back on.
        EventBus.getDefault().post(new EventMainSlidingEnable(0));

        // 先禁止滑动
        slidingPaneLayout.setSlidingEnable(false);
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 移除 fragment
        fragmentTransaction.remove(currentFragment);
        fragmentTransaction.commit();
        // 恢复原样
        currentFragment = null;
    }

    private void setupSlidingListener() {
        slidingPaneLayout.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            /* 滑动面板 0 - 1 */
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Parallax offset of the content view: with screenWidth 1000, i is 200. At
                // slideOffset 0 the view scrolls by 200 px, and at 1 by 0.
                int i = MainActivity.screenWidth/5;
                int distance = (int) (i * (1 - slideOffset));
                // A positive x scroll moves the content left, so it stays shifted while search
                // shows and returns to place as the pane opens fully.
                contentView.scrollTo(distance, 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                // A fully open pane means search is hidden, so the fragment is removed here
                // whatever caused the opening.
                hideSearchFragment();
            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });
    }

    // 释放资源
    public void release() {
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseSearchSliding(EventCloseSearchSliding event) {
        slidingPaneLayout.openPane();
    }

    // 打开搜索面板事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenSearchSliding(EventOpenSearchSliding event) {
        // The fragment must be stored before showSearchFragment, which puts it in the container.
        currentFragment = event.getBaseBackPressFragment();
        showSearchFragment();
    }

    // 使能搜索面板事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchEnable(EventSearchEnable event) {
        int status = event.getStatus();
        if (status == 0) {
            // 可以滑动
            slidingPaneLayout.setSlidingEnable(true);
        } else {
            // 不可以滑动
            slidingPaneLayout.setSlidingEnable(false);
        }
    }

    // fragment 返回键处理
    public boolean handleBackPress() {
        // While search shows, back is always consumed: the child handles it, or when it returns
        // false the pane opens and search is removed. With no search fragment, false leaves back
        // to the caller.
        if (currentFragment != null) {
            // 将退出监听交给子 fragment
            boolean canBackPress = currentFragment.onBackPressed();
            if (canBackPress) {
                // 子 fragment 已经处理返回事件，返回键事件全部处理结束
                return true;
            } else {
                slidingPaneLayout.openPane();
                return true;
            }
        }
        return false;
    }
}
