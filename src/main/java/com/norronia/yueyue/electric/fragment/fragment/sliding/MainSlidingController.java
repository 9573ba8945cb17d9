/*
 * Drives a sliding side panel that shows one fragment at a time. An open event on the bus hands
 * over a fragment and its parent; the fragment is placed in the panel's container and the panel
 * slides in. When the pane reaches its opened state, the fragment is removed and both references
 * are cleared. While a fragment is held, it and its parent get the first chance at back presses
 * and touch events passed on by the host. Other bus events hide the panel or turn dragging on and
 * off.
 */
package com.norronia.yueyue.electric.fragment.fragment.sliding;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventCommentBottomShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentHide;
import com.norronia.yueyue.electric.fragment.fragment.comment.CommentFragment;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainSlidingController {

    FragmentActivity activity;
    MySlidingPaneLayout slidingPane;
    /**
     * Parent of the shown fragment, asked second for back presses and touches; null whenever no
     * panel fragment is held.
     */
    BaseFragment         parentFragment;
    /**
     * Fragment shown in the panel; non-null only between an open event and the pane reaching its
     * opened state.
     */
    BaseFragment         baseBackPressFragment;
    View contentView;

    public MainSlidingController(FragmentActivity activity, MySlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.slidingPane = slidingPane;

        // Registering on the event bus ties this controller's lifetime to the bus; MainActivity
        // unregisters it in onDestroy.
        EventBusHelper.register(this);

        // Starts hidden. A fade color of 0 is fully transparent ARGB, so content under the sliding
        // panel gets no tint.
        slidingPane.openPane();
        slidingPane.setSliderFadeColor(0);

        // The first child is the content that onPanelSlide scrolls sideways as the panel moves.
        contentView = slidingPane.getChildAt(0);

        setupPanelListener();
    }

    /***
     * 添加并显示Fragment
     */
    private void showFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in main_sliding_fl, so a second open event swaps the
        // fragment rather than stacking it.
        transaction.replace(R.id.main_sliding_fl, baseBackPressFragment);
        transaction.commit();
        // commit only schedules the transaction, so enabling drag and sliding the panel in wait
        // 100 ms after it.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        }, 100);
    }

    /***
     * 移除Fragment
     */
    private void removeCurrentFragment() {
        // A comment fragment gets an extra bottom-show event, posted before the general hide event
        // that every removal sends.
        if (baseBackPressFragment instanceof CommentFragment){
            EventBus.getDefault().post(new EventCommentBottomShow());
        }
        EventBus.getDefault().post(new EventInterFragmentHide());

        // Dragging stays off while nothing is shown; showFragment turns it back on.
        slidingPane.setSlidingEnable(false);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(baseBackPressFragment);
        transaction.commit();

        // With both cleared, handleBackPress returns false and consumeTouchEvent stops forwarding
        // until the next open event.
        baseBackPressFragment = null;
        parentFragment = null;
    }

    /***
     * SlidingPane的状态监听
     */
    private void setupPanelListener() {
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

                // 内容不断往右移动的动画
                int moveDistance = (int) (MainActivity.screenWidth / 5 * (1 - slideOffset));
                // The pane runs backwards from its name: "open" means the side fragment is hidden
                // and "closed" means it is showing. At slideOffset 1 the offset is 0; at 0 it is
                // screenWidth/5, for example 384 px when the width is 1920.
                contentView.scrollTo(moveDistance, 0);
            }

            @Override
            public void onPanelOpened(View panel) {
                // Reaching the opened state means the panel is fully hidden, whether it was
                // dragged away or openPane was called.
                removeCurrentFragment();
            }

            @Override
            public void onPanelClosed(View panel) {
            }
        });
    }

    /***
     * 关闭侧滑栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseMainSliding(EventCloseMainSliding event) {
        // Hiding goes through openPane, so cleanup happens later in onPanelOpened rather than
        // here.
        slidingPane.openPane();
    }

    /***
     * 设置侧滑栏是否可用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainSlidingEnable(EventMainSlidingEnable event) {
        // 0可用，其他值不可用
        if (event.getStatus() == 0) {
            // For example, status 0 enables dragging, and 1 or -1 disables it.
            slidingPane.setSlidingEnable(true);
        } else {
            slidingPane.setSlidingEnable(false);
        }
    }

    /***
     * 打开侧滑栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenMainSliding(EventOpenMainSliding event) {
        BaseFragment baseBackPressFragment = event.getBaseBackPressFragment();
        BaseFragment parentFragment = event.getParentFragment();
        // The locals shadow the fields, so the this. prefix is what stores them.
        this.baseBackPressFragment = baseBackPressFragment;
        this.parentFragment = parentFragment;
        showFragment();
    }

    /**
     * Returns true whenever a panel fragment is held, even if neither fragment handles the press;
     * the panel is then hidden. Returns false only when nothing is shown, leaving the host's
     * default back behavior.
     */
    public boolean handleBackPress() {
        if (baseBackPressFragment != null) {

            // 先让当前fragment处理返回事件，再交给父fragment
            if (baseBackPressFragment.onBackPressed()) {
                return true;
            }
            if (parentFragment != null && parentFragment.onBackPressed()) {
                return true;
            }
            slidingPane.openPane();
            return true;
        }
        return false;
    }

    /**
     * The shown fragment is asked first and the parent only if it declines. The result is false
     * when neither is held or neither consumes the event.
     */
    public boolean consumeTouchEvent(MotionEvent event) {
        if (baseBackPressFragment != null && baseBackPressFragment.onTouchEvent(event)){
            return true;
        }
        return parentFragment != null && parentFragment.onTouchEvent(event);
    }
}
