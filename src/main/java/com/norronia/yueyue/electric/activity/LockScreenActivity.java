/*
 * Shows the current track over the lock screen with previous, play/pause and next controls, and
 * closes when the sliding layout reports a finishing swipe. onCreate lets the window appear over
 * the keyguard, binds views, registers for play events and fills the views from MusicPlayService.
 * After that, the screen follows playback only through the EventBus handlers. A pre-play event
 * shows a spinner and the new track's details, and a first-play event swaps the spinner for the
 * status icon. Pause and play events switch the icon and pause or resume the spinning cover.
 */
package com.norronia.yueyue.electric.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseNoSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.animation.AnimationUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.SlidingFinishLayout;
import com.norronia.yueyue.electric.image.ImageOptions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenActivity extends BaseNoSwipeNoFragmentActivity {


    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.tv_music_name)
    TextView tv_music_name;
    @Bind(R.id.tv_singer_name)
    TextView tv_singer_name;
    @Bind(R.id.iv_play_up)
    ImageView iv_play_up;
    //播放暂停图标
    @Bind(R.id.iv_play_status)
    ImageView iv_play_status;
    //播放暂停圆盘背景图标
    @Bind(R.id.iv_play_status_circle)
    ImageView iv_play_status_circle;

    @Bind(R.id.pb_pre_play)
    ProgressBar pb_pre_play;

    @Bind(R.id.iv_play_next)
    ImageView iv_play_next;
    @Bind(R.id.fm_center_bg)
    FrameLayout fm_center_bg;
    @Bind(R.id.iv_center_header)
    ImageView iv_center_header;
    @Bind(R.id.slidingFinishLayout)
    SlidingFinishLayout slidingFinishLayout;

    /**
     * Rotates the round cover. It stays null until a track is current or a new track is prepared.
     */
    ObjectAnimator rotationAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setTransparent(this);

        // The window flags let the activity appear over the keyguard. From API 27 on,
        // setShowWhenLocked is called as well.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }

        setContentView(2131427371);
        ButterKnife.bind(this);
        // Unregistered again in onDestroy. The handlers below run on the main thread because they
        // change views.
        EventBusHelper.register(this);
        slidingFinishLayout.setTouchView(slidingFinishLayout);
        initMusicView();
        initListeners();
    }

    private void initMusicView() {

        // With no current track the views keep their layout defaults and the animator is not
        // created here.
        BaseMusic currentMusic = MusicPlayService.instance.getCurrentMusic();

        if (currentMusic == null) {
            return;
        }

        rotationAnimator = AnimationUtil.createRotateAnimator(iv_center_header, 20);

        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) fm_center_bg.getLayoutParams();
        // The cover frame is made square at two thirds of MainActivity.screenWidth; for example,
        // 1080 gives 720 px per side.
        headerLayoutParams.width = MainActivity.screenWidth * 2 / 3;
        headerLayoutParams.height = headerLayoutParams.width;
        fm_center_bg.setLayoutParams(headerLayoutParams);

        tv_music_name.setText(currentMusic.getName());
        tv_singer_name.setText(currentMusic.getSinger_name());
        // Both branches load the same round cover. They differ only in which skin icon goes on
        // iv_play_status and whether the animator is started or paused.
        if (MusicPlayService.instance.isPlaying()) {

            RequestManager requestManager = Glide.with(this);
            requestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

            requestBuilder.load(currentMusic.getPath())
                    .into(iv_center_header);

            SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_suspend");
            rotationAnimator.start();
        } else {
            RequestManager requestManager = Glide.with(this);
            requestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

            requestBuilder.load(currentMusic.getPath())
                    .into(iv_center_header);


            SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_play");
            rotationAnimator.pause();
        }

    }

    private void initListeners() {
        // These clicks only call the play service and change no views themselves. The status icon
        // and the animator change only in the event handlers below.
        slidingFinishLayout.setOnSildingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                finish();
            }
        });
        iv_play_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayService.instance.playPrevious();
            }
        });
        iv_play_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayService.instance.playNext();
            }
        });
        iv_play_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayService.instance.togglePlayPause();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the subscriber removed before super.onDestroy. The animator is
        // cancelled only if it was created and started.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        if (rotationAnimator != null && rotationAnimator.isStarted()) {
            rotationAnimator.cancel();
        }
        super.onDestroy();
    }

    // The back key is ignored on the lock screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Ends the waiting state set by onEventFirstPrePlay: it hides the circle and progress bar,
     * shows the status icon with the suspend image and starts the spin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay event) {
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_suspend");
        iv_play_status_circle.setVisibility(View.GONE);

        pb_pre_play.setVisibility(View.GONE);
        iv_play_status.setVisibility(View.VISIBLE);
        rotationAnimator.start();
    }

    /**
     * A new track is being prepared. Its cover and names are shown at once, and the status icon is
     * swapped for the progress bar and circle. The spin is cancelled so the next first-play event
     * starts it from the beginning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay event) {
        BaseMusic music = event.getBaseMusic();

        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

        requestBuilder.load(music.getPath())
                .into(iv_center_header);


        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_play");
        iv_play_status_circle.setVisibility(View.VISIBLE);
        pb_pre_play.setVisibility(View.VISIBLE);
        iv_play_status.setVisibility(View.GONE);

        tv_singer_name.setText(music.getSinger_name());
        tv_music_name.setText(music.getName());
        if (rotationAnimator == null) {
            rotationAnimator = AnimationUtil.createRotateAnimator(iv_center_header, 20);
        }
        if (rotationAnimator.isStarted()) {
            rotationAnimator.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause event) {
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_play");
        rotationAnimator.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay event) {
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_suspend");
        // A cancelled or never-started animator is started afresh. One that was paused mid-turn
        // resumes from where it stopped.
        if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        } else {
            rotationAnimator.resume();
        }
    }
}
