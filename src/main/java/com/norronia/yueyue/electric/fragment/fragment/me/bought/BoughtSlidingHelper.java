/*
 * Keeps a secondary fragment in a sliding pane inside a host fragment; the open pane means nothing
 * is shown and the closed pane means the fragment is visible. An EventOpenBoughtSliding stores the
 * fragment, places it in fl_bought_sliding and closes the pane. Opening the pane again, through a
 * back press, EventCloseBoughtSliding or otherwise, reaches onPanelOpened, which removes the
 * fragment. The constructor registers on the event bus, so unregister must be called when the host
 * goes away.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.bought;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventBoughtSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventCloseBoughtSliding;
import com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventOpenBoughtSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoughtSlidingHelper {
    View contentView;
    /**
     * This is non-null only while a fragment is shown, and handleBackPress relies on that to tell
     * whether there is anything to handle.
     */
    BaseFragment backPressFragment;

    Fragment fragment;
    MySlidingPaneLayout slidingPane;
    public BoughtSlidingHelper(Fragment fragment, MySlidingPaneLayout slidingPane) {
        this.fragment=fragment;
        this.slidingPane=slidingPane;
        EventBusHelper.register(this);
        // The pane starts open, so nothing shows until an open event arrives; a fade color of 0 is
        // fully transparent.
        slidingPane.openPane();
        slidingPane.setSliderFadeColor(0);
        contentView=slidingPane.getChildAt(0);
        initPanelListener();
    }

    /**
     * Disables main sliding, puts the fragment in place, then closes the pane (which brings it into
     * view) after 100 ms so that the transaction has been committed before the pane animates.
     */
    private void showBoughtFragment(){
        EventBus.getDefault().post(new EventMainSlidingEnable(1));
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction=childFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_bought_sliding,backPressFragment);
        transaction.commit();
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        },100);
    }
    private void hideBoughtFragment(){
        EventBus.getDefault().post(new EventMainSlidingEnable(0));
        // Sliding stays off until the delayed step of showBoughtFragment turns it on again. The
        // reference is cleared after the remove so that handleBackPress then returns false.
        slidingPane.setSlidingEnable(false);
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction=childFragmentManager.beginTransaction();
        transaction.remove(backPressFragment);
        transaction.commit();
        backPressFragment=null;
    }

    private void initPanelListener(){
        //设置滑动面板监听器
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                float v = 1 - slideOffset;
                //滑动时内容视图随之平移
                int x = (int) (MainActivity.screenWidth/5*v);
                contentView.scrollTo(x,0);
            }

            @Override
            public void onPanelOpened(View panel) {
                // This is the only place the shown fragment gets removed.
                hideBoughtFragment();
            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });


    }

    /**
     * When a fragment is shown, the back press is always consumed: it is first offered to that
     * fragment and, if declined, used to open the pane, which removes the fragment.
     */
    public boolean handleBackPress(){
        if(backPressFragment!=null){
            if(backPressFragment.onBackPressed()){
                return true;
            }else{
                //关闭滑动面板
                slidingPane.openPane();
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBoughtSlidingEnable(EventBoughtSlidingEnable event){
        int status = event.getStatus();
        // Status 0 enables sliding, and any other value disables it.
        if(status==0){
            slidingPane.setSlidingEnable(true);
        }else{
            slidingPane.setSlidingEnable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseBoughtSliding(EventCloseBoughtSliding event){
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenBoughtSliding(EventOpenBoughtSliding event){
        // The fragment must be stored before showBoughtFragment, because the replace there uses
        // this field.
        backPressFragment = event.getBaseBackPressFragment();
        showBoughtFragment();
    }


    /**
     * This undoes the constructor's registration; without it, the bus keeps a reference to this
     * helper.
     */
    public void unregister(){
        EventBusHelper.unregister(this);
    }
}
