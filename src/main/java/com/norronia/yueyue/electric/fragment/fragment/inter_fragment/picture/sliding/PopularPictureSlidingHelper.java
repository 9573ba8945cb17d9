/*
 * Drives a sliding pane that shows a child fragment of the parent fragment and removes it when the
 * pane opens again. Requests arrive as EventBus events: an open event stores the child, commits it
 * into R.id.right_pbf and closes the pane over the content. A close event opens the pane, and
 * onPanelOpened then removes the child and disables sliding. The helper also tells the main screen
 * through EventMainSlidingEnable whether its own sliding may run, and shifts the content beneath
 * as the pane moves.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.sliding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.picture.sliding.EventClosePopularPictureSliding;
import com.norronia.yueyue.electric.entity.event_bus.picture.sliding.EventOpenPopularPictureSliding;
import com.norronia.yueyue.electric.entity.event_bus.picture.sliding.EventPopularPictureEnable;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularPictureSlidingHelper {
    MySlidingPaneLayout slidingPane;
    Fragment parentFragment;
    BaseFragment childFragment;
    View contentView;

    /**
     * Registers for events at once, so the owner must call unregister() later; the pane's first
     * child is the content that is shifted while sliding.
     */
    public PopularPictureSlidingHelper(Fragment fragment, MySlidingPaneLayout sliding){
        this.parentFragment=fragment;
        this.slidingPane=sliding;
        EventBusHelper.register(PopularPictureSlidingHelper.this);

        // Starts open (no child shown) with a transparent fade so the content underneath is not
        // tinted while sliding.
        slidingPane.openPane();
        slidingPane.setSliderFadeColor(0x00000000);
        contentView = slidingPane.getChildAt(0);

        setupSlidingListener();
    }

    /**
     * Posts 1 to let the main screen know a child is showing, then swaps the child into the
     * right-hand container.
     */
    private void openChildFragment(){
        EventBus.getDefault().post(new EventMainSlidingEnable(1));
        FragmentManager fm=parentFragment.getChildFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.replace(R.id.right_pbf,childFragment);
        ft.commit();

        // commit() only schedules the transaction, so enabling sliding and closing the pane wait
        // 100 ms instead of running in the same pass.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        },100);
    }

    /**
     * Reverses openChildFragment: it posts 0, disables sliding, removes the child and clears the
     * reference so onBackPressed sees no child.
     */
    private void closeChildFragment(){
        EventBus.getDefault().post(new EventMainSlidingEnable(0));
        slidingPane.setSlidingEnable(false);
        FragmentManager fm=parentFragment.getChildFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.remove(childFragment);
        ft.commit();
        childFragment=null;
    }

    private void setupSlidingListener(){
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {
                closeChildFragment();
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                //随滑动进度平移底层内容
                int distance = (int) (MainActivity.screenWidth/5 * (1 - slideOffset));

                // Example: with a screen width of 1080, distance is 216 at offset 0 and 108 at
                // offset 0.5, and reaches 0 when the pane is fully open.
                contentView.scrollTo(distance,0);
            }

            @Override
            public void onPanelClosed(View panel) {
            }
        });
    }

    /**
     * Must be called by the owner when done, since the constructor registered this helper.
     */
    public void unregister(){
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosePopularPictureSliding(EventClosePopularPictureSliding ec){
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPopularPictureSliding(EventOpenPopularPictureSliding ec){
        // Stores the fragment carried by the event before openChildFragment commits it.
        childFragment=ec.getBaseBackPressFragment();
        openChildFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopularPictureEnable(EventPopularPictureEnable event){
        // Status 0 enables sliding; any other value disables it.
        if(event.getStatus()==0){
            slidingPane.setSlidingEnable(true);
        }else {
            slidingPane.setSlidingEnable(false);
        }
    }

    /**
     * 先交给子界面处理返回，子界面未处理时关闭侧滑面板
     * @return 存在子界面时返回true，否则返回false
     */
    public boolean onBackPressed(){
        if(childFragment!=null){
            if(childFragment.onBackPressed()){
                return true;
            }else {
                // Opening the pane does not remove the child here; the removal happens in
                // onPanelOpened.
                slidingPane.openPane();
                return true;
            }
        }
        return false;
    }
}
