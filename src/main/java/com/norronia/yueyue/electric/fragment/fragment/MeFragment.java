/*
 * Shows the user's profile screen: avatar, name, VIP state, coins and four counters, plus entries
 * that lead to other screens. onCreateView binds views, registers on the event bus, takes the play
 * button's AnimationDrawable and fills the header from cached user info. Most taps check the
 * stored uid first and send the user to login when it is empty. Otherwise they start an activity,
 * or build a fragment and post EventOpenMainSliding, with EventInterFragmentShow posted first, for
 * another component to display. User info updates arrive as bus events, and updatePlayAnimation
 * combines the playAnimationSuppressed flag with MusicPlayService state to run or stop the
 * play-button animation.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.OrderCenterActivity;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.center.AttendanceActivity;
import com.norronia.yueyue.electric.activity.center.FeedbackActivity;
import com.norronia.yueyue.electric.activity.retail.RetailActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.EventClosedPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenDrag;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenedPlay;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginOut;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.NoticeMessageFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.UserInfoFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.attention.AttentionFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.download.DownloadFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.my_music.AuthorSettledFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.relative.RelativeFragment;
import com.norronia.yueyue.electric.fragment.fragment.me.song_list.MySongListFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @Bind(R.id.iv_menu)
    View iv_menu;

    @Bind(R.id.rl_search)
    RelativeLayout rl_search;

    @Bind(R.id.iv_goto_play)
    ImageView iv_goto_play;

    @Bind(R.id.tv_earn_gold)
    MultiShapeView tv_earn_gold; //赚取金币

    @Bind(R.id.iv_header)
    ImageView iv_header;  //头像布局

    @Bind(R.id.ll_myMusic)
    View ll_myMusic; //歌单

    @Bind(R.id.ll_downLoad)
    View ll_downLoad; //下载

    @Bind(R.id.ll_loca_music)
    View ll_loca_music; //本地

    @Bind(R.id.ll_currentPlay)
    View ll_currentPlay; //最近播放

    @Bind(R.id.ll_uploadMusic)
    View ll_uploadMusic; //上传歌曲

    @Bind(R.id.ll_myCollection)
    View ll_myCollection; //赚钱中心

    @Bind(R.id.ll_feedback)
    View ll_feedback; //反馈

    @Bind(R.id.tv_user_name)
    TextView tv_user_name; //名称

    /**
     * Shows the coin count. onEventUserInfo and onEventLoginOut set it through
     * ViewUtils.setCountText.
     */
    @Bind(R.id.txt_money)
    TextView txt_money;

    @Bind(R.id.giv_vip)
    ImageView giv_vip; //VIP图片

    @Bind(R.id.btn_edit_user)
    View btn_edit_user; //编辑按钮

    @Bind(R.id.tv_vip_data)
    TextView tv_vip_data; //vip状态

    @Bind(R.id.tv_my_attention)
    TextView tv_my_attention;

    @Bind(R.id.tv_my_fans)
    TextView tv_my_fans;

    @Bind(R.id.tv_my_message)
    TextView tv_my_message;

    @Bind(R.id.tv_my_order)
    TextView tv_my_order;

    /**
     * Taps on the header, VIP status, attention and fans set this flag. onResume then asks
     * RemoteApi for fresh user info, and only onEventUserInfo clears it. So every resume repeats
     * the request until a user-info event arrives.
     */
    private boolean needRefresh;

    /**
     * Identifies this screen to the fragments it opens. It goes into the "tag" argument of the
     * search and singer fragments and into the refresh request. onEventInterAlbumFragment2Hide
     * compares it with the event's tag to ignore events meant for other screens.
     */
    String tag = MeFragment.class.getSimpleName();
    /**
     * Background of iv_goto_play, taken in onCreateView. The cast requires that background to be
     * an AnimationDrawable. It stays null before that, which updatePlayAnimation guards against.
     */
    AnimationDrawable playAnimation;
    View rootView;
    /**
     * True means the animation must stay stopped, because the play page is open or this screen is
     * hidden. It starts true, so nothing animates until
     * onHiddenChanged(false) or EventClosedPlay clears it.
     */
    boolean playAnimationSuppressed = true; //播放页打开或界面隐藏时为true，此时停止动画

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached, for the fragment host to add.
        rootView = inflater.inflate(R.layout.fragment_me, null, false);
        // Binding must come first, because every later step in this method reads the bound fields.
        ButterKnife.bind(this, rootView);
        // Registration comes after binding so that any event handler, including a sticky
        // EventUserInfo delivered at once, finds the fields set. It is undone in onDestroyView, so
        // handlers only run while views exist.
        EventBusHelper.register(this);
        playAnimation = (AnimationDrawable) iv_goto_play.getBackground();

        //播放服务未初始化或未在播放时，停止动画
        if (MusicPlayService.instance == null ||
                !MusicPlayService.instance.isPlaying()) {
            // Only stops the animation and never starts it; starting is left to
            // updatePlayAnimation, which also checks playAnimationSuppressed.
            playAnimation.stop();
        }
        // Fills the header from whatever is cached right now. Fresher data arrives later through
        // the user-info events.
        refreshUserInfo();
        setClickListeners();
        return rootView;
    }

    /**
     * Nearly every listener repeats the same gate: an empty stored "uid" means no login, so it
     * shows a toast, starts the login activity and drops the tap. No pending action resumes after
     * login. The menu, play button, search bar and edit button skip this check.
     */
    private void setClickListeners() {
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event; whatever subscribes to EventOpenDrag does the actual
                // opening.
                EventBus.getDefault().post(new EventOpenDrag());
            }
        });
        iv_goto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventOpenPlay());
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search posts EventInterFragmentShow(1), while every other fragment-opening path
                // in this class posts 0.
                EventBus.getDefault().post(new EventInterFragmentShow(1));
                SearchFragment fragment = new SearchFragment();
                Bundle args = new Bundle();
                args.putString("tag", tag);
                fragment.setArguments(args);
                EventBus.getDefault().post(new EventOpenMainSliding(MeFragment.this, fragment));
            }
        });
        tv_earn_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                startActivity(new Intent(getActivity(), AttendanceActivity.class));
            }
        });
        // Delegates to the avatar through performClick, so the name and the avatar share one login
        // check and one action.
        tv_user_name.setOnClickListener(v -> iv_header.performClick());
        iv_header.setOnClickListener(v -> {
            if ("".equals(SpUtils.getString("uid", ""))) {
                ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                LoginHelper.startLoginActivity();
                return;
            }
            // Marked before opening the page, so the next onResume re-requests user info after the
            // user has been on the singer page.
            needRefresh = true;
            openSingerFragment();
        });
        btn_edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserInfoFragment();
            }
        });
        tv_vip_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = SpUtils.getString("uid", "");
                if ("".equals(uid)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity2.class);
                // The uid is appended directly to ApiConstants.VIP_URL. The "pay" extra is a flag
                // read by WebActivity2.
                intent.putExtra("url", ApiConstants.VIP_URL + uid);
                intent.putExtra("title", "开通VIP");
                intent.putExtra("pay", true);
                startActivity(intent);
                // Set after startActivity so that returning from the VIP page triggers a refresh
                // in onResume and the VIP state can update.
                needRefresh = true;
            }
        });
        tv_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderCenterActivity.class);
                startActivity(intent);
            }
        });
        ll_myMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                openMySongListFragment();
            }
        });
        tv_my_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                openNoticeMessageFragment();
            }
        });
        ll_downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                // The download entry passes false; the local-music entry below passes true. Both
                // open the same DownloadFragment.
                openDownloadFragment(false);
            }
        });
        ll_loca_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                openDownloadFragment(true);
            }
        });
        ll_currentPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                openRelativeFragment();
            }
        });
        tv_my_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                needRefresh = true;
                openAttentionFragment();
            }
        });
        tv_my_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = SpUtils.getString("uid", "");
                if ("".equals(uid)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                needRefresh = true;
                // The uid is handed to openFansFragment, which puts only type_dj_key into the
                // fragment's arguments.
                openFansFragment(uid);
            }
        });
        ll_uploadMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                openAuthorSettledFragment();
            }
        });
        ll_myCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                // Despite the field name, this entry opens RetailActivity.
                openRetailActivity();
            }
        });
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                openFeedbackActivity();
            }
        });
    }

    /**
     * Unbinds views and unregisters before calling super, so no bus handler can run against the
     * null fields left after unbind.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Hiding suppresses the animation and showing clears the suppression. updatePlayAnimation then
     * applies the flag together with the current play state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            playAnimationSuppressed = true;
        } else {
            playAnimationSuppressed = false;
        }
        updatePlayAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after one of the flagged taps and before an EventUserInfo has cleared the
        // flag.
        if (needRefresh)
            RemoteApi.getInstance().refreshUserInfo(false, tag);
    }

    /**
     * Fills the counters and VIP views from the cached UserInfo. It also does this when no one is
     * logged in, using a blank UserInfo for default values. With a uid but no cached info it
     * changes nothing beyond hiding the earn-gold button, leaving the header to EventUserInfo.
     * Example: uid empty and info null gives blank counts; uid set and info null skips the block.
     */
    private void refreshUserInfo() {
        // Nothing in this class makes this button visible again.
        tv_earn_gold.setVisibility(View.GONE);
        String uid = SpUtils.getString("uid", "");
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(uid) || info != null) {
            if (info == null)
                info = new UserInfo();
            showUserCounts(info);
            ViewUtils.setVipText(getContext(), tv_vip_data, giv_vip, info);
        }
    }

    /**
     * With sticky = true, EventBus also hands over the most recent sticky EventUserInfo at
     * registration, not only events posted later. The info comes from UserManager rather than the
     * event, so UserManager must already hold it: a null would fail at getCoin.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo event) {
        UserInfo info = UserManager.getInstance().getUserInfo();
        //显示vip，金币，昵称，头像，修改按钮
        ViewUtils.setVipText(getContext(), tv_vip_data, giv_vip, info);
        ViewUtils.setCountText(getContext(), txt_money, info.getCoin());
        ViewUtils.setNickname(tv_user_name);
        ViewUtils.loadImage(this, iv_header, info.getPath());
        // Shown only here; onEventLoginOut hides it again.
        btn_edit_user.setVisibility(View.VISIBLE);
        showUserCounts(info);
        // The request from onResume has been answered, so later resumes skip it.
        needRefresh = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoIOE(EventUserInfoIOE event) {
        // Re-renders only from the cache. With a uid but no cached info, refreshUserInfo leaves
        // the views as they are.
        refreshUserInfo();
    }

    /**
     * Resets the header to its logged-out look. A fresh UserInfo supplies the default VIP state,
     * coins and counts, and the edit button is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOut(EventLoginOut event) {
        ViewUtils.setDefaultImage(iv_header);
        tv_user_name.setText("暂未登录");
        UserInfo info = new UserInfo();
        ViewUtils.setVipText(getContext(), tv_vip_data, giv_vip, info);
        ViewUtils.setCountText(getContext(), txt_money, info.getCoin());
        btn_edit_user.setVisibility(View.GONE);
        showUserCounts(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenedPlay(EventOpenedPlay event) {
        // The play page is open, so the button animation stops whatever the playback state.
        playAnimationSuppressed = true;
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosedPlay(EventClosedPlay event) {
        // Clearing the flag does not by itself start the animation; updatePlayAnimation still
        // requires the service to be playing.
        playAnimationSuppressed = false;
        updatePlayAnimation();
    }

    /**
     * Play, pause and first-play events only re-check the service state. The
     * playAnimationSuppressed flag is not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay event) {
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause event) {
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay event) {
        updatePlayAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event) {
        // Events tagged for other screens are ignored. Only a matching tag closes the sliding
        // panel and rechecks the animation.
        if (!tag.equals(event.getTag())) return;
        EventBus.getDefault().post(new EventCloseMainSliding());
        updatePlayAnimation();
    }

    /**
     * The animation runs only when the screen is visible with the play page closed
     * (playAnimationSuppressed false) and the service is actively playing. It stops when the flag
     * is true, or when the flag is false and the service is not playing.
     */
    private void updatePlayAnimation() {
        // Guards calls made before onCreateView has taken the drawable.
        if (playAnimation == null) return;
        if (playAnimationSuppressed) {
            if (playAnimation.isRunning()) {
                playAnimation.stop();
            }
        } else {
            // Acts only on a change of state. Example: flag false, not running, service playing
            // leads to start(). Flag false, running, service gone or paused leads to stop(). Every
            // other case leaves the animation as it is.
            if (!playAnimation.isRunning()) {
                if (MusicPlayService.instance != null &&
                        MusicPlayService.instance.isPlaying()) {
                    playAnimation.start();
                }
            } else if (MusicPlayService.instance == null ||
                    !MusicPlayService.instance.isPlaying()) {
                playAnimation.stop();
            }
        }
    }

    /**
     * The user's own profile page uses the singer screen. The stored uid is passed as singer_id,
     * together with this screen's tag.
     */
    private void openSingerFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        String input = SpUtils.getString("uid", "");
        SingerFragment fragment = new SingerFragment();
        Bundle args = new Bundle();
        args.putString("singer_id", input);
        args.putString("tag", tag);
        fragment.setArguments(args);
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    /**
     * DownloadFragment receives showCompleted through a setter rather than through arguments.
     */
    private void openDownloadFragment(boolean showCompleted) {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        DownloadFragment fragment = new DownloadFragment();
        fragment.setShowCompleted(showCompleted);
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openMySongListFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        MySongListFragment fragment = new MySongListFragment();
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openUserInfoFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        UserInfoFragment fragment = new UserInfoFragment();
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openFeedbackActivity() {
        startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    private void openAttentionFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        // AttentionFragment serves both lists: type_dj_key 2 here for attention, and 1 in
        // openFansFragment for fans.
        args.putInt("type_dj_key", 2);
        fragment.setArguments(args);
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openFansFragment(String input) {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putInt("type_dj_key", 1);
        fragment.setArguments(args);
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openNoticeMessageFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        NoticeMessageFragment fragment = new NoticeMessageFragment();
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openRelativeFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        RelativeFragment fragment = new RelativeFragment();
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    private void openRetailActivity() {
        startActivity(new Intent(getContext(), RetailActivity.class));
    }

    private void openAuthorSettledFragment() {
        EventBus.getDefault().post(new EventInterFragmentShow(0));
        AuthorSettledFragment fragment = new AuthorSettledFragment();
        EventBus.getDefault().post(new EventOpenMainSliding(this, fragment));
    }

    /**
     * Formats the four counters through string resources. Fragment.getString needs the fragment to
     * be attached, which holds for these calls because they run only between onCreateView and
     * onDestroyView.
     */
    private void showUserCounts(UserInfo info) {
        tv_my_attention.setText(getString(R.string.count_of_my_attention, info.getFollow_num()));
        tv_my_fans.setText(getString(R.string.count_of_my_fans, info.getFans_num()));
        tv_my_message.setText(getString(R.string.count_of_my_message, info.getMessage_num()));
        tv_my_order.setText(getString(R.string.count_of_my_order, info.getOrder_num()));
    }

}
