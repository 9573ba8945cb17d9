/*
 * Full-screen player page that mirrors playback state and routes the user's player actions. Views
 * are bound and the saved play mode is restored in onCreateView, while PlayHolder, the two-page
 * pager and its dots are built in onViewCreated. EventFirstPrePlay, EventFirstPlay, EventPlay,
 * EventPause and EventUpdatePlayProgress drive the track name, loading spinner, status icon and
 * seek bar. Controls call MusicPlayService.instance directly or post bus events. currentMusic is
 * set only by EventFirstPrePlay. The share, like, download, collect, timer and comment actions
 * check it first, and the like and music-info handlers ignore events whose id differs from it.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventClosePlay;
import com.norronia.yueyue.electric.entity.event_bus.EventClosedPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventPlayBg;
import com.norronia.yueyue.electric.entity.event_bus.EventSkinSelected;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventUpdatePlayProgress;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventMusicInfo;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventMusicInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZan;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZanCancel;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZanCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.zan.EventZanIOE;
import com.norronia.yueyue.electric.fragment.fragment.comment.CommentFragment;
import com.norronia.yueyue.electric.fragment.fragment.play.holder.PlayHolder;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.animation.AnimationUtil;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.playback.MusicBoxManager;
import com.norronia.yueyue.electric.playback.MusicQualityManager;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.time.TimeFormatter;
import com.norronia.yueyue.electric.utils.download.DownloadUtils;
import com.norronia.yueyue.electric.widget.StrokeTextView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.share.ShareHelper;
import com.norronia.yueyue.electric.widget.popup.PlayListPopupWindow;
import com.norronia.yueyue.electric.widget.popup.TimerPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayFragment extends BaseFragment {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.vp_play)
    ViewPager vp_play;

    /**
     * Kept so the timer popup can anchor on the whole page.
     */
    View rootView;
    /**
     * Null until onViewCreated runs. The page-change listener, onResume and onStop all call it
     * without a null check, and onDestroyView releases its subscriptions.
     */
    PlayHolder playHolder;

    /**
     * Null until the first EventFirstPrePlay arrives, so each handler that reads it checks for
     * null first.
     */
    BaseMusic currentMusic;

    @Bind(R.id.iv_play_share)
    ImageView iv_play_share;
    @Bind(R.id.tv_music_name)
    TextView tv_music_name;
    @Bind(R.id.sb_play)
    SeekBar sb_play;
    @Bind(R.id.iv_play_model)
    ImageView iv_play_model;
    @Bind(R.id.iv_play_up)
    ImageView iv_play_up;
    @Bind(R.id.iv_play_next)
    ImageView iv_play_next;
    @Bind(R.id.iv_play_list)
    ImageView iv_play_list;
    @Bind(R.id.iv_play_zan)
    CustomDrawableTextView iv_play_zan;
    @Bind(R.id.iv_play_download)
    CustomDrawableTextView iv_play_download;
    @Bind(R.id.iv_play_collection)
    CustomDrawableTextView iv_play_collection;
    @Bind(R.id.iv_play_timing)
    CustomDrawableTextView iv_play_timing;
    @Bind(R.id.iv_play_comment)
    CustomDrawableTextView iv_play_comment;

    @Bind(R.id.iv_play_status)
    ImageView iv_play_status;
    /**
     * Its visibility doubles as a "track still preparing" flag. EventFirstPrePlay shows it and
     * EventFirstPlay hides it, and the download and collect buttons refuse to act while it is
     * visible.
     */
    @Bind(R.id.iv_play_status_circle)
    ImageView iv_play_status_circle;
    @Bind(R.id.pb_pre_play)
    ProgressBar pb_pre_play;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the fragment machinery attaches
        // the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_play, null, false);
        ButterKnife.bind(this, rootView);

        // Registration is tied to the view lifecycle and undone in onDestroyView, so subscribers
        // only run while the bound views exist.
        EventBusHelper.register(this);

        // Needs the ButterKnife binding above, because both calls touch bound views.
        restorePlayState();
        initListeners();
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and this fragment leaves the bus before PlayHolder drops its own
        // subscriptions. The null check covers a view destroyed before onViewCreated ran.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        if(playHolder!=null) {
            playHolder.unregisterEvents(); // 取消注册 PlayHolder 的 EventBus
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSkinSelected(EventSkinSelected eventReceived) {
    }

    /**
     * Fades the holder layout with the swipe, moves the blue dot to the selected page and tells
     * PlayHolder which page is now showing.
     */
    class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // With two pages, scrolling between page 0 and page 1 reports i = 0, so alpha follows
            // the offset v. At page 0 the holder is invisible, halfway it is 0.5, and once settled
            // on page 1 (i = 1, v = 0) the other branch gives 1 - 0 = 1, fully visible.
            if(i != 0 && i != 2) {
                rl_play_holder.setAlpha(1 - v);
            } else {
                rl_play_holder.setAlpha(v);
            }
        }

        @Override
        public void onPageSelected(int i) {
            // currentPage still holds the previously selected page here. The checks skip
            // recoloring when the dots are not built yet or the old index is out of range.
            if(dotViews!=null) {
                if(currentPage >= 0 && currentPage<dotViews.size()) {
                    dotViews.get(currentPage).setBackgroundResource(R.drawable.shape_point_gray);
                    dotViews.get(i).setBackgroundResource(R.drawable.shape_point_blue);
                }
            }
            // Must follow the recoloring, which needs the old index to gray out the old dot.
            currentPage = i; // 更改 currentPage 到新位置

            // 调用 PlayHolder 的更新方法
            playHolder.setCenterState(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * One dot per pager page, in page order, so onPageSelected can index it by page position.
     */
    private ArrayList<View> dotViews;
    @Bind(R.id.ll_vp_dot)
    LinearLayout ll_vp_dot;

    /**
     * Needs the pager adapter to be set already, because the count comes from it. Dot 1 starts
     * blue to match the pager opening on item 1. Even-index dots get a right margin of one dot
     * width, so with two pages dot 0 is followed by a gap and dot 1 has none.
     */
    private void initDots() {
        dotViews = new ArrayList<>();
        ViewPager vp_play_activity = vp_play;
        // The dimension is rounded to whole pixels and used as dot width, height and gap.
        int float_width = Math.round(getResources().getDimension(R.dimen.px_dp_dot_play));
        for(int i = 0; i<vp_play_activity.getAdapter().getCount(); ++i) {
            View view = new View(getActivity());
            if(i == 1) {
                view.setBackgroundResource(R.drawable.shape_point_blue);
            } else {
                view.setBackgroundResource(R.drawable.shape_point_gray);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(float_width, float_width);
            if(i%2 == 0) {
                params.setMargins(0, 0, float_width, 0);
            }
            ll_vp_dot.addView(view, params);
            dotViews.add(view);
        }
    }

    /**
     * Index of the page whose dot is currently blue, read by onPageSelected before being
     * overwritten.
     */
    int currentPage; // 默认的 currentPage 是 0

    @Bind(R.id.rl_play_holder)
    RelativeLayout rl_play_holder;

    /**
     * Page 0 is the left content page and page 1 a blank page, and the pager opens on page 1.
     */
    private void initViewPager() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new PlayLeftFragment());
        mFragments.add(new PlayBlankFragment());

        vp_play.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });

        vp_play.addOnPageChangeListener(new ViewPagerOnPageChangeListener());

        // A limit of size - 1, which is 1 here, keeps both child fragments alive instead of
        // recreating them on swipe.
        vp_play.setOffscreenPageLimit(mFragments.size()-1);
        // The listener is already attached, so any selection callback from this call reaches
        // onPageSelected. dotViews is still null at that point, so only currentPage and PlayHolder
        // are updated.
        vp_play.setCurrentItem(1);
    }

    /**
     * Restores the saved mode without a toast and shows the play icon. Only the playback event
     * handlers change that icon afterwards.
     */
    private void restorePlayState() {
        // 播放模式
        setPlayModel(SpUtils.getInt("play_model",0),false);
        // 播放状态
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_play");
    }
    private void initListeners() {
        // 返回按钮
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventClosePlay()); // 关闭当前页面
            }
        });

        // 分享按钮
        iv_play_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMusic == null) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "还没有歌曲哦");
                    return;
                }

                // 获取要分享的歌曲和基础信息
                String actualStreamUrl = MusicQualityManager.getInstance().getStreamUrl(currentMusic);
                String filename = "1";
                String singerNameStr = "";
                String nameStr = currentMusic.getName();
                String musicPath = currentMusic.getPath();
                String mid = currentMusic.getId();
                String singer = "来自乐听音乐网：www.music-site.example";
                String type_id = "1";

                // iv_play_timing serves as the anchor view passed to the share helper.
                ShareHelper.share(getActivity(), iv_play_timing, actualStreamUrl, filename, singerNameStr, nameStr, musicPath, singer,
                        mid,type_id  );
            }
        });

        iv_play_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this click changes the icon. Only the EventPlay, EventPause,
                // EventFirstPrePlay and EventFirstPlay handlers swap it.
                MusicPlayService.instance.togglePlayPause();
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

        iv_play_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through modes 0, 1 and 2. For example, a stored 2 becomes 3, wraps to 0,
                // and setPlayModel then saves 0 and shows its toast.
                int current_played_model = SpUtils.getInt("play_model",0);
                current_played_model++;
                if(current_played_model > 2) {
                    current_played_model = 0;
                }
                setPlayModel(current_played_model, true);
            }
        });
        // 进度条滑动监听
        sb_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // 如果用户在拖动进度条的时候
                if (b) {
                    if (MusicPlayService.instance.isStarted()) {
                        // Maps the bar position to milliseconds, multiplying before dividing so
                        // integer division does not lose precision. With max 100, progress 25 and
                        // a 200000 ms duration, this gives 50000 ms.
                        String play_time = TimeFormatter.formatTime(progress
                                * MusicPlayService.instance.getDuration() / seekBar.getMax());
                        tv_play_time.setText(play_time);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // For an encrypted track, touching the bar only opens the VIP dialog and returns
                // before the progress thread is stopped.
                if (MusicPlayService.instance.isStarted()
                        && MusicPlayService.instance.isEncrypted()) {
                    VipHelper.showVipDialog(getActivity(), rl_play_holder);

                    return;
                }

                if (MusicPlayService.instance.isStarted()
                        && MusicPlayService.instance.isPlaying()) {
                    // Stops the progress thread so EventUpdatePlayProgress does not move the thumb
                    // while the user is dragging it.
                    MusicPlayService.instance.stopProgressThread(); // 拖动进度条时停止进度更新线程
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MusicPlayService.instance.isStarted()) {
                    // Uses the same scaling as onProgressChanged to turn the released position
                    // into a seek target in milliseconds.
                    int pos = seekBar.getProgress()
                            * MusicPlayService.instance.getDuration()
                            / seekBar.getMax();
                    MusicPlayService.instance.seekTo(pos);

                    // Playback is resumed through startPlayback only if it was playing, so a
                    // paused track stays paused at the new position.
                    if (MusicPlayService.instance.isPlaying()) {
                        MusicPlayService.instance.startPlayback();
                    }
                } else {
                    // With nothing started there is nothing to seek, so the thumb snaps back to
                    // the start.
                    seekBar.setProgress(0);
                }
            }

        });
        iv_play_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each click and shown at the bottom centre of the window.
                PlayListPopupWindow popupWindow = new PlayListPopupWindow(getActivity());
                popupWindow.showAtLocation(iv_play_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });

        // 点赞按钮
        iv_play_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 未登录的让去登录
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录哦");
                    LoginHelper.startLoginActivity();
                    return;
                }

                if (currentMusic == null) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "还没有歌曲哦");
                    return;
                }

                String mid = currentMusic.getId();
                // The tag is written only by showZanState and showUnzanState, and stays null until
                // the first music-info result arrives. The outcome of the request is handled by
                // the id-filtered EventZan and EventZanIOE subscribers.
                String state = (String) iv_play_zan.getTag();
                if (state == null || state.equals("un_zan")) {
                    MusicApi.getInstance().zan(mid);
                } else {
                    MusicApi.getInstance().zan(mid);
                }
            }
        });

        // 下载按钮
        iv_play_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) { // 未登录提示登录
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }

                // Downloading needs a loaded track that has finished preparing. In every other
                // case the user gets the "no song yet" toast.
                if (!(iv_play_status_circle.getVisibility() == View.VISIBLE)
                        && currentMusic != null) {
                    // The download utility takes a list, so the single current track is wrapped in
                    // one.
                    List<BaseMusic> musicList = new ArrayList<>();
                    musicList.add(currentMusic);
                    DownloadUtils.getInstance().checkPermissionAndDownload(
                            v, currentMusic.getId(), musicList);
                } else {
                    ToastUtil.instance.showMessageInContext(getActivity(), "还没有歌曲哦");
                }
            }
        });

        // 收藏按钮
        iv_play_collection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }

                // Uses the same readiness rule as download before opening the add-to-box popup
                // anchored on the button.
                if (!(iv_play_status_circle.getVisibility() == View.VISIBLE)
                        && currentMusic != null) {
                    MusicBoxManager.getInstance().showAddToBoxPopup(v, currentMusic.getId());
                } else {
                    ToastUtil.instance.showMessageInContext(getActivity(), "还没有歌曲哦");
                }
            }
        });

        // 计时按钮
        iv_play_timing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentMusic == null) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "还没有歌曲哦");
                    return;
                }

                TimerPopupWindow timerPopupWindow = new TimerPopupWindow(getActivity());
                // Anchored on rootView and shown at the bottom centre of the page.
                timerPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // 评论按钮
        iv_play_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentMusic == null) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "还没有歌曲哦");
                    return;
                }

                // Closes the player first, then opens the comment page 200 ms later from the
                // posted Runnable.
                EventBus.getDefault().post(new EventClosePlay());

                // 延迟200ms再打开页面
                iv_play_comment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable reads currentMusic when it runs, not at click time, so a
                        // track change during the delay opens comments for the new track.
                        EventBus.getDefault().post(new EventInterFragmentShow(10));
                        CommentFragment commentFragment = new CommentFragment();
                        Bundle bundle = new Bundle();
                        // The tag key marks the player as the caller, and the remaining keys
                        // describe the current track for CommentFragment.
                        bundle.putString("tag", "PlayFragment");
                        bundle.putString("type", "1");
                        bundle.putString("type_id", currentMusic.getId());
                        bundle.putString("path", currentMusic.getPath());
                        bundle.putString("name", currentMusic.getName());
                        bundle.putString("singer", currentMusic.getSinger_name());
                        bundle.putString("singer_id", currentMusic.getSinger_id());
                        // The whole BaseMusic object is passed as a Serializable alongside the
                        // separate string fields.
                        bundle.putSerializable("baseMusic", currentMusic);

                        commentFragment.setArguments(bundle);
                        EventBus.getDefault().post(new EventOpenMainSliding(null, commentFragment));
                    }
                }, 200);
            }
        });
    }

    /**
     * 设置播放模式 0-列表循环 1-单曲循环 2-随机播放
     */
    private void setPlayModel(int play_model, boolean is_show_text) {
        // For a value outside 0 to 2, the icon stays unchanged, the toast text is empty, and the
        // value is still saved.
        String info = "";
        if (play_model == 0) {
            iv_play_model.setImageResource(R.drawable.icon_play_list);
            info = "列表循环";
        } else if (play_model == 1) {
            iv_play_model.setImageResource(R.drawable.icon_play_loop);
            info = "单曲循环";
        } else if (play_model == 2) {
            iv_play_model.setImageResource(R.drawable.icon_play_random);
            info = "随机播放";
        }
        if (is_show_text) {
            ToastUtil.instance.showMessageInContext(getActivity(), info);
        }

        // The saved value is what the mode button reads to pick the next mode, and what
        // restorePlayState reads at startup.
        SpUtils.putInt("play_model", play_model);
    }

    private void refreshMusicInfo() {
        loadMusicInfo();
    }

    private void loadMusicInfo() {
        if (currentMusic == null) return;
        // The detail result is applied by the EventMusicInfo and EventMusicInfoIOE handlers, and
        // only when its id still matches currentMusic.
        MusicApi.getInstance().loadMusicDetail(currentMusic.getId());
    }

    @Bind(R.id.tv_play_time)
    StrokeTextView tv_play_time;

    @Bind(R.id.tv_play_duration)
    StrokeTextView tv_play_duration;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdatePlayProgress(EventUpdatePlayProgress e) {
        int currentPosition = e.getCurrentPosition();
        int duration = e.getDuration();

        // Scales the position onto the bar and expects a positive duration. With max 1000,
        // position 30000 and duration 120000, progress is 250.
        int progress = sb_play.getMax() * currentPosition / duration;
        sb_play.setProgress(progress);

        String timeStr = TimeFormatter.formatTime(currentPosition);
        String durationStr = TimeFormatter.formatTime(duration);

        tv_play_time.setText(timeStr);
        tv_play_duration.setText(durationStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause e) {
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_play");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay e) {
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_suspend");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay e) {
        // Starts the loading state for the new track: the ring and spinner are shown and the play
        // button is hidden until EventFirstPlay restores it.
        currentMusic = e.getBaseMusic();
        tv_music_name.setText(currentMusic.getName());
        sb_play.setProgress(0);
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_play");
        iv_play_status_circle.setVisibility(View.VISIBLE);
        pb_pre_play.setVisibility(View.VISIBLE);
        iv_play_status.setVisibility(View.GONE);

        // Logs the play and requests comment count and like state for the new track.
        reportPlay();
        refreshMusicInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay e) {
        SkinManager.getInstance().applyImageSrc(iv_play_status, "icon_play_suspend");
        iv_play_status_circle.setVisibility(View.GONE);
        pb_pre_play.setVisibility(View.GONE);
        iv_play_status.setVisibility(View.VISIBLE);
    }

    private void reportPlay() {
        MusicApi.getInstance().addEventLog(2, currentMusic.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayBg(EventPlayBg e) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor e) {
        // Only the liked state uses the theme color, so only that state is redrawn after a skin
        // color change.
        String state = (String) iv_play_zan.getTag();
        if (state != null && state.equals("zan")) {
            showZanState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosedPlay(EventClosedPlay e) {
        // Returns the pager to the blank page, so the player reopens on its default view.
        vp_play.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicInfo(EventMusicInfo e) {
        if (currentMusic == null) return;
        if (!e.getId().equals(currentMusic.getId())) return;

        // A null or empty count becomes "0", a count of 999 or more is capped at "999", and "0" is
        // then hidden. For example, "1500" is shown as the label plus "(999)". A non-numeric count
        // throws NumberFormatException from parseInt.
        String comment_num = e.getMusicInfo().getComment_num();
        if (comment_num == null || "".equals(comment_num)) {
            comment_num = "0";
        }
        int int_comment_num = Integer.parseInt(comment_num);
        if (int_comment_num >= 999) {
            comment_num = 999 + "";
        }
        if("0".contains(comment_num)) { // 评论数为 0 时不显示数字
            comment_num = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder("评论");
        float textSize = iv_play_comment.getTextSize();
        // The count is drawn at 80% of the button's text size, so 40 px text gives a 32 px count.
        int int_textSize = (int) Math.round(textSize * 0.8); // 四舍五入
        if (!TextUtils.isEmpty(comment_num)) { // 仅当评论数不为空时添加
            ssb.append("(" + comment_num + ")");
            // The span starts at index 2, just after the two-character label, so only the
            // bracketed count is shrunk.
            ssb.setSpan(new AbsoluteSizeSpan(int_textSize), 2, ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        iv_play_comment.setText(ssb);

        // Only "1" means liked. Null or any other value shows the unliked state.
        String zan_status = e.getMusicInfo().getZan_status();
        if ("1".equals(zan_status)) {
            showZanState();
        } else {
            showUnzanState();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicInfoIOE(EventMusicInfoIOE e) {
        if (currentMusic == null) return;
        if (!e.getId().equals(currentMusic.getId())) return;

        // When the detail request fails, the button falls back to the unliked state.
        showUnzanState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZan(EventZan e) {
        if (currentMusic == null) return;
        if (!e.getId().equals(currentMusic.getId())) return;

        showZanState();

        AnimationUtil.startPulseAnimation(iv_play_zan);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZanIOE(EventZanIOE e) {
        if (currentMusic == null) return;
        if (!e.getId().equals(currentMusic.getId())) return;

        // Shows the server message if there is one, otherwise a generic "like failed" toast.
        if (TextUtils.isEmpty(e.getMsg())) {
            ToastUtil.instance.showMessageInContext(getActivity(), "点赞失败");
        } else {
            ToastUtil.instance.showMessageInContext(getActivity(), e.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZanCancel(EventZanCancel e) {
        if (currentMusic == null) return;
        if (!e.getId().equals(currentMusic.getId())) return;

        showUnzanState();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZanCancelIOE(EventZanCancelIOE e) {
        if (currentMusic == null) return;
        if (!e.getId().equals(currentMusic.getId())) return;

        ToastUtil.instance.showMessageInContext(getActivity(), "取消点赞失败");
    }

    /**
     * The "zan" tag written here is what the like click and the skin-color handler read to know
     * the current state.
     */
    private void showZanState() {
        iv_play_zan.setTag("zan");
        iv_play_zan.setCompoundDrawableRes(R.drawable.icon_play_zan_red, 1);
        iv_play_zan.setText("已点赞");
        iv_play_zan.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme));
    }

    private void showUnzanState() {
        iv_play_zan.setTag("un_zan");
        iv_play_zan.setCompoundDrawableRes(R.drawable.icon_play_zan_white, 1);
        iv_play_zan.setText("点赞");
        iv_play_zan.setTextColor(ResUtils.getColor(R.color.white_t));
    }

    @Override
    public void onResume() {
        super.onResume();
        // playHolder already exists here, because onViewCreated runs before the fragment resumes.
        playHolder.setWindowVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        playHolder.setWindowVisible(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PlayHolder must exist before initViewPager attaches the listener that calls it. The dots
        // must come after the pager because initDots reads the adapter's count.
        playHolder = new PlayHolder(getActivity(), view);
        initViewPager();
        initDots();
    }
}
