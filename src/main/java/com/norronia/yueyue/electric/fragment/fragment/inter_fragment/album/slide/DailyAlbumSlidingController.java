/*
 * Runs the same show-and-hide pane flow as the album controller, for the daily album screen.
 * EventOpenAlbumDailySliding puts a fragment into the lv_daily_interceptor container and closes
 * the pane, and the pane returning to open removes it. There is no source tag, so the main screen
 * is always the host told to lock its sliding while a fragment shows and to unlock afterwards. No
 * extra event is posted for comment fragments. The owner must call unregisterEvents and can route
 * back presses through handleBackPressed.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.slide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventAlbumDailySlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventCloseAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventOpenAlbumDailySliding;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailyAlbumSlidingController {

    /**
     * Null whenever no fragment is in the container.
     */
    BaseFragment currentFragment;
    View contentView;
    MySlidingPaneLayout slidingPane;
    Fragment parentFragment;


    public DailyAlbumSlidingController(final Fragment parentFragment, final MySlidingPaneLayout slidingPane){
        this.parentFragment=parentFragment;
        this.slidingPane=slidingPane;
        EventBusHelper.register(this);
        slidingPane.openPane();
        slidingPane.setSliderFadeColor(0);
        contentView=slidingPane.getChildAt(0);
        initPanelListener();
    }

    // 显示fragment
    private void showFragment(){

        // Sent on every show, paired with the status 0 sent on every hide.
        EventBus.getDefault().post(new EventMainSlidingEnable(1));

        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.lv_daily_interceptor, currentFragment);
        ft.commit();
        // The 100 ms delay lets the scheduled commit run before dragging is enabled and the pane
        // closes.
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

        EventBus.getDefault().post(new EventMainSlidingEnable(0));

        // Disabling the drag here keeps an empty pane from being pulled closed.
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
                // The scroll goes from screenWidth / 5 when closed to 0 when open; a 1080 width at
                // offset 0.25 gives 216 * 0.75 = 162.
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


    /**
     * AlbumSlidingController posts this event when it was built with the DailyAlbumFragment tag.
     * It sends status 1 when it shows its fragment, locking this outer pane, and 0 when it hides
     * it, unlocking it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlbumSlidingEnable(EventAlbumDailySlidingEnable eventAlbumSlidingEnable){
        int status=eventAlbumSlidingEnable.getStatus();
        if(status==0){
            slidingPane.setSlidingEnable(true);
        }else {
            slidingPane.setSlidingEnable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseAlbumSliding(EventCloseAlbumDailySliding eventCloseAlbumSliding){
        // Opening the pane is the state onPanelOpened treats as dismissal, where hideFragment
        // removes the fragment.
        slidingPane.openPane();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAlbumSliding(EventOpenAlbumDailySliding eventOpenAlbumSliding){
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
                // Until hideFragment runs, currentFragment is still set and back presses keep
                // being claimed.
                slidingPane.openPane();
            }
            // 只要当前不为空，就优先处理，所以需要返回true
            return true;
        }
        // 如果当前为空的话, 返回false
        return false;
    }

}
