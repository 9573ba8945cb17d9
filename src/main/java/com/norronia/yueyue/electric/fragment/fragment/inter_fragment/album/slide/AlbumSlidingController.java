/*
 * Shows a child fragment in a sliding pane on the album screen and removes it when the pane
 * returns to open. An open pane means nothing is shown: EventOpenAlbumSliding puts its fragment in
 * the container and closes the pane over the content, and onPanelOpened removes it again. While a
 * fragment is shown, the host chosen by sourceTag is told to lock its own sliding, and to unlock
 * once the fragment is removed. The owner calls unregisterEvents when done and routes back presses
 * through handleBackPressed.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.slide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventCommentBottomShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventAlbumSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventCloseAlbumSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventOpenAlbumSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventAlbumDailySlidingEnable;
import com.norronia.yueyue.electric.fragment.fragment.comment.CommentFragment;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *   专辑页面中侧滑展开fragment的控制
 */

public class AlbumSlidingController {

    /**
     * The fragment now in the container, or null when none is shown; handleBackPressed relies on
     * this null.
     */
    BaseFragment currentFragment;
    View contentView;
    MySlidingPaneLayout slidingPane;
    Fragment parentFragment;

    /**
     * Only DailyAlbumFragment and LibraryFragment select a host to notify; any other tag,
     * including null, sends no enable events.
     */
    String sourceTag;

    public AlbumSlidingController(final Fragment parentFragment, final MySlidingPaneLayout slidingPane, String sourceTag){
        this.parentFragment=parentFragment;
        this.slidingPane=slidingPane;
        this.sourceTag=sourceTag;
        EventBusHelper.register(this);
        slidingPane.openPane();
        // A fade color of 0 is fully transparent, so the content under the panel is not dimmed
        // while sliding.
        slidingPane.setSliderFadeColor(0);
        // The first child is the content behind the panel; onPanelSlide scrolls this view to shift
        // it.
        contentView=slidingPane.getChildAt(0);
        initPanelListener();
    }

    // 显示fragment
    private void showFragment(){


        if("DailyAlbumFragment".equals(sourceTag)){
            // Status 1 asks the host to lock its own pane, so a drag moves only this nested pane;
            // hideFragment sends 0 to undo it.
            EventBus.getDefault().post(new EventAlbumDailySlidingEnable(1));
        }else if("LibraryFragment".equals(sourceTag)){
            EventBus.getDefault().post(new EventMainSlidingEnable(1));
        }


        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.lv_interceptor, currentFragment);
        ft.commit();
        // commit only schedules the transaction, so enabling the drag and closing the pane wait
        // 100 ms, letting the fragment be added before the panel slides over.
        slidingPane.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingPane.setSlidingEnable(true);
                slidingPane.closePane();
            }
        },100);

    }
    /**
     * 隐藏fragment
     * false为不允许拖拽sidingLayout
     */
    private void hideFragment(){

        if(currentFragment instanceof CommentFragment){
            EventBus.getDefault().post(new EventCommentBottomShow());
        }

        if("DailyAlbumFragment".equals(sourceTag)){
            EventBus.getDefault().post(new EventAlbumDailySlidingEnable(0));
        }else if("LibraryFragment".equals(sourceTag)){
            EventBus.getDefault().post(new EventMainSlidingEnable(0));
        }
        // Dragging stays off while the container is empty, so the pane cannot be pulled closed
        // over nothing.
        slidingPane.setSlidingEnable(false);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.remove(currentFragment);
        ft.commit();
        currentFragment=null;
    }

    // sidingPanel的拖拽监听
    private void initPanelListener() {
        slidingPane.setPanelSlideListener(new MySlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // 当打开fragment时候，将背后部分fragment进行偏移
                int right = (int) (MainActivity.screenWidth / 5 * (1 - slideOffset));
                // The shift runs from a fifth of the screen width when closed to zero when open;
                // with a width of 1080, offset 0.5 gives (1080 / 5) * 0.5 = 108.
                contentView.scrollTo(right, 0);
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

    public void unregisterEvents(){
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlbumSlidingEnable(EventAlbumSlidingEnable eventAlbumSlidingEnable){
        int status=eventAlbumSlidingEnable.getStatus();
        // Status 0 enables dragging and any other value disables it.
        if(status==0){
            slidingPane.setSlidingEnable(true);
        }else {
            slidingPane.setSlidingEnable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseAlbumSliding(EventCloseAlbumSliding eventCloseAlbumSliding){
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAlbumSliding(EventOpenAlbumSliding eventOpenAlbumSliding){
        currentFragment=eventOpenAlbumSliding.getBaseBackPressFragment();
        showFragment();
    }


    public boolean handleBackPressed() {
        // 如果当前figment创建了并且未被释放
        if (currentFragment != null) {
            // 先后退动fragment里面的fragment
            boolean dealtWithFragmentBackPress = currentFragment.onBackPressed();
            // 前一个条件是没有处理back事件，但是当前不为空，就直接关闭slidingPanel
            if (!dealtWithFragmentBackPress) {
                // currentFragment stays set until onPanelOpened runs hideFragment, so back presses
                // made before then are still claimed here.
                slidingPane.openPane();
            }
            // 只要当前不为空，就优先处理，所以需要返回true
            return true;
        }
        // 如果当前为空的话, 返回false
        return false;
    }


}
