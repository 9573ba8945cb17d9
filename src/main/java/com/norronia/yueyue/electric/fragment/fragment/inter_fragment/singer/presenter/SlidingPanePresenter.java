/*
 * Shows a singer sub-screen in a right-hand sliding panel and hides it again, driven by event-bus
 * messages. The constructor registers on the bus and starts with the pane open, which keeps the
 * panel out of view. An EventOpenSingerMoreSliding stores the fragment and showFragment swaps it
 * into the container, then closes the pane so the panel slides over the content. Opening the pane
 * again, by back, an EventCloseSingerSliding or a drag, ends in onPanelOpened, which calls
 * hideFragment. The parent screen's sliding is switched off while the panel shows and switched
 * back on when it hides.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.presenter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventAlbumSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventCloseSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerMoreSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerListSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventAttentionSlidingEnable;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌手"更多"页(MoreFragment)的滑动面板: the same show/hide scheme as SingerSlidingHelper, opened
 * by EventOpenSingerMoreSliding (an album picked in MoreAlbumFragment) instead of
 * EventOpenSingerSliding, which stays with the singer page's own pane.
 */
public class SlidingPanePresenter {
    MySlidingPaneLayout slidingPane;
    BaseFragment shownFragment;
    Fragment hostFragment;
    /**
     * Picks which parent screen's sliding is turned off while a fragment is shown, as in
     * SingerSlidingHelper.
     */
    String fragmentTag;
    View contentView;

    /**
     * Registers on the event bus at once; release must be called by the owner when done.
     */
    public SlidingPanePresenter(Fragment hostFragment, MySlidingPaneLayout slidingPane, String fragmentTag) {
        this.hostFragment = hostFragment;
        this.slidingPane = slidingPane;
        this.fragmentTag = fragmentTag;
        EventBusHelper.register(this);
        slidingPane.openPane();
        slidingPane.setSliderFadeColor(Color.TRANSPARENT);
        contentView = slidingPane.getChildAt(0);
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Shifts the content left as the panel covers it: with a screenWidth of 1080,
                // offset 1 (open) scrolls 0 px and offset 0 (closed) scrolls 216 px.
                contentView.scrollTo((int) ((MainActivity.screenWidth / 5) * (1 - slideOffset)), 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                // Every way of reopening the pane ends here, so this callback is the single place
                // where the shown fragment is removed.
                hideFragment();
            }

            @Override
            public void onPanelClosed(View panel) {
            }
        });
    }

    /**
     * Status 1 turns the parent screen's sliding off while this panel shows, 0 gives it back.
     */
    private void postParentSlidingEnable(int status) {
        // Any other tag, null included, falls through to the main screen's sliding event.
        if ("AlbumFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventAlbumSlidingEnable(status));
        } else if ("SingerListFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventSingerListSlidingEnable(status));
        } else if ("AttentionFragment".equals(fragmentTag)) {
            EventBus.getDefault().post(new EventAttentionSlidingEnable(status));
        } else {
            EventBus.getDefault().post(new EventMainSlidingEnable(status));
        }
    }

    private void showFragment() {
        postParentSlidingEnable(1);
        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fm_singer_sliding_right, shownFragment);
        transaction.commit();
        // Commit runs asynchronously, so the pane is unlocked and closed only after 100 ms, giving
        // the replace time to run first.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        }, 100);
    }

    private void hideFragment() {
        postParentSlidingEnable(0);
        // Locks the pane while nothing is shown, so an empty panel cannot be dragged over the
        // content.
        slidingPane.setSlidingEnable(false);
        FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
        transaction.remove(shownFragment);
        transaction.commit();
        // Null means no panel is showing; handleBack relies on this.
        shownFragment = null;
    }

    public void release() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseSingerSliding(EventCloseSingerSliding event) {
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenSingerMoreSliding(EventOpenSingerMoreSliding event) {
        // A new event replaces the stored fragment, and showFragment's replace swaps out whatever
        // the container held.
        shownFragment = event.getBaseBackPressFragment();
        showFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerSlidingEnable(EventSingerSlidingEnable event) {
        // Status 0 enables dragging; any other value disables it.
        slidingPane.setSlidingEnable(event.getStatus() == 0);
    }

    /**
     * Returns true when a panel is showing, whether that fragment handled back itself or the pane
     * is reopened to hide it; returns false otherwise.
     */
    public boolean handleBack() {
        if (shownFragment != null) {
            if (shownFragment.onBackPressed()) return true;
            // Opening the pane leads to onPanelOpened, which calls hideFragment to remove the
            // fragment.
            slidingPane.openPane();
            return true;
        }
        return false;
    }
}
