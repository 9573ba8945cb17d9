/*
 * Shows and hides a ranking-list fragment inside a sliding pane on the host fragment, driven by
 * EventBus events. An open event stores the fragment, puts it into fl_small and, 100 ms later,
 * closes the pane to reveal it; a close event or back press opens the pane, and onPanelOpened then
 * removes the fragment. EventMainSlidingEnable is posted with 1 on show and 0 on hide. The
 * controller registers itself on construction, so its owner must call unregisterEvents.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.ranking;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking.EventCloseRankingListSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking.EventOpenRankingListSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking.EventRankingListSlidingEnable;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingSlidingController {

    MySlidingPaneLayout slidingPane;
    Fragment hostFragment;
    View contentView;
    /**
     * Non-null only from an open event until the pane opens; onBackPressed relies on this.
     */
    BaseFragment rankingFragment;

    public RankingSlidingController(Fragment hostFragment, MySlidingPaneLayout slidingPane) {
        this.hostFragment = hostFragment;
        this.slidingPane = slidingPane;
        EventBusHelper.register(this);
        // The pane starts open, which is the state with no ranking fragment shown; the first child
        // is the content shifted in onPanelSlide.
        slidingPane.openPane();
        slidingPane.setSliderFadeColor(Color.TRANSPARENT);
        contentView = slidingPane.getChildAt(0);
        bindPanelListener();
    }

    private void showRankingFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(1));
        FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
        FragmentTransaction childTransaction = childFragmentManager.beginTransaction();
        childTransaction.replace(R.id.fl_small, rankingFragment);
        childTransaction.commit();
        // slide the ranking panel in once the fragment has been attached
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        }, 100);
    }

    private void hideRankingFragment() {
        EventBus.getDefault().post(new EventMainSlidingEnable(0));
        slidingPane.setSlidingEnable(false);
        FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
        FragmentTransaction childTransaction = childFragmentManager.beginTransaction();
        childTransaction.remove(rankingFragment);
        childTransaction.commit();
        // Clearing it makes later back presses return false until the next open event.
        rankingFragment = null;
    }

    private void bindPanelListener() {
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // shift the underlying content proportionally to the slide progress
                int offset = (int) (MainActivity.screenWidth / 5 * (1 - slideOffset));
                // With screenWidth 1080, slideOffset 0 gives 216, 0.5 gives 108 and 1 gives 0.
                contentView.scrollTo(offset, 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                // Opening the pane is the single hide path, reached from the close event, a back
                // press, or a user slide.
                hideRankingFragment();
            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });
    }

    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseRankingListSliding(EventCloseRankingListSliding event) {
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenRankingListSliding(EventOpenRankingListSliding event) {
        rankingFragment = event.getBaseBackPressFragment();
        showRankingFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRankingListSlidingEnable(EventRankingListSlidingEnable event) {
        // Status 0 enables sliding; any other value disables it.
        if (event.getStatus() == 0) {
            slidingPane.setSlidingEnable(true);
        } else {
            slidingPane.setSlidingEnable(false);
        }
    }

    /**
     * Returns false only when no ranking fragment is shown; otherwise the fragment may consume the
     * press, and if it does not, the pane opens to hide it.
     */
    public boolean onBackPressed() {
        if (rankingFragment == null) {
            return false;
        }
        boolean intercept = rankingFragment.onBackPressed();
        if (intercept) {
            return true;
        }
        slidingPane.openPane();
        return true;
    }
}
