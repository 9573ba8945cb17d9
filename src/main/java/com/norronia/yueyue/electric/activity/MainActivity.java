/*
 * Runs the app's main screen: a container of tab fragments, a sliding-up panel that holds the
 * player fragment, and two mini-player bars whose round cover images spin while music plays. Most
 * state changes arrive as EventBus events. Play, pause and first-play events start, pause or reset
 * the two rotate animators. Inner-fragment show and hide events swap which bar is visible and lock
 * or unlock the drag layout. Comment-bottom events change the sliding pane's bottom margin.
 * onCreate must bind views before anything reads them. The tab position lives in currentTabIndex,
 * which is shared by the button listeners, showFragment, hideFragments and switchTab.
 */
package com.norronia.yueyue.electric.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.umeng.socialize.UMShareAPI;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseNoSwipeActivity;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventAppRunStatus;
import com.norronia.yueyue.electric.entity.event_bus.EventClosePlay;
import com.norronia.yueyue.electric.entity.event_bus.EventClosedPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenDrag;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenedPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventSkinSelected;
import com.norronia.yueyue.electric.entity.event_bus.EventUpPaneEnableSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventCommentBottomHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventCommentBottomShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginOut;
import com.norronia.yueyue.electric.entity.event_bus.main.EventStartPlayService;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventUpdatePlayProgress;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.fragment.fragment.HomeFragment;
import com.norronia.yueyue.electric.fragment.fragment.LibraryFragment;
import com.norronia.yueyue.electric.fragment.fragment.MeFragment;
import com.norronia.yueyue.electric.fragment.fragment.SearchPlaceholderFragment;
import com.norronia.yueyue.electric.fragment.fragment.sliding.MainSlidingController;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.holder.DragLayoutLeftHolder;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.PopularPictureFragment;
import com.norronia.yueyue.electric.fragment.fragment.play.PlayFragment;
import com.norronia.yueyue.electric.receiver.AlarmReceiver;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.animation.AnimationUtil;
import com.norronia.yueyue.electric.util.DeviceUtils;
import ui.util.DisplayUtils;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.NetworkUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.util.update.AppUpdater;
import com.norronia.yueyue.electric.file.DownloadDirUtil;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.ad.SplashAdManager;
import com.norronia.yueyue.electric.widget.AnimationFrameLayout;
import com.norronia.yueyue.electric.widget.share.ShareHelper;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.navigationAnim.CircularRevealAnim;
import com.norronia.yueyue.electric.widget.popup.PlayListPopupWindow;
import com.norronia.yueyue.electric.widget.slide.DragLayout;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseNoSwipeActivity {

    /**
     * Tab fragments. homeFragment and libraryFragment are created in onCreate and meFragment on
     * its first tap. shopFragment is not assigned in this class, so it only ever reaches
     * switchTab, whose null checks skip it.
     */
    HomeFragment homeFragment;
    LibraryFragment libraryFragment;
    SearchPlaceholderFragment shopFragment;
    MeFragment meFragment;

    AlarmReceiver alarmReceiver;

    /**
     * roundAnimator spins iv_round in fm_main_bottom2 and roundSubAnimator spins iv_round_sub in
     * fm_main_bottom1. Both are created on first need and then reused, so every start path checks
     * for null first.
     */
    ObjectAnimator roundAnimator;
    ObjectAnimator roundSubAnimator;

    /**
     * Index of the visible tab: 0 home, 1 library, 3 me. It starts at 0, matching bt_recommend
     * being selected in onCreate.
     */
    int currentTabIndex = 0;

    /**
     * ButterKnife fills these fields in onCreate and clears them in onDestroy, so handlers must
     * not run outside that window.
     */
    @Bind(R.id.fm_drag)
    DragLayout   fm_drag;
    @Bind(R.id.fm_main_bottom1)
    AnimationFrameLayout fm_main_bottom1;
    @Bind(R.id.fm_main_bottom2)
    AnimationFrameLayout fm_main_bottom2;
    @Bind(R.id.sup_layout)
    SlidingUpPanelLayout sup_layout;
    @Bind(R.id.ll_main_bottom)
    LinearLayout ll_main_bottom;

    @Bind(R.id.iv_round)
    ImageView                   iv_round;
    @Bind(R.id.iv_round_sub)
    ImageView                   iv_round_sub;
    @Bind(R.id.tv_main_bottom_music_name)
    TextView                    tv_main_bottom_music_name;
    @Bind(R.id.tv_main_bottom_singer_name)
    TextView                    tv_main_bottom_singer_name;
    @Bind(R.id.tv_vip_play)
    TextView                    tv_vip_play;
    @Bind(R.id.iv_play_list)
    ImageView                   iv_play_list;

    @Bind(R.id.bt_library)
    Button bt_library;
    @Bind(R.id.bt_recommend)
    TextView bt_recommend;
    @Bind(R.id.bt_shop)
    Button bt_shop;
    @Bind(R.id.bt_me)
    Button bt_me;

    /**
     * Adds a fresh LibraryFragment to frameContent without hiding anything. onCreate calls this
     * before addHomeFragment, so the home fragment is added after it in the same container.
     */
    private void addLibraryFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        libraryFragment = new LibraryFragment();
        fragmentTransaction.add(R.id.frameContent, libraryFragment);
        fragmentTransaction.commit();
    }
    private void addHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        fragmentTransaction.add(R.id.frameContent, homeFragment);
        fragmentTransaction.commit();
    }
    /**
     * The player goes into fm_play inside the sliding panel, not into the tab container. No
     * reference is kept because no tab switch ever hides or shows it.
     */
    private void addPlayFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fm_play, new PlayFragment());
        fragmentTransaction.commit();
    }

    private void loadColors() {
        Resources resources = getResources();
        int color1 = resources.getColor(R.color.pink2);
        int color2 = resources.getColor(R.color.autumn_sunset);
    }

    public static int screenWidth;

    private void initScreenSize() {
        screenWidth = DisplayUtils.getScreenWidth();
        int height = DisplayUtils.getScreenHeight();
    }

    /**
     * Registers the receiver for a custom action string; onDestroy unregisters it, so this must
     * run exactly once per creation. It then restores the sleep timer. A nonzero saved
     * timer_position reschedules the alarm alarm_time ms from now. For example, alarm_time 1800000
     * fires 30 minutes after this call, counting from the restart rather than from when it was
     * first set. Position 0 cancels any pending alarm.
     */
    private void registerAlarmReceiver() {
        alarmReceiver = new AlarmReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.AlarmReceiver");
        this.registerReceiver(alarmReceiver, filter);
        int position = SpUtils.getInt("timer_position", 0);
        if (position != 0) {
            long ms = SpUtils.getLong("alarm_time", 0L);
            MusicApi.getInstance().scheduleAlarm(System.currentTimeMillis()+ms);
        } else {
            MusicApi.getInstance().cancelAlarm();
        }
    }

    private void setListeners() {

        // Once the panel settles collapsed, the visible bar's cover resumes spinning. Once it
        // settles expanded, the cover pauses, since the player covers the bar. Each state then
        // posts EventClosedPlay or EventOpenedPlay so other components can follow.
        sup_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only one bar's animator is touched. fm_main_bottom2 is checked first, so if both
                // bars are visible only iv_round spins.
                if(newState==SlidingUpPanelLayout.PanelState.COLLAPSED){
                    // Spinning starts only while the static service instance reports playing; a
                    // paused track leaves the animators as they are.
                    if (MusicPlayService.instance != null && MusicPlayService.instance.isPlaying()) {
                        if (fm_main_bottom2.getVisibility() == View.VISIBLE) {
                            // Three cases. Null means create and start. Not running means start
                            // from the beginning. Running but paused means resume, because an
                            // Android animator that was started and then paused still reports
                            // isRunning true.
                            if (roundAnimator == null) {
                                roundAnimator = AnimationUtil.createRotateAnimator(iv_round, 15);
                                roundAnimator.start();
                            } else if (!roundAnimator.isRunning()) {
                                roundAnimator.start();
                            } else if (roundAnimator.isPaused()) {
                                roundAnimator.resume();
                            }
                        } else if (fm_main_bottom1.getVisibility() == View.VISIBLE) {
                            if (roundSubAnimator == null) {
                                roundSubAnimator = AnimationUtil.createRotateAnimator(iv_round_sub, 15);
                                roundSubAnimator.start();
                            } else if (!roundSubAnimator.isRunning()) {
                                roundSubAnimator.start();
                            } else if (roundSubAnimator.isPaused()) {
                                roundSubAnimator.resume();
                            }
                        }
                    }
                    EventBus.getDefault().post(new EventClosedPlay());
                }else if(newState==SlidingUpPanelLayout.PanelState.EXPANDED){
                    if (fm_main_bottom2.getVisibility() == View.VISIBLE) {
                        // Pauses only an existing animator that is not already paused, so repeated
                        // expand states are harmless.
                        if (roundAnimator != null && !roundAnimator.isPaused()) {
                            roundAnimator.pause();
                        }
                    } else if (fm_main_bottom1.getVisibility() == View.VISIBLE) {
                        if (roundSubAnimator != null && !roundSubAnimator.isPaused()) {
                            roundSubAnimator.pause();
                        }
                    }
                    EventBus.getDefault().post(new EventOpenedPlay());
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }
        });

        // Visibility changes of fm_main_bottom1 drive roundSubAnimator. Becoming visible uses the
        // same create, start or resume cases; any other visibility pauses it. Nothing happens when
        // music is not playing.
        fm_main_bottom1.setOnVisibleGoneListener(new AnimationFrameLayout.OnVisibleGoneListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onVisibilityChanged(int visibility) {
                if(MusicPlayService.instance != null && MusicPlayService.instance.isPlaying()){
                    if(visibility == View.VISIBLE){
                        if (roundSubAnimator == null) {
                            roundSubAnimator = AnimationUtil.createRotateAnimator(iv_round_sub, 15);
                            roundSubAnimator.start();
                        } else if (!roundSubAnimator.isRunning()) {
                            roundSubAnimator.start();
                        } else if (roundSubAnimator.isPaused()) {
                            roundSubAnimator.resume();
                        }
                    }else{
                        if (roundSubAnimator != null && !roundSubAnimator.isPaused()) {
                            roundSubAnimator.pause();
                        }
                    }
                }
            }
        });
        // The same logic for fm_main_bottom2 and roundAnimator, so a hidden bar never keeps
        // spinning during playback.
        fm_main_bottom2.setOnVisibleGoneListener(new AnimationFrameLayout.OnVisibleGoneListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onVisibilityChanged(int visibility) {
                if(MusicPlayService.instance != null && MusicPlayService.instance.isPlaying()){
                    if(visibility == View.VISIBLE){
                        if (roundAnimator == null) {
                            roundAnimator = AnimationUtil.createRotateAnimator(iv_round, 15);
                            roundAnimator.start();
                        } else if (!roundAnimator.isRunning()) {
                            roundAnimator.start();
                        } else if (roundAnimator.isPaused()) {
                            roundAnimator.resume();
                        }
                    }else{
                        if (roundAnimator != null && !roundAnimator.isPaused()) {
                            roundAnimator.pause();
                        }
                    }
                }
            }
        });
        // Each tab button returns early when already on its tab, which avoids a second pulse and
        // an empty transaction. Selection flags are set by hand so that exactly one button looks
        // selected.
        bt_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentTabIndex==0)return;
                bt_recommend.setSelected(true);
                bt_library.setSelected(false);
                bt_shop.setSelected(false);
                bt_me.setSelected(false);
                AnimationUtil.startPulseAnimation(bt_recommend);
                // switchTab takes three fragments to hide and, last, the one to show. Null hide
                // targets such as shopFragment are skipped.
                switchTab(0,libraryFragment,shopFragment,meFragment,homeFragment);
            }
        });
        bt_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentTabIndex==1)return;
                bt_recommend.setSelected(false);
                bt_library.setSelected(true);
                bt_shop.setSelected(false);
                bt_me.setSelected(false);
                AnimationUtil.startPulseAnimation(bt_library);
                // An uncreated fragment goes through showFragment, which adds it and hides the
                // current tab. An existing one goes through switchTab, which only toggles the
                // visibility of fragments already added.
                if (libraryFragment == null) {
                    libraryFragment = new LibraryFragment();
                    showFragment(libraryFragment, 1);
                } else {
                    switchTab(1,homeFragment,shopFragment,meFragment,libraryFragment);
                }
            }
        });
        // The shop button changes neither currentTabIndex nor the selection. It posts
        // EventInterFragmentShow(2), which this activity handles synchronously because it is
        // posted on the main thread to a MAIN subscriber: status 2 is not 10, so bottom1 appears
        // and bottom2 hides. It then asks for a PopularPictureFragment, tagged with the home
        // fragment's simple class name, to slide in over homeFragment.
        bt_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventInterFragmentShow event = new EventInterFragmentShow(2);
                EventBus.getDefault().post(event);
                PopularPictureFragment fragment = new PopularPictureFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag",homeFragment.getClass().getSimpleName());
                fragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(homeFragment,fragment));
            }
        });
        bt_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentTabIndex==3)return;
                bt_recommend.setSelected(false);
                bt_library.setSelected(false);
                bt_shop.setSelected(false);
                bt_me.setSelected(true);
                AnimationUtil.startPulseAnimation(bt_me);
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    showFragment(meFragment, 3);
                } else {
                    switchTab(3,homeFragment,libraryFragment,shopFragment,meFragment);
                }
            }
        });

        // Tapping the big cover or bottom1 opens the player panel; the panel listener then pauses
        // the spin.
        iv_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        fm_main_bottom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        // Each tap builds a new playlist popup anchored to the bottom centre of the window.
        iv_play_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayListPopupWindow popupWindow = new PlayListPopupWindow(MainActivity.this);
                popupWindow.showAtLocation(iv_play_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Called from onCreate, from onEventAppRunStatus when no service instance exists, and from
     * EventStartPlayService. Repeated startService calls reuse the one running service.
     */
    private void startMusicService(){
        Intent intent1 = new Intent(this, MusicPlayService.class);
        startService(intent1);
    }

    /**
     * Only ACTION_DOWN is offered to gestureHandler. If it consumes the press, returning true
     * keeps the whole gesture away from child views; other actions always go through normal
     * dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (gestureHandler.consumeTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so share flows started from this screen
        // get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back has three levels. An expanded player collapses. Otherwise gestureHandler may handle
        // it. If neither applies, the task moves to the background instead of finishing, so
        // onDestroy, which stops the service, does not run.
        if(sup_layout.getPanelState()==SlidingUpPanelLayout.PanelState.EXPANDED) {
            sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }else if (!gestureHandler.handleBackPress()) {
            moveTaskToBack(true);
        }
    }

    /**
     * Created in onCreate after binding, because it needs the bound mySlidingPaneLayout; touch
     * dispatch and back handling depend on it.
     */
    MainSlidingController gestureHandler;
    DragLayoutLeftHolder layoutLeftHolder;

    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        // ButterKnife.bind must follow setContentView so the annotated views exist.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        startMusicService();
        gestureHandler = new MainSlidingController(this, mySlidingPaneLayout);
        // Kept only so that onDestroy can unregister it; the holder receives the activity and
        // fm_drag in its constructor.
        layoutLeftHolder = new DragLayoutLeftHolder(this,fm_drag);

        registerAlarmReceiver();
        initPlaceholder();
        initScreenSize();
        loadColors();
        // Matches currentTabIndex 0 so the home button starts highlighted.
        bt_recommend.setSelected(true);

        // Fragments are added before setListeners because the shop listener reads homeFragment
        // when clicked.
        addLibraryFragment();
        addHomeFragment();
        addPlayFragment();
        setListeners();

        // Called only for its side effect. The object from getInstance is also used in onDestroy
        // and onRequestPermissionsResult.
        AppUpdater.getInstance(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate. It clears the temporary logo directory, unbinds views,
        // unregisters from events and the alarm action, and stops the music service, so playback
        // ends with this activity.
        DownloadDirUtil.clearDir(StoragePaths.getTempLogoDir());

        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        EventBusHelper.unregister(gestureHandler);
        EventBusHelper.unregister(layoutLeftHolder);
        unregisterReceiver(alarmReceiver);
        stopService(new Intent(this, MusicPlayService.class));
        // Any exception from the updater's release is printed rather than thrown, so
        // super.onDestroy still runs.
        try {
            AppUpdater.getInstance(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAppRunStatus(EventAppRunStatus event) {
        // Status 2 is handled as coming back to the app, as the log text says. When a share was in
        // progress, its loading dialog is closed and the flag cleared. onResume does the same, and
        // whichever runs first makes the other a no-op.
        if (ShareHelper.sharing && event.getStatus() == 2) {
            LogUtil.warn("EventAppRunStatus.STATUS_BACK_TO_APP");
            LoadingDialog.dismissLoading();
            ShareHelper.sharing = false;
        }
        // On return, an expired splash ad is shown again and the library data reloads.
        if (event.getStatus() == 2 && SplashAdManager.getInstance().isAdExpired()) {
            SplashAdManager.getInstance().showSplashAd(this, false);
            libraryFragment.loadData(false);
        }
        // Restarts the service when its static instance is gone.
        if (MusicPlayService.instance==null) {
            startMusicService();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosePlay(EventClosePlay event) {
        // Lets other components close the player panel without holding a reference to it.
        sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentBottomHide(EventCommentBottomHide event) {
        // Hides bottom1 and drops the pane's bottom margin so the content can use the freed space.
        if(fm_main_bottom1.getVisibility()==View.VISIBLE)fm_main_bottom1.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mySlidingPaneLayout.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);
        mySlidingPaneLayout.setLayoutParams(layoutParams);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentBottomShow(EventCommentBottomShow event) {
        fm_main_bottom1.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mySlidingPaneLayout.getLayoutParams();
        // Restores a 50dp bottom margin so the pane ends above the bar. At density 3 that is
        // 150px.
        layoutParams.setMargins(0,0,0,DisplayUtils.dpToPxRounded(50.0F));
        mySlidingPaneLayout.setLayoutParams(layoutParams);
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay event) {
        // Reacts only while the panel is collapsed. Unlike the other handlers, it calls start()
        // even on an existing animator, so rotation restarts from its initial angle. Both bars are
        // checked independently.
        if(sup_layout.getPanelState()==SlidingUpPanelLayout.PanelState.COLLAPSED){
            if(fm_main_bottom2.getVisibility()==View.VISIBLE){
                if(roundAnimator==null){
                    roundAnimator = AnimationUtil.createRotateAnimator(iv_round,15);
                    roundAnimator.start();
                }else{
                    roundAnimator.start();
                }
            }
            if(fm_main_bottom1.getVisibility()==View.VISIBLE){
                if(roundSubAnimator==null){
                    roundSubAnimator = AnimationUtil.createRotateAnimator(iv_round_sub,15);
                    roundSubAnimator.start();
                }else{
                    roundSubAnimator.start();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay event) {
        // Loads the new track's cover from getPath into both round images, using the circle
        // options from ImageOptions. It cancels both animators so rotation resets for the new
        // track until a play event starts it.
        BaseMusic currentMusic = event.getBaseMusic();
        RequestManager requestManager = Glide.with(MainActivity.this);
        requestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder.load(currentMusic.getPath());
        requestBuilder.into(iv_round);
        if (roundAnimator != null) roundAnimator.cancel();
        tv_main_bottom_music_name.setText(currentMusic.getName());
        tv_main_bottom_singer_name.setText(currentMusic.getSinger_name());

        // The VIP label's visibility follows the current track.
        VipHelper.setVipVisibility(tv_vip_play,currentMusic);
        RequestManager subRequestManager = Glide.with(MainActivity.this);
        subRequestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
        RequestBuilder<Bitmap> subRequestBuilder = subRequestManager.asBitmap();
        subRequestBuilder.load(currentMusic.getPath());
        subRequestBuilder.into(iv_round_sub);
        if (roundSubAnimator != null) roundSubAnimator.cancel();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay event) {
        // Starts or resumes both animators regardless of bar visibility or panel state, using the
        // same null, not running and paused cases.
        if (roundAnimator == null) {
            roundAnimator = AnimationUtil.createRotateAnimator(iv_round, 15);
            roundAnimator.start();
        } else if (!roundAnimator.isRunning()) {
            roundAnimator.start();
        } else if (roundAnimator.isPaused()) {
            roundAnimator.resume();
        }
        if(roundSubAnimator==null){
            roundSubAnimator = AnimationUtil.createRotateAnimator(iv_round_sub,15);
            roundSubAnimator.start();
        }else if(!roundSubAnimator.isRunning()){
            roundSubAnimator.start();
        }else if(roundSubAnimator.isPaused()){
            roundSubAnimator.resume();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayPause(EventPause event) {
        // Pauses the animators of both bars, since a play event starts both regardless of
        // visibility.
        if(roundAnimator!=null && !roundAnimator.isPaused()){
            roundAnimator.pause();
        }
        if(roundSubAnimator!=null && !roundSubAnimator.isPaused()){
            roundSubAnimator.pause();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenDrag(EventOpenDrag event){
        // Lets other components open the drag layout through an event.
        fm_drag.openDrag();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentHide(EventInterFragmentHide event) {
        // Leaving an inner fragment restores the main bar bottom2 and re-enables touch dragging.
        if(fm_main_bottom1.getVisibility()==View.VISIBLE)fm_main_bottom1.setVisibility(View.GONE);
        fm_main_bottom2.setVisibility(View.VISIBLE);
        fm_drag.setTouchDrag(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentShow(EventInterFragmentShow event) {
        // Status 10 keeps bottom1 hidden; any other status shows it. bottom2 is hidden and
        // dragging disabled in every case while an inner fragment is shown.
        if(event.getStatus()!= 10 ){
            fm_main_bottom1.setVisibility(View.VISIBLE);
        }
        fm_main_bottom2.setVisibility(View.GONE);
        fm_drag.setTouchDrag(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartPlayServices(EventStartPlayService event) {
        startMusicService();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpPaneEnableSliding(EventUpPaneEnableSliding event) {
        View view = event.getView();
        // Status 0 hands the event's view to the panel as its scrollable view and disables panel
        // touches. Any other status clears the view and re-enables touch.
        if(event.getStatus()==0){
            sup_layout.setScrollableView(view);
            sup_layout.setTouchEnabled(false);
        }else{
            sup_layout.setScrollableView(null);
            sup_layout.setTouchEnabled(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdatePlayProgress(EventUpdatePlayProgress event) {
        int progress = event.getCurrentPosition() * 100 / event.getDuration();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSkinSelected(EventSkinSelected event) {
    }

    /**
     * Sticky, so the last posted EventUserInfo is delivered on registration even if it was posted
     * before this activity existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo event) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        // A non-empty saved uid means a login. The check fires when the user info's login_imei
        // differs from this device's id; userInfo is read without a null check.
        String uid = SpUtils.getString("uid", "");

        // 账号已在其他设备登录时，延迟提示并退出登录
        if (!TextUtils.isEmpty(uid) && !TextUtils.equals(userInfo.getLogin_imei(), DeviceUtils.getDeviceId(this))) {
            Observable.timer(5L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> {
                LogUtil.debug("======================");
                // A failure building or showing the dialog is printed and swallowed, so
                // EventLoginOut is still posted.
                try {
                    CommonDialog commonDialog = new CommonDialog(MainActivity.this);
                    commonDialog.setIntroText("您的账号已在其他设备登录！");
                    commonDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventLoginOut());
            });
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with start_type notification_play opens the player panel. It calls the handler
        // directly with null, which is fine because onEventOpenPlay ignores its argument.
        String startType = intent.getStringExtra("start_type");
        if ("notification_play".equals(startType)){
            onEventOpenPlay(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPlay(EventOpenPlay event) {
        sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Permission results go to the updater; any exception is printed and ignored.
            AppUpdater.getInstance(this).onPermissionResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved type of 2000 forces a logout on every resume until something changes that value.
        if (SpUtils.getInt("type", 0) == 2000) {
            EventBus.getDefault().post(new EventLoginOut());
        }
        // The base URL is refreshed on each resume, before any requests made after coming back.
        NetworkUtils.refreshBaseUrl();
        if (ShareHelper.sharing) {
            LoadingDialog.dismissLoading();
            ShareHelper.sharing = false;
        }
    }

    /**
     * 添加新碎片并隐藏当前碎片
     */
    private void showFragment(Fragment fragment, int tabIndex) {
        // Adds the fragment and hides the old tab in one transaction. hideFragments reads
        // currentTabIndex before it is updated, so it hides the previous tab. Moving the
        // assignment above it would hide the fragment being added.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameContent, fragment);
        hideFragments(fragmentTransaction);
        currentTabIndex = tabIndex;
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Maps the stored index to its fragment. Index 2 would hide shopFragment, which this class
        // never assigns.
        if (currentTabIndex == 0) {
            fragmentTransaction.hide(homeFragment);
        } else if (currentTabIndex == 1) {
            fragmentTransaction.hide(libraryFragment);
        } else if (currentTabIndex == 2) {
            fragmentTransaction.hide(shopFragment);
        } else if (currentTabIndex == 3) {
            fragmentTransaction.hide(meFragment);
        }
    }

    /**
     * 隐藏其他碎片并显示已添加的碎片
     */
    private void switchTab(int currentTabIndex,Fragment hideFragment1, Fragment hideFragment2,Fragment hideFragment3,Fragment showFragment) {
        // The parameter shadows the field, so the early return compares the requested tab with the
        // stored one. The field is updated before commit.
        if (this.currentTabIndex == currentTabIndex) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.currentTabIndex = currentTabIndex;
        //先隐藏当前碎片对象
        if(hideFragment1!=null)transaction.hide(hideFragment1);
        if(hideFragment2!=null)transaction.hide(hideFragment2);
        if(hideFragment3!=null)transaction.hide(hideFragment3);
        transaction.show(showFragment);
        transaction.commit();
    }

    private void initPlaceholder() {
    }

}
