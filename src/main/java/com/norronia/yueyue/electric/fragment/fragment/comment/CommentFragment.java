/*
 * Shows a comment screen for one song, album or singer, chosen by the type and type_id arguments.
 * The screen has a header with the cover, the names and the play count, a pager holding a single
 * AllCommentFragment, and an input bar with an emoticon panel. Requests for singer info, for
 * sending a comment and for follow or unfollow go out through MusicApi, and their results come
 * back as EventBus events. The fragment registers for those events in onCreateView and unregisters
 * in onDestroyView, and it checks each event against tagClass or against type/typeId before acting
 * on it. The keyboard listener, the emoticon toggle and the outside-tap handler share the
 * softKeyboardShown flag and the visibility of the panel and the send button to decide what to
 * hide or show.
 */
package com.norronia.yueyue.electric.fragment.fragment.comment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventAddComment;
import com.norronia.yueyue.electric.entity.event_bus.comment.EventAddCommentIOE;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventCommentBottomHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventAlbumSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerIOE;
import com.norronia.yueyue.electric.fragment.fragment.comment.inter.AllCommentFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.emotion.AdjustSizeLinearLayout;
import com.norronia.yueyue.electric.widget.emotion.EmoteInputView;
import com.norronia.yueyue.electric.widget.emotion.EmoticonsEditText;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment {


    /**
     * Simple class name, set in onCreateView and passed as the tag on the singer-info and follow
     * requests. The handlers compare incoming events against it and return early when they don't
     * match.
     */
    private String tagClass;


    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;


    //header start
    @Bind(R.id.iv_path)
    ImageView iv_path;
    @Bind(R.id.tv_music_name)
    TextView tv_music_name;
    @Bind(R.id.tv_singer_name)
    TextView tv_singer_name;
    @Bind(R.id.iv_goto_play)
    ImageView iv_goto_play;
    @Bind(R.id.tv_play_amount)
    TextView tv_play_amount;
    @Bind(R.id.tvFansFollow)
    TextView tvFansFollow;
    //header end
    @Bind(R.id.rg_singer)
    RadioGroup rg_singer;
    /**
     * Background drawable of iv_goto_play, started and stopped by the play and pause events. It
     * stays null until initHeader runs, which is why every handler checks it first.
     */
    AnimationDrawable loadingAnim;
    @Bind(R.id.vp_comment)
    NoScrollViewPager vp_comment;
//    进入评论框start
    @Bind(R.id.iv_expression)
    ImageView iv_expression;

    @Bind(R.id.et_input)
    EmoticonsEditText et_input;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.ll_edit_container)
    LinearLayout ll_edit_container;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    // 表情输入布局
    @Bind(R.id.emote_input_view)
    EmoteInputView emote_input_view;


    //    进入评论框end
     @Bind(R.id.ll_input_root)
     AdjustSizeLinearLayout ll_input_root;
   

    @Bind(R.id.sll)
    ScrollableLayout sll;//滑动控件

    /**
     * Name of the screen that opened this one. Only "AlbumFragment" and "SingerFragment" are
     * treated specially when choosing which back and sliding events to post.
     */
    String tag;
    /**
     * Comment target kind; initTitle treats "1" as a single song, "2" as an album and "3" as a
     * singer.
     */
    String type;
    String typeId;

    //view从上一个界面传递过来的 有耦合性,初始化之后需要在加载部分数据
    String path;
    String name;
    String singer;
    /**
     * Play count shown in the header. It stays "0" when the arguments carry no BaseMusic.
     */
    String hits = "0";
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Follow state for the singer, filled from singer info and set to "1" after a follow or "2"
     * after an unfollow; ViewUtils.isOne2 on it decides followed or not.
     */
    private String attentionStatus;
    String singerId;
    int commentCount;
    View rootView;

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent view, so the layout's root layout params are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.a_comment_main, null, false);
        ButterKnife.bind(this, rootView);
        // Registered here so singer-info and comment results can reach the @Subscribe handlers;
        // onDestroyView unregisters to match.
        EventBusHelper.register(this);
        //设置输入法模式，防止遮盖住root布局导致不回调
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tagClass = CommentFragment.class.getSimpleName();
        sll.setCutDistance(0);
        // Must run before the calls below, because each of them reads the fields it fills.
        readArguments();

        // The reply arrives as EventSinger or EventSingerIOE carrying tagClass, which fills
        // attentionStatus for the follow button.
        MusicApi.getInstance().loadSingerInfo(singerId,tagClass,false);
        initTitle();
        initHeader();
        setListeners();
        bindEmoteInput();

        setupCommentPager();

        // The bottom-hide event is posted 200 ms after the view is created, through the back
        // button's message queue.
        iv_back_local.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventCommentBottomHide());
            }
        }, 200);
        return rootView;
    }

    int currentPage;
    /**
     * True while the soft keyboard is up. It is set by the keyboard listener and cleared by it or
     * by an outside tap.
     */
    boolean softKeyboardShown = false;
    /**
     * Main-thread handler used for the 50 ms delayed focus and send-button changes.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Checks the input, then starts the request; the result comes back as EventAddComment or
     * EventAddCommentIOE. For example, input of three spaces trims to "" and only shows the
     * empty-content toast. A missing "uid" in SpUtils shows the login toast instead.
     */
    private void sendComment() {
        String content = et_input.getText().toString().trim();
        if ("".equals(content)) {
            ToastUtil.instance.showWithDuration(getActivity(), "内容不能为空", Toast.LENGTH_SHORT);
            return;
        }
        String uid = SpUtils.getString("uid", "");
        if ("".equals(uid)) {
            ToastUtil.instance.showWithDuration(getActivity(), "请登录后重试", Toast.LENGTH_SHORT);
            return;
        }
        MusicApi.getInstance().sendComment(type, typeId, content);
    }

    /**
     * Builds a one-page pager whose page lists the comments for type and type_id. With one
     * fragment, fragments.size() - 1 is 0, so the offscreen limit passed is 0 and the current item
     * is page 0.
     */
    private void setupCommentPager() {

        Fragment fragment = new AllCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("type_id", typeId);

        fragment.setArguments(bundle);
        fragments.add(fragment);
        FragmentManager fragmentManager = getChildFragmentManager();
        ListFragmentPager listFragmentPager = new ListFragmentPager(fragmentManager, fragments, null);
        vp_comment.setAdapter(listFragmentPager);
        vp_comment.setOffscreenPageLimit(fragments.size() - 1);
        vp_comment.setCurrentItem(fragments.size() - 1);
    }

    /**
     * Assumes getArguments() is non-null. Any missing key leaves its field null. A wrong type
     * under "baseMusic" throws ClassCastException, which is caught and printed, so hits stays "0".
     */
    private void readArguments() {
        tag = getArguments().getString("tag");
        type = getArguments().getString("type");
        typeId = getArguments().getString("type_id");
        path = getArguments().getString("path");
        name = getArguments().getString("name");
        singer = getArguments().getString("singer");
        singerId = getArguments().getString("singer_id");
        try {
            BaseMusic baseMusic = (BaseMusic) getArguments().getSerializable("baseMusic");
            if (baseMusic != null) {
                hits = baseMusic.getHits();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // TODO: 需要判断使用那个数目
    }

    /**
     * 点击键盘外部后使用,不能直接影藏,否则点击按钮无法响应点击事件
     */
    private void delayHideSendButton() {
        // Focus is cleared and the button hidden together, after the delay explained above.
        handler.postDelayed(() -> {
            et_input.clearFocus();
            tv_send.setVisibility(View.GONE);
        },50);
    }

    private void initHeader() {
        // Glide.with(this) ties the load to this fragment's lifecycle. The corner options become
        // the default for requests from this manager.
        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
        requestManager.load(path).into(iv_path);

        tv_music_name.setText(name);
        tv_singer_name.setText(singer);
        tv_play_amount.setText(getString(R.string.play_amount, hits));
        // The cast requires the layout to give iv_goto_play an AnimationDrawable background. The
        // animation starts here only if the player is already playing, and the play and pause
        // events toggle it afterwards.
        loadingAnim = (AnimationDrawable) iv_goto_play.getBackground();
        if (MusicPlayService.instance.isPlaying()) {
            loadingAnim.start();
        }
        iv_goto_play.setVisibility(View.VISIBLE);
        tvFansFollow.setVisibility(View.VISIBLE);
    }

    private void bindEmoteInput() {
        emote_input_view.setEditText(et_input);
    }

    private void setListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside an album or singer screen, the back click asks that host to hide this
                // page by tag. Everywhere else it asks the main sliding view to close.
                if ("AlbumFragment".equals(tag)||"SingerFragment".equals(tag)) {
                    EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
                } else {
                    EventBus.getDefault().post(new EventCloseMainSliding());
                }
            }
        });

        // Tapping the play icon does the same as tapping back.
        iv_goto_play.setOnClickListener(v -> iv_back_local.performClick());

        vp_comment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                vp_comment.setAnimation(true);
                // Each page position checks the radio button at the same index. It then posts a
                // sliding-enable event with that index to the singer host, the album host or the
                // main screen, depending on tag.
                switch (position) {
                    case 0:
                        currentPage = 0;
                        RadioButton radioButton = (RadioButton) rg_singer.getChildAt(0);
                        radioButton.setChecked(true);
                        if ("SingerFragment".equals(tag)) {
                            // ViewPager Enable 处理
                            EventBus.getDefault().post(new EventSingerSlidingEnable(0));
                        } else if ("AlbumFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventAlbumSlidingEnable(0));
                        } else {
                            EventBus.getDefault().post(new EventMainSlidingEnable(0));
                        }
                        break;
                    case 1:
                        currentPage = 1;
                        RadioButton radioButton2 = (RadioButton) rg_singer.getChildAt(1);
                        radioButton2.setChecked(true);
                        if ("SingerFragment".equals(tag)) {
                            // ViewPager Enable 处理
                            EventBus.getDefault().post(new EventSingerSlidingEnable(1));
                        } else if ("AlbumFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventAlbumSlidingEnable(1));
                        } else {
                            EventBus.getDefault().post(new EventMainSlidingEnable(1));
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ll_input_root.setSoftKeyBoardListener(new AdjustSizeLinearLayout.SoftKeyBoardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Kept in step with the keyboard so that onTouchEvent knows whether an
                // outside tap has anything to close.
                softKeyboardShown = true;
                // Only shows the button when it is hidden, so the 50 ms focus request is not
                // queued again for every keyboard callback.
                if (tv_send.getVisibility() == View.GONE)
                    showSendButton();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                softKeyboardShown = false;
                // When the keyboard closes, the send button is hidden only if the emoticon panel
                // is open and the button is visible.
                if (emote_input_view.getVisibility() == View.VISIBLE && tv_send.getVisibility() == View.VISIBLE)
                    delayHideSendButton();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        iv_expression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the emoticon panel. Closing it hides the send button after 50 ms.
                // Opening it shows the send button now and the panel after 100 ms. The keyboard is
                // hidden in both branches.
                if (emote_input_view.isShown()) {
                    emote_input_view.setVisibility(View.GONE);
                    delayHideSendButton();
                } else {
                    emote_input_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emote_input_view.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    showSendButton();
                }
                KeyboardUtil.hideKeyboard(getActivity(), et_input);
            }
        });
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field closes the emoticon panel.
                emote_input_view.setVisibility(View.GONE);
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and gives the send button a blue background
                // with white text. Empty text hides the icon and switches back to a white
                // background with red text.
                if (s.length() != 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    tv_send.setBackgroundColor(getResources().getColor(R.color.qq_bule));
                    tv_send.setTextColor(Color.WHITE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                    tv_send.setBackgroundColor(Color.WHITE);
                    tv_send.setTextColor(getResources().getColor(R.color.text_color_red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with length 0, which resets the send
                // button colors.
                et_input.getText().clear();
                iv_clear.setVisibility(View.GONE);
            }
        });

        tvFansFollow.setOnClickListener(v -> {
            String userId = SpUtils.getString("uid", "");
            // Checks login the same way as sendComment, but shows the message through showMessage.
            if (userId == null || "".equals(userId)) {
                ToastUtil.instance.showMessage("请登录后重试");
            } else {
                // A followed singer is unfollowed, and any other status is followed. The results
                // come back as EventAttention, EventAttentionCancel or their IOE events, matched
                // against tagClass and "3".
                if (ViewUtils.isOne2(attentionStatus)) {
                    MusicApi.getInstance().cancelConcern(singerId, 0, tagClass, "3");
                } else {
                    MusicApi.getInstance().addConcern(singerId, 0, tagClass, "3");
                }
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        // Any other type value leaves the title text as the layout defines it.
        if ("1".equals(type)) {
            tv_title_view_name.setText("单曲评论");
        } else if ("3".equals(type)) {
            tv_title_view_name.setText("歌手评论");
        } else if ("2".equals(type)) {
            tv_title_view_name.setText("专辑评论");
        }
    }

    /**
     * 显示发送按钮,延迟50毫秒后再让输入框获得焦点
     */
    private void showSendButton() {
        // The button is shown at once, but focus is given to et_input only 50 ms later.
        tv_send.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> et_input.requestFocus(), 50);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN outside ll_input_root while the emoticon panel or the keyboard
        // is up. It closes both, clears the flag, hides the send button after the delay and
        // returns true, so the touch goes no further. All other touches go to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击隐藏软键盘和表情
            if (KeyboardUtil.isTouchOutside(ev, ll_input_root) && (emote_input_view.getVisibility() == View.VISIBLE || softKeyboardShown)) {
                et_input.clearFocus();
                emote_input_view.setVisibility(View.GONE);
                softKeyboardShown = false;
                delayHideSendButton();
                KeyboardUtil.hideKeyboard(getActivity(), ll_input_root);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay event) {

        // Starts only if it is not already running, so repeated play events do not restart it.
        if (loadingAnim != null && !loadingAnim.isRunning()) {
            loadingAnim.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCommentSuccess(EventAddComment event) {
        String type = event.getType();
        String type_id = event.getType_id();
        // Reacts only to results for this screen's own type and typeId; the local type shadows the
        // field, hence this.type. On a match it clears and unfocuses the input, hides the keyboard
        // and the emoticon panel, and counts the comment.
        if (this.type.equals(type) && typeId.equals(type_id)) {
            et_input.getText().clear();
            et_input.clearFocus();
            KeyboardUtil.hideKeyboard(getActivity(), et_input);
            emote_input_view.setVisibility(View.GONE);
            ToastUtil.instance.showWithDuration(getActivity(), "评论成功", Toast.LENGTH_SHORT);
            commentCount++;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCommentFail(EventAddCommentIOE event) {
        // Unlike the success handler, this one does no matching, so every failure event shows the
        // toast.
        ToastUtil.instance.showWithDuration(getActivity(), "评论失败", Toast.LENGTH_SHORT);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause event) {
        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetContainer(EventSetContainer event) {
        // Only events with status 5 change the scrollable container used by sll; all other
        // statuses are ignored.
        if (event.getStatus() == 5) {
            sll.getHelper().setCurrentScrollableContainer(event.getView());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSinger(EventSinger event) {
        if (!TextUtils.equals(tagClass,event.getTag())) {
            return;
        }
        // Takes the follow status from the loaded singer and redraws the button.
        attentionStatus = event.getSinger().getAttent_status();
        refreshFollowButton();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerIOE(EventSingerIOE event) {
        if (!TextUtils.equals(tagClass, event.getTag())) {
            return;
        }
        // Shows the message carried by the failed singer-info event.
        ToastUtil.instance.showMessage(event.getMsg());
    }

    /**关注取关的处理*start*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttention(EventAttention event) {
        // Matched with the same tag and "3" that the follow click passes to MusicApi.
        if (!event.isMatching(tagClass,"3")) {
            return;
        }
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage("关注成功");
        // "1" makes ViewUtils.isOne2 report followed in refreshFollowButton.
        attentionStatus = "1";
        refreshFollowButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancel(EventAttentionCancel event) {
        if (!event.isMatching(tagClass,"3")) {
            return;
        }
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage("取关成功");
        // "2" makes the button show the unfollowed state.
        attentionStatus ="2";
        refreshFollowButton();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancelIOE(EventAttentionCancelIOE event) {
        //不相等
        String tagClass = event.getTagClass();
        // The failure events are matched on tagClass alone, by equals on the event's tag. A match
        // dismisses the loading dialog and shows the event's message.
        if  (!this.tagClass.equals(tagClass)) {
            return;
        }
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage(event.getMsg());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionIOE(EventAttentionIOE event) {
        String tagClass = event.getTagClass();
        // Matched the same way as the unfollow failure above.
        if  (!this.tagClass.equals(tagClass)) {
            return;
        }
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage(event.getMsg());
    }

    /**
     * Drives the button's selected state and its text from attentionStatus. A null or unknown
     * status gives the unfollowed look.
     */
    private void refreshFollowButton() {
        if (ViewUtils.isOne2(attentionStatus)) {
            tvFansFollow.setSelected(true);
            tvFansFollow.setText("已关注");
        } else {
            tvFansFollow.setSelected(false);
            tvFansFollow.setText("关注");
        }
    }
    /**关注取关的处理*end*/

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up. It unbinds the views, stops event delivery, switches
        // the window back to adjust-pan input mode and stops the animation, all before
        // super.onDestroyView().
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
        super.onDestroyView();
    }
}
