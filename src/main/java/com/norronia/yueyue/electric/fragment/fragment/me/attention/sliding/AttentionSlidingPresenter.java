/*
 * Slides a page in over a list inside a sliding pane and removes it again, driven by EventBus
 * events. An EventOpenAttentionSliding event supplies the page, which is placed into the pane's
 * root view; closing the pane then slides it in. Opening the pane fully slides the page out and
 * removes it. EventMainSlidingEnable is posted with 1 when a page is shown and 0 when it is
 * removed. The constructor registers on the bus, so the owner must call unregisterBus.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.attention.sliding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventAttentionSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventCloseAttentionSliding;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventOpenAttentionSliding;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionSlidingPresenter {

	BaseFragment backPressFragment;
	Fragment parentFragment;
	MySlidingPaneLayout slidingPane;
	View contentView;

	/**
	 * Starts with the pane open, meaning no page is shown, and with a transparent fade; the pane's
	 * first child is the content that shifts as the pane slides.
	 */
	public AttentionSlidingPresenter(Fragment parentFragment, MySlidingPaneLayout slidingPane) {
		this.parentFragment = parentFragment;
		this.slidingPane = slidingPane;
		EventBusHelper.register(this);
		slidingPane.openPane();

		slidingPane.setSliderFadeColor(0x00000000);
		contentView = slidingPane.getChildAt(0);
		setupPanelListener();
	}

	private void openSlidingFragment() {
		EventBus.getDefault().post(new EventMainSlidingEnable(1));
		FragmentTransaction bt = parentFragment.getChildFragmentManager().beginTransaction();
		bt.replace(R.id.sliding_pane_root_view, backPressFragment);
		bt.commit();
		// commit only schedules the transaction, so sliding is enabled and the pane closed 100 ms
		// later, after the page is added.
		slidingPane.postDelayed(new Runnable() {
			@Override
			public void run() {
				slidingPane.setSlidingEnable(true);
				slidingPane.closePane();
			}
		}, 100);
	}


	/**
	 * Reverses openSlidingFragment and clears backPressFragment, so handleBackPress returns false
	 * again.
	 */
	private void closeSlidingFragment() {
		EventBus.getDefault().post(new EventMainSlidingEnable(0));
		slidingPane.setSlidingEnable(false);
		FragmentTransaction bt = parentFragment.getChildFragmentManager().beginTransaction();
		bt.remove(backPressFragment);
		bt.commit();
		backPressFragment = null;
	}

	private void setupPanelListener() {
		slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				// The division is done on ints before the multiply. For example, screenWidth 1920
				// gives 384 at offset 0 and 0 at offset 1, so the content sits 384 px over while
				// the page is shown.
				int contentViewX = (int) (MainActivity.screenWidth / 5 * (1 - slideOffset));
				contentView.scrollTo(contentViewX, 0);
			}

			// 面板完全打开时侧滑页面已滑出，将其移除
			@Override
			public void onPanelOpened(View panel) {
				closeSlidingFragment();
			}

			@Override
			public void onPanelClosed(View panel) {
			}
		});
	}








//		=================================================================================
	//	EventBus
	//	=================================================================================

	public void unregisterBus() {
		EventBusHelper.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAttentionSlidingEnable(EventAttentionSlidingEnable event) {
		// Status 0 enables the pane's sliding; any other value disables it.
		if (event.getStatus() == 0) {
			slidingPane.setSlidingEnable(true);
		} else {
			slidingPane.setSlidingEnable(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCloseAttentionSliding(EventCloseAttentionSliding event) {
		// Opening the pane leads to onPanelOpened, which removes the page.
		slidingPane.openPane();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventOpenAttentionSliding(EventOpenAttentionSliding event) {
		backPressFragment = event.getBaseBackPressFragment();
		openSlidingFragment();
	}
	//	=================================================================================


	public boolean handleBackPress() {
		// Returns true whenever a page is shown. If the page does not handle back itself, the pane
		// is opened, which slides the page out and removes it through onPanelOpened.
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
