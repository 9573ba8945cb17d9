/*
 * Drives a side sliding pane in the singer list, where an open pane means no side page and a
 * closed pane shows one. An open event stores the page, puts it into the host's child container
 * and closes the pane shortly after. When the pane is fully open again, by drag, close event or
 * back press, the page is removed and the reference cleared. Each show posts
 * EventMainSlidingEnable(1) and each hide posts EventMainSlidingEnable(0); the constructor
 * registers on EventBus and the owner must call unregister.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.d;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventCloseSingerListSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerListSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerListSlidingEnable;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌手列表里面的　侧边　滑动菜单帮助类
 */

public class SingerListSlidingHelper {

    MySlidingPaneLayout slidingPane;
    BaseFragment shownFragment;
    Fragment hostFragment;
    /**
     * 显示在面板后面的view
     */
    View contentView;

    /**
     * Starts with the pane open, so nothing is shown until an open event arrives; contentView is
     * the pane's first child, the view that stays behind the sliding panel.
     */
    public SingerListSlidingHelper(Fragment hostFragment, MySlidingPaneLayout slidingPane) {
        this.hostFragment = hostFragment;
        this.slidingPane = slidingPane;
        // 注册
        EventBusHelper.register(this);
        slidingPane.openPane();
        // 滑动面板后没有颜色渐变
        slidingPane.setSliderFadeColor(Color.TRANSPARENT);
        contentView = slidingPane.getChildAt(0);
        // 监听滑动事件
        setupPanelListener();
    }

    private void showFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(1));
        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        // replace swaps out whatever the container held, so a second open event before a hide
        // drops the earlier page and overwrites shownFragment.
        transaction.replace(2131296532, shownFragment);
        transaction.commit();

        // commit() only schedules the transaction; the pane is unlocked and closed 100 ms later on
        // its own message queue, and that close is what slides the page into view.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        }, 100);
    }

    private void hideFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(0));
        // Locks dragging so the now empty pane cannot be pulled closed again until the next
        // showFragment.
        slidingPane.setSlidingEnable(false);
        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        transaction.remove(shownFragment);
        transaction.commit();
        shownFragment = null;
    }

    private void setupPanelListener() {
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                //这块是右滑时候左侧contentView的移动效果
                int distance = (int) ((MainActivity.screenWidth / 5) * (1 - slideOffset));
                // At offset 0 the shift is a fifth of screenWidth (1920 gives 384 px); at offset
                // 1 it is 0.
                contentView.scrollTo(distance, 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                hideFragment();
            }

            @Override
            public void onPanelClosed(View panel) {
            }

        });
    }

    /**
     * 解注册
     */
    public void unregister() {
        EventBusHelper.unregister(this);
    }

    /**
     * 关闭歌手列表的侧边栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseSingerListSliding(EventCloseSingerListSliding eventCloseSingerListSliding) {
        slidingPane.openPane();
    }

    /**
     * 打开　歌手列表的　侧边栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenSingerListSliding(EventOpenSingerListSliding eventOpenSingerListSliding) {
        shownFragment = eventOpenSingerListSliding.getBaseBackPressFragment();
        showFragment();
    }

    /**
     * 打开/关闭　歌手列表页面的　侧边栏 滑动功能
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerListSlidingEnable(EventSingerListSlidingEnable eventSingerListSlidingEnable) {
        // Status 0 unlocks dragging and any other value locks it. SingerSlidingHelper posts 1
        // while its own page is shown with the SingerListFragment tag and 0 after, which locks
        // this pane in the meantime.
        if (eventSingerListSlidingEnable.getStatus() == 0) {
            slidingPane.setSlidingEnable(true);
        } else {
            slidingPane.setSlidingEnable(false);
        }
    }

    /**
     * Gives a shown page the first chance to consume back; if it declines, the pane opens, which
     * hides the page, and back is still reported as handled. Returns false only when no page is
     * shown.
     */
    public boolean handleBackPress() {
        if (shownFragment != null) {
            if (shownFragment.onBackPressed()) return true;
            slidingPane.openPane();
            return true;
        }
        return false;
    }
}
