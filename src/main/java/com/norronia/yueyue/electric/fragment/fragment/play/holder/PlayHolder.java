/*
 * Drives the play page's spinning cover, blurred background, quality and VIP labels and audio
 * visualizer from playback events. The constructor binds the views, registers on the event bus,
 * builds the cover rotation, sizes the center area, requests record-audio permission before the
 * visualizer starts, and wires the clicks. EventFirstPrePlay loads the cover, tints the effect
 * view, blurs the background and sets the labels. Play, pause and first-play events move the
 * rotation and set isPlaying, which gates visualizer frames. The owner sets centerState and window
 * visibility and must call unregisterEvents at the end.
 */
package com.norronia.yueyue.electric.fragment.fragment.play.holder;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norronia.acoustics.palette.PaletteHelper;
import com.norronia.musiceffect.widget.EffectView;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventPlayBg;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.DeviceUtils;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.animation.AnimationUtil;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.playback.AudioRecorder;
import com.norronia.yueyue.electric.playback.MusicQualityManager;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.popup.QualityPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obbetec.PermissionRequester;
import obbetec.events.Callback2;

public class PlayHolder {

    @Bind(R.id.tv_singer_name)
    TextView tv_singer_name;

    @Bind(R.id.iv_root)
    ImageView iv_root;

    @Bind(R.id.tv_quality)
    TextView tv_quality;

    @Bind(R.id.tv_effect)
    TextView tv_effect;

    @Bind(R.id.fm_center_bg)
    FrameLayout fm_center_bg;

    @Bind(R.id.iv_center_header)
    ImageView iv_center_header;

    @Bind(R.id.effect)
    EffectView effect;

    @Bind(R.id.center_clear)
    FrameLayout fm_clear;

    @Bind(R.id.tv_audition)
    TextView tv_audition;
    /**
     * Only the value 1 lets a tap on fm_clear start the hide animation; the owner changes it
     * through setCenterState.
     */
    int centerState = 1;
    Activity activity;
    ObjectAnimator rotateAnimator;
    /**
     * Created only when the permission callback calls startAudioVisualizer, so it can still be
     * null in unregisterEvents.
     */
    private AudioRecorder audioRecorder;
    private boolean supportsVisualizer;
    private boolean isPlaying;
    private boolean isWindowVisible;
    /**
     * 1 means normal and 2 high quality, matching tv_quality; it starts at 0 and is set on every
     * EventFirstPrePlay and flipped by the quality dialog.
     */
    private int qualityLevel;


    public PlayHolder(Activity activity, View inflate) {

        this.activity = activity;

        ButterKnife.bind(this, inflate);

        EventBusHelper.register(this);

        // Built here but first started by onEventFirstPlay.
        rotateAnimator = AnimationUtil.createRotateAnimator(iv_center_header, 20);

        initEffectView();

        initClickListeners();
    }

    /**
     * Restarts the current track at its own index so the current quality setting is used, then
     * names the active quality; any level other than 2 is announced as normal quality.
     */
    private void showQualitySwitchedToast() {
        MusicPlayService.instance.stopPlayer();
        MusicPlayService.instance.playAt(MusicPlayService.instance.getPlayIndex());

        String quality = qualityLevel == 2 ? "高品音质" : "普通音质";
        ToastUtil.instance.showMessageInContext(activity, "已为您切换至\n" + quality + "音乐");
    }

    private void initEffectView() {
        effect.init();
        // Posting defers the sizing until after layout, when getWidth is no longer 0; the center
        // frame becomes square and the cover half its width.
        fm_center_bg.post(() -> {
            ViewGroup.LayoutParams lp = fm_center_bg.getLayoutParams();
            lp.height = fm_center_bg.getWidth();
            fm_center_bg.setLayoutParams(lp);

            lp = iv_center_header.getLayoutParams();
            lp.height = lp.width = fm_center_bg.getWidth() / 2;
            iv_center_header.setLayoutParams(lp);

            // The effect radius is the cover radius plus a tenth, with integer division: width 600
            // gives a 300 cover, radius 150, then 165.
            int radius = lp.width / 2;
            radius += radius / 10;
            effect.setRadius(radius);
        });

        // The visualizer is started only from reset; execute only shows a toast asking for the
        // recording permission.
        PermissionRequester.request(activity, new Callback2() {
            @Override
            public void execute() {
                ToastUtil.instance.showMessage("请打开录音权限");
            }

            @Override
            public void reset() {
                startAudioVisualizer();
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    private void initClickListeners() {
        tv_audition.setOnClickListener(v -> {
            // An empty uid means no login, so the user goes to login instead; otherwise the uid is
            // appended to the VIP URL and WebActivity2 opens it with the pay flag set.
            String uid = SpUtils.getString("uid", "");
            if ("".equals(uid)) {
                ToastUtil.instance.showMessageInContext(activity, "请先登录");
                LoginHelper.startLoginActivity();
                return;
            }
            Intent intent = new Intent(activity, WebActivity2.class);
            intent.putExtra("url", ApiConstants.OPEN_VIP_URL + uid);
            intent.putExtra("title", "开通VIP");
            intent.putExtra("pay", true);
            activity.startActivity(intent);
        });

        tv_quality.setOnClickListener(v -> {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();

            // With no user info or a VIP status other than "1", only the quality popup is shown;
            // the dialog below is for VIP users.
            if (userInfo == null || !"1".equals(userInfo.getVip_status())) {
                QualityPopupWindow popupWindow = new QualityPopupWindow(activity);
                popupWindow.showAtLocation(tv_quality, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return;
            }

            BaseMusic baseMusic = MusicPlayService.instance.getCurrentMusic();
            if (baseMusic == null) {
                ToastUtil.instance.showMessage("还没有播放歌曲哟");
                return;
            }

            final String id = baseMusic.getId();

            String introText;
            // A track that exists in storage and is also recorded as downloaded keeps its quality,
            // so the dialog only informs; the sure listener repeats this check and returns.
            if (StoragePaths.isMusicDownloaded(baseMusic) && UserManager.getInstance().isDownloaded(id)) {
                introText = "已下载的音乐无需切换音质";
            } else if (qualityLevel == 2) {
                introText = "点击切换为普通音质";
            } else {
                introText = "您已是VIP用户,可享受高品音质\n点击确定即可切换为高品音质";
            }

            CommonDialog commonDialog = new CommonDialog(activity);
            commonDialog.setIntroText((CharSequence) introText);
            commonDialog.setSureListener(() -> {

                // 无需切换
                if (StoragePaths.isMusicDownloaded(baseMusic) && UserManager.getInstance().isDownloaded(id)) {
                    return;
                }

                // The level flips 1 to 2 or 2 to 1 and is stored in MusicQualityManager; if it is
                // still 0, nothing is stored, but the track is restarted anyway.
                if (qualityLevel == 1) {
                    tv_quality.setText("高品音质");
                    qualityLevel = 2;
                    MusicQualityManager.getInstance().setQuality(qualityLevel);
                } else if (qualityLevel == 2) {
                    tv_quality.setText("普通音质");
                    qualityLevel = 1;
                    MusicQualityManager.getInstance().setQuality(qualityLevel);
                }

                showQualitySwitchedToast();
            });
            commonDialog.show();
        });

        fm_clear.setOnClickListener(v -> {
            // Only centerState 1 allows the hide. CenterHideListener hides both frames when the
            // fly animation ends, while EventPlayBg(0) is posted at once, not after the animation.
            if (centerState != 1) {
                return;
            }
            AnimationUtil.flyToView(fm_center_bg, fm_clear, new CenterHideListener(this));
            EventBus.getDefault().post(new EventPlayBg(0));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext eventDownloadNext) {

        // Restarts playback when the finished download is the track now playing, unless the high
        // quality setting is on; for example, the playing id at quality 1 restarts, while another
        // id or quality 2 does nothing.
        BaseMusic musicPlaying = MusicPlayService.instance.getCurrentMusic();

        if (musicPlaying == null) {
            return;
        }

        if (!musicPlaying.getId().equals(eventDownloadNext.getMusicDownload().getId())) {
            return;
        }

        if (MusicQualityManager.getInstance().getQuality() == 2) {
            return;
        }

        showQualitySwitchedToast();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay eventFirstPlay) {
        rotateAnimator.start();
        isPlaying = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPrePlay) {
        BaseMusic baseMusic = eventFirstPrePlay.getBaseMusic();
        // The options from ImageOptions.getCircleOptions become this request manager's defaults
        // before asBitmap, so they apply to the cover request built below.
        RequestManager requestManager = Glide.with(activity);
        requestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
        RequestBuilder<Bitmap> builderBitmap = requestManager.asBitmap();
        builderBitmap.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
                    boolean isFirstResource) {

                // If PaletteHelper gives no swatch, getRgb throws NullPointerException; it is
                // caught, and the effect view keeps its earlier color.
                try {
                    int color = PaletteHelper.getSwatch(bitmap, 4).getRgb();
                    effect.setColor(color);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Blur the cover twice and scale it down in the background, then show it as the page background
                rx.Observable<Bitmap> bitmapObservable = rx.Observable.create((rx.Observable.OnSubscribe<Bitmap>) emitter -> {
                    // Each in-between bitmap is recycled once the next one exists; the cover
                    // bitmap itself is left alone, since Glide still shows it in iv_center_header.
                    Bitmap blur1 = BitmapUtils.blurBitmap(activity, bitmap, 25f);
                    Bitmap blur2 = BitmapUtils.blurBitmap(activity, blur1, 25f);
                    BitmapUtils.recycleBitmap(blur1);
                    Bitmap scaled1 = BitmapUtils.scaleBitmap(blur2, 20);
                    BitmapUtils.recycleBitmap(blur2);
                    emitter.onNext(scaled1);
                    emitter.onCompleted();
                });

                // subscribeOn runs the blur on the io scheduler, and observeOn hands the result to
                // the main thread for setImageBitmap.
                bitmapObservable
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(
                                blurred -> {
                                    iv_root.setImageBitmap(blurred);
                                });


                // Returning false lets Glide go on to put the bitmap into iv_center_header.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Bitmap> target,
                    boolean isFirstResource) {
                return false;
            }
        });
        builderBitmap.load(baseMusic.getPath());
        builderBitmap.into(iv_center_header);
        tv_singer_name.setText(baseMusic.getSinger_name());
        // A new track stops any running rotation; onEventFirstPlay starts it again from the
        // beginning.
        if (rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }

        BaseMusic baseMusic1 = eventFirstPrePlay.getBaseMusic();
        String musicId = baseMusic1.getId();

        // High quality is shown when the global setting is 2 or the track is downloaded, the same
        // check the quality dialog uses.
        if (MusicQualityManager.getInstance().getQuality() == 2
                || (StoragePaths.isMusicDownloaded(baseMusic1) && UserManager.getInstance().isDownloaded(musicId))) {
            tv_quality.setText("高品音质");
            qualityLevel = 2;
        } else {
            tv_quality.setText("普通音质");
            qualityLevel = 1;
        }

        if (VipHelper.isVipOnly(baseMusic1)) {
            tv_audition.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(
                    "VIP专属歌曲60秒试听中，开通VIP畅听完整版");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity,
                    R.color.colorAccent));
            // The accent color covers index 14 to the end, which is the text after the comma.
            spannableString.setSpan(colorSpan, 14, spannableString.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_audition.setText(spannableString);
        } else {
            tv_audition.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause eventPause) {
        // pause keeps the current angle, so resume in onEventPlay goes on from there; with
        // isPlaying false, visualizer frames are dropped.
        rotateAnimator.pause();
        isPlaying = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay eventPlay) {
        rotateAnimator.resume();
        isPlaying = true;
    }

    public void startAudioVisualizer() {
        audioRecorder = new AudioRecorder();

        // The visualizer is only drawn on API 26+ with enough memory
        supportsVisualizer = DeviceUtils.getSdkInt() >= Build.VERSION_CODES.O
                && DeviceUtils.getTotalMemory() > 5 * 1000 * 1024;

        audioRecorder.start(activity, new AudioRecorder.VisualizerListener() {
            @Override
            public void onWaveData(byte[] wave) {
                // Frames keep arriving; one is drawn only while playing, with the window visible
                // and on a supported device.
                if (!isPlaying || !isWindowVisible || !supportsVisualizer) {
                    return;
                }
                effect.updateWaveform(wave);
            }

            @Override
            public void onFftData(byte[] fft) {
                if (!isPlaying || !isWindowVisible || !supportsVisualizer) {
                    return;
                }
                effect.updateFft(fft);
            }
        });
    }

    /**
     * Must be called by the owner when the screen goes away, since the constructor registered this
     * holder; it also releases the visualizer.
     */
    public void unregisterEvents() {
        EventBusHelper.unregister(this);
        if (audioRecorder != null) {
            audioRecorder.release();
        }
    }

    public void setCenterState(int centerState) {
        this.centerState = centerState;
    }

    /**
     * Starts false, so no visualizer frame is drawn until the owner passes true here.
     */
    public void setWindowVisible(boolean windowVisible) {
        isWindowVisible = windowVisible;
    }
}
