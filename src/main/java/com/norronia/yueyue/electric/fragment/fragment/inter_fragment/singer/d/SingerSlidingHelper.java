/*
 * Drives a side sliding pane for pages opened over singer, album or attention screens, with the
 * same inverted meaning: an open pane hides the page and a closed pane shows it. An open event
 * stores the page, swaps it into the host's child container and closes the pane after a short
 * delay. When the pane reaches the open position, the page is removed and the reference cleared.
 * fragmentTag, fixed at construction, picks which enable event is posted, with 1 on show and 0 on
 * hide; the constructor registers on EventBus and the owner must call unregister.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.d;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventCommentBottomShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventAlbumSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventCloseSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerListSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventAttentionSlidingEnable;
import com.norronia.yueyue.electric.fragment.fragment.comment.CommentFragment;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌手中，专辑，收藏的 滑动面板 帮助类
 */
public class SingerSlidingHelper {

    MySlidingPaneLayout slidingPane;
    BaseFragment shownFragment;
    //fragment需要依赖
    Fragment hostFragment;
    /**
     * Compared against three literal names; any other value, null included, falls through to
     * EventMainSlidingEnable because equals is called on the literal.
     */
    String fragmentTag;
    //显示在面板后面的view
    View contentView;

    /**
     * Opens the pane before the slide listener is installed, and takes the pane's first child as
     * the view that moves behind the sliding panel.
     */
    public SingerSlidingHelper(Fragment hostFragment, MySlidingPaneLayout slidingPane, String fragmentTag) {
        this.hostFragment = hostFragment;
        this.slidingPane = slidingPane;
        this.fragmentTag = fragmentTag;
        //注册
        EventBusHelper.register(this);
        slidingPane.openPane();
        //滑动面板后没有颜色渐变
        slidingPane.setSliderFadeColor(Color.TRANSPARENT);
        contentView = slidingPane.getChildAt(0);
        //监听滑动事件
        setupPanelListener();

    }

    private void showFragment() {
        // With tag "SingerListFragment", the posted status 1 reaches SingerListSlidingHelper,
        // which locks its own pane while this page is shown.
        if ("AlbumFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventAlbumSlidingEnable(1));
        } else if ("SingerListFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventSingerListSlidingEnable(1));
        } else if ("AttentionFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventAttentionSlidingEnable(1));
        } else {
            EventBus.getDefault().post(new EventMainSlidingEnable(1));
        }

        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        // replace drops any page already in this container, so a second open event before a hide
        // overwrites the first page.
        transaction.replace(2131296533, shownFragment);
        transaction.commit();

        // The transaction is only scheduled by commit(); unlocking and closing the pane 100 ms
        // later is what slides the page in.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        }, 100);
    }

    private void hideFragment() {
        // Hiding a CommentFragment also posts EventCommentBottomShow; the check has to come before
        // shownFragment is cleared below.
        if (shownFragment instanceof CommentFragment) {
            EventBus.getDefault().post(new EventCommentBottomShow());
        }
        // Mirrors showFragment with status 0, so tag "AlbumFragment" posts
        // EventAlbumSlidingEnable(0) and "SingerListFragment" lets SingerListSlidingHelper unlock
        // its pane again.
        if ("AlbumFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventAlbumSlidingEnable(0));
        } else if ("SingerListFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventSingerListSlidingEnable(0));
        } else if ("AttentionFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventAttentionSlidingEnable(0));
        } else {
            EventBus.getDefault().post(new EventMainSlidingEnable(0));
        }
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
                // Offset 1 (open) leaves the content at 0; offset 0 shifts it by screenWidth/5,
                // e.g. 1920 gives 384 px, for a parallax effect.
                contentView.scrollTo(distance, 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                // The only caller of hideFragment, so close events and back presses just open the
                // pane and rely on this callback to remove the page.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseSingerSliding(EventCloseSingerSliding eventCloseSingerSliding) {
        // Opening the pane is how the page is closed; the removal follows in onPanelOpened.
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenSingerSliding(EventOpenSingerSliding eventOpenSingerSliding) {
        shownFragment = eventOpenSingerSliding.getBaseBackPressFragment();
        showFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerSlidingEnable(EventSingerSlidingEnable eventSingerSlidingEnable) {
        // Status 0 unlocks dragging; any other value locks it.
        if (eventSingerSlidingEnable.getStatus() == 0) {
            slidingPane.setSlidingEnable(true);
        } else {
            slidingPane.setSlidingEnable(false);
        }
    }

    /**
     * Returns true whenever a page is shown, either because the page consumed back or because the
     * pane was opened to hide it; returns false only when nothing is shown.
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
