/*
 * Shows a long-press menu for one song: the singer's avatar, name, popularity and follow state at
 * the top, and buttons to queue the song next, add it to a box, download, comment and share. The
 * constructor starts an async singer request and registers on EventBus; replies come back as
 * events matched by this window's tag, filling in the singer and follow state. Following and
 * unfollowing go through MusicApi, and the result events update the label. Showing dims the
 * activity window to half alpha; dismissing restores it, unbinds views and unregisters from
 * EventBus.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventClosePlay;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.Singer;
import com.norronia.yueyue.electric.fragment.fragment.comment.CommentFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.playback.MusicBoxManager;
import com.norronia.yueyue.electric.playback.MusicQualityManager;
import com.norronia.yueyue.electric.utils.download.DownloadUtils;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表的长按弹窗
 */
public class CommonMusicPopupWindow extends PopupWindow {

    @Bind(R.id.iv_path)
    ImageView ivPath;//图像

    @Bind(R.id.tv_fans_name)
    TextView tvFansName;//姓名

    @Bind(R.id.tv_fans_popularity)
    TextView tvFansPopularity;//欢迎数量

    @Bind(R.id.tv_fans_follow)
    TextView tvFansFollow;

    @Bind(R.id.bt_next_play)
    CustomDrawableTextView btNextPlay;//添加到播放列表

    @Bind(R.id.bt_collection)
    CustomDrawableTextView btCollection;//收藏

    @Bind(R.id.bt_download)
    CustomDrawableTextView btDownload;//下载

    @Bind(R.id.bt_comment)
    CustomDrawableTextView btComment;//评论

    @Bind(R.id.bt_share)
    CustomDrawableTextView btShare;//分享

    private Activity activity;
    /**
     * Set to the class's simple name and passed with every request so the event handlers can
     * ignore replies meant for other receivers.
     */
    private String tag;

    private OnMusicActionListener listener;

    private View anchorView;//点击的View
    private BaseMusic music;//点击歌曲

    private Singer singer;
    /**
     * Follow state as a string; the event handlers set it to "1" after following and "2" after
     * unfollowing.
     */
    private String attentionStatus;//当前的关注状态

    public CommonMusicPopupWindow(Activity context, BaseMusic bm, View anchorView) {
        super(context);
        // Only a song with a singer id gets a layout, a singer request and an EventBus
        // registration; otherwise the window is left empty.
        if (bm == null || TextUtils.isEmpty(bm.getSinger_id())) return;
        this.tag = CommonMusicPopupWindow.class.getSimpleName();
        this.activity = context;
        this.anchorView = anchorView;
        this.music = bm;
        // The request is sent before the views are bound; its result arrives later through
        // onEventSinger on the main thread.
        MusicApi.getInstance().loadSingerInfo(bm.getSinger_id(), tag, false);

        View contentView = LayoutInflater.from(context).inflate(R.layout.common_music_item_long_click, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // singer is still null here, so this only shows the name; avatar, popularity and follow
        // state wait for onEventSinger.
        refreshFansInfo();
        // Must follow ButterKnife.bind: this listener replaces the one the binder put on the
        // follow label.
        setupFollowClick();

        EventBus.getDefault().register(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is set so that, together with focus and outside touch, a tap
        // outside dismisses the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);

        setAnimationStyle(R.style.share_animation);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in showAtLocation.
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }

    private void setupFollowClick() {
        tvFansFollow.setOnClickListener((v) -> {
            String uid = SpUtils.getString("uid", "");
            if (uid == null || "".equals(uid)) {
                ToastUtil.INSTANCE.showMessage("请登录后重试");
                return;
            }

            // The tag and "3" passed here are the same pair the follow result handlers check with
            // isMatching.
            if (ViewUtils.isOne2(attentionStatus)) {//已经关注
                MusicApi.getInstance().cancelConcern(music.getSinger_id(), 0, tag, "3");
            } else {
                MusicApi.getInstance().addConcern(music.getSinger_id(), 0, tag, "3");
            }
        });
    }

    private void updateFollowState() {
        // Selected state and label text change together, so the label's look always matches
        // attentionStatus.
        if (ViewUtils.isOne2(attentionStatus)) {//已关注
            tvFansFollow.setSelected(true);
            tvFansFollow.setText("已关注");
        } else {
            tvFansFollow.setSelected(false);
            tvFansFollow.setText("关注");
        }
    }

    private void refreshFansInfo() {
        tvFansName.setText(music.getSinger_name());

        // Called once before and once after the singer arrives; the early return keeps the first
        // call from touching a null singer.
        if (singer == null) return;

        ViewUtils.loadImage(activity, ivPath, singer.getPath());
        attentionStatus = singer.getAttent_status();
        updateFollowState();
        // The format string takes the singer's dance count and hits as its two arguments.
        String popularity = activity.getString(R.string.fans_popularity, singer.getDance_num(), singer.getHits());
        tvFansPopularity.setText(popularity);
    }

    @Override
    public void dismiss() {
        // Unbinding nulls the view fields and unregistering stops the singer and follow events
        // that would write to them.
        ButterKnife.unbind(this);
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.tv_fans_follow,
            R.id.bt_next_play,
            R.id.bt_collection,
            R.id.bt_download,
            R.id.bt_comment,
            R.id.bt_share})
    public void onClick(View view) {
        // tv_fans_follow has no case here; its clicks go to the listener from setupFollowClick.
        switch (view.getId()) {
            case R.id.bt_next_play://播放列表
                dismiss();
                // An installed listener takes over the action with code 0 and skips the default
                // queueing.
                if (listener != null) {
                    listener.onAction(0);
                    return;
                }

                MusicPlayService.instance.addToNext(music);
                ToastUtil.INSTANCE.showMessageInContext(activity, "已添加到播放列表");
                break;
            case R.id.bt_collection://收藏
                // Collection checks login before the song and leaves the popup open when either
                // check fails.
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.INSTANCE.showMessageInContext(activity, "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                if (music == null) {
                    ToastUtil.INSTANCE.showMessageInContext(activity, "还没有歌曲哦");
                    return;
                }
                List<BaseMusic> list = new ArrayList<>();
                list.add(music);
                dismiss();
                // The popup is dismissed before the box chooser opens at the same anchor view.
                MusicBoxManager.getInstance().showAddToBoxPopup(anchorView, music.getId());
                break;
            case R.id.bt_download://下载
                dismiss();

                if (listener != null) {
                    // Code 1 hands the download to the listener, before any login check.
                    listener.onAction(1);
                    return;
                }

                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.INSTANCE.showMessageInContext(activity, "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }

                if (music == null) {
                    ToastUtil.INSTANCE.showMessageInContext(activity, "还没有歌曲哦");
                    return;
                }
                dismiss();
                List<BaseMusic> musicList = new ArrayList<>(1);
                musicList.add(music);
                // Both the id and a single-item list go to DownloadUtils, which checks permission
                // before downloading.
                DownloadUtils.getInstance().checkPermissionAndDownload(anchorView, music.getId(), musicList);
                break;
            case R.id.bt_comment://评论
                if (music == null) {
                    ToastUtil.INSTANCE.showMessageInContext(activity, "还没有歌曲哦");
                    return;
                }

                dismiss();
                // Posts close-play and interface-show events, then hands a CommentFragment to the
                // main sliding panel through EventOpenMainSliding; the bundle carries the song's
                // id, name, path, singer and the song itself.
                EventBus.getDefault().post(new EventClosePlay());
                EventBus.getDefault().post(new EventInterFragmentShow(10));
                CommentFragment commentFragment = new CommentFragment();

                Bundle bundle = new Bundle();
                bundle.putString("tag", "PlayFragment");
                bundle.putString("type", "1");
                bundle.putString("type_id", music.getId());
                bundle.putString("path", music.getPath());
                bundle.putString("name", music.getName());
                bundle.putString("singer", music.getSinger_name());
                bundle.putString("singer_id", music.getSinger_id());
                bundle.putSerializable("baseMusic", music);

                commentFragment.setArguments(bundle);
                EventOpenMainSliding slidingEvent = new EventOpenMainSliding(null, commentFragment);
                EventBus.getDefault().post(slidingEvent);
                break;
            case R.id.bt_share://分享
                if (music == null) {
                    ToastUtil.INSTANCE.showMessageInContext(activity, "还没有歌曲哦");
                    return;
                }
                dismiss();

                // The shared link is the stream url MusicQualityManager picks for this song; the
                // song's path is used as the image.
                String path = MusicQualityManager.getInstance().getStreamUrl(music);
                String title = music.getName();
                String image = music.getPath();
                String mid = music.getId();

                ShareHelper.share(activity, anchorView, path, "1", "", title, image, "来自示例音乐网：www.musicsite.example", mid, "1");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttention(EventAttention eventAttention) {
        // Only results for this window's request pass; the label flips to followed without
        // refetching the singer.
        if (!eventAttention.isMatching(tag, "3")) return;

        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showMessage("关注成功");

        attentionStatus = "1";
        updateFollowState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancel(EventAttentionCancel eventAttentionCancel) {
        // Same filter as the follow result; the status becomes "2" and the label goes back to 关注.
        if (!eventAttentionCancel.isMatching(tag, "3")) return;

        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showMessage("取关成功");

        attentionStatus = "2";
        updateFollowState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancelIOE(EventAttentionCancelIOE eventAttentionCancelIOE) {
        String tagClass = eventAttentionCancelIOE.getTagClass();
        // Failure events are matched by tag alone and show the server message without changing the
        // follow state.
        if (!tag.equals(tagClass)) return;

        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showMessage(eventAttentionCancelIOE.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionIOE(EventAttentionIOE eventAttentionIOE) {
        String tagClass = eventAttentionIOE.getTagClass();
        if (!tag.equals(tagClass)) return;
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showMessage(eventAttentionIOE.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSinger(EventSinger eventSinger) {
        // TextUtils.equals tolerates a null tag on the event; this reply supplies the singer that
        // refreshFansInfo needs for the rest of the header.
        if (!TextUtils.equals(tag, eventSinger.getTag())) return;
        this.singer = eventSinger.getSinger();
        refreshFansInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerIOE(EventSingerIOE eventSingerIOE) {
        if (!tag.equals(eventSingerIOE.getTag())) return;
        ToastUtil.INSTANCE.showMessage(eventSingerIOE.getMsg());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 弹出时背景半透明
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole activity window while the popup is up; the dismiss listener sets it back
        // to 1.
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    public CustomDrawableTextView getCollectionButton() {
        return btCollection;
    }

    /**
     * When set, receives 0 for queue-next and 1 for download, replacing the built-in handling of
     * those buttons.
     */
    public interface OnMusicActionListener {
        void onAction(int action);
    }
}
