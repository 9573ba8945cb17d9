/*
 * Shows one singer's profile page: the header with avatar, blurred background, fans and follow
 * counts and intro, and a two-page pager of hot songs and albums. onCreateView reads the
 * arguments, builds the views and requests the singer through MusicApi. The reply and every later
 * change arrive as EventBus events, which the subscriber methods filter by logTag or by tag
 * strings before updating the shared fields singer, singerId and attentionStatus. The tag argument
 * names the screen hosting this fragment and decides which screen's swipe event the page switch
 * posts. A SingerSlidingHelper owns the sliding panel that opens album details over this page and
 * gets first claim on back presses.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.fragment.ListFragmentPager;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2HideBySingerId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventAlbumSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventSingerAlbumShowOrHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventCloseSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventSingerListSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.attention.sliding.EventAttentionSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.Singer;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.d.SingerSlidingHelper;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter.SingerAlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter.SingerHotFragment;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.image.PhotoPreviewDialog;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;
import com.norronia.yueyue.electric.widget.share.ShareHelper;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingerFragment extends BaseFragment {

    /**
     * Sent as the request tag for MusicApi calls and checked against the tags carried by reply
     * events, so only replies to this class's requests are handled; onDestroyView also cancels
     * pending HTTP calls by it.
     */
    String logTag = SingerFragment.class.getSimpleName();

    @Bind(R.id.rg_singer)
    RadioGroup rg_singer;

    @Bind(R.id.vp_singer)
    NoScrollViewPager vp_singer;

    @Bind(R.id.tv_cover)
    View tv_cover;

    @Bind(R.id.rl_title_view)
    View rl_title_view;

    @Bind(R.id.iv_top_bg)
    View iv_top_bg;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.iv_goto_play)
    ImageView iv_goto_play;

    @Bind(R.id.sll)
    ScrollableLayout sll;

    @Bind(R.id.iv_singer_path)
    ImageView iv_singer_path;

    @Bind(R.id.tv_fans_num)
    TextView tv_fans_num;

    @Bind(R.id.tvFansFollow)
    TextView tvFansFollow;

    @Bind(R.id.ll_fans)
    LinearLayout ll_fans;

    @Bind(R.id.tv_attention_num)
    TextView tv_attention_num;

    @Bind(R.id.ll_attention)
    LinearLayout ll_attention;

    @Bind(R.id.tv_intro)
    TextView tv_intro;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.load_view)
    LoadView load_view;

    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;

    View rootView;

    /**
     * Index 0 is the hot-songs page and index 1 the album list; the radio group and the page
     * listener both rely on this order.
     */
    List<Fragment> fragments = new ArrayList<>();

    String singerId;
    Singer singer;

    /**
     * Holds the most recently built album detail fragment; it is replaced on each
     * EventSingerAlbumShowOrHide.
     */
    BaseFragment albumFragment;

    /**
     * Name of the host screen, read from the arguments; compared with "AlbumFragment",
     * "SingerListFragment" and "AttentionFragment" to pick the swipe event to post, and passed on
     * to both child pages and the sliding helper.
     */
    String tag;

    SingerSlidingHelper slidingHelper;
    /**
     * Follow state: set from the singer reply, then to "1" after a follow and "2" after an
     * unfollow; ViewUtils.isOne2 on it decides both the button look and whether a tap follows or
     * unfollows.
     */
    private String attentionStatus;
    /**
     * List position read from the arguments and passed unchanged to the follow and unfollow calls.
     */
    private int position;

    /**
     * Both child pages get the same Bundle holding singer_id and tag. With two pages the offscreen
     * limit is 2 - 1 = 1, so the page not shown stays alive and keeps its state when switching.
     */
    private void initViewPager() {
        Fragment hotFragment = new SingerHotFragment();
        Fragment albumListFragment = new SingerAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("singer_id", singerId);
        bundle.putString("tag", tag);
        hotFragment.setArguments(bundle);
        albumListFragment.setArguments(bundle);
        fragments.add(hotFragment);
        fragments.add(albumListFragment);
        FragmentManager fragmentManager = getChildFragmentManager();
        ListFragmentPager adapter = new ListFragmentPager(fragmentManager, fragments, null);
        vp_singer.setAdapter(adapter);
        vp_singer.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * Must run before anything that uses singerId, tag or position; onCreateView calls it before
     * the sliding helper, the request and the pager are created.
     */
    private void readArguments() {
        singerId = getArguments().getString("singer_id");
        tag = getArguments().getString("tag");
        position = getArguments().getInt("position");
    }

    /**
     * Set by requestSinger; the retry callback in showLoading calls requestSinger only while this
     * is still false.
     */
    boolean dataRequested = false;

    /**
     * Returns nothing itself: the result comes back as EventSinger (handled in onEventSinger) or
     * EventSingerIOE, tagged with logTag.
     */
    private void requestSinger() {
        dataRequested = true;
        MusicApi.getInstance().loadSingerInfo(singerId, logTag, false);
    }

    private void bindListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sliding helper may consume the tap, for example to close an open album
                // panel; only when it does not is the hide event posted with this fragment's tag.
                if (slidingHelper != null && slidingHelper.handleBackPress())
                    return;
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
        iv_goto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded singer for title, icon and intro, so taps before the
                // reply arrives are ignored.
                if (singer == null)
                    return;
                String url = "http://www.music-site.example/singer/?id=" + singerId;
                String title = singer.getName();
                String iconUrl = singer.getPath();
                String description = singer.getIntro();
                // The intro is stored URL-encoded; if decoding fails the raw value is kept, and a
                // null intro makes decode throw NullPointerException, which is caught so the
                // fallback below applies.
                try {
                    description = URLDecoder.decode(description, "UTF-8");
                } catch (NullPointerException | IllegalArgumentException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A missing or empty intro is replaced by a fixed placeholder text so the share
                // always carries a description.
                if (description == null || "".equals(description))
                    description = "这个人很赖,什么都没有留下。";
                ShareHelper.share(
                        SingerFragment.this.getActivity(),
                        iv_goto_play,
                        url, "0",
                        "",
                        title,
                        iconUrl,
                        description, singerId, "2");

            }
        });
        iv_singer_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singer == null)
                    return;
                // Loads the avatar as a Bitmap with plain default options and no view target;
                // preload only fetches it, and the listener opens the full-size preview dialog
                // once it is ready.
                RequestManager fragmentRequestManager = Glide.with(SingerFragment.this);
                fragmentRequestManager.setDefaultRequestOptions(new RequestOptions());
                final RequestBuilder<Bitmap> fragmentRequestBuilder = fragmentRequestManager.asBitmap();
                fragmentRequestBuilder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        PhotoPreviewDialog dialog = new PhotoPreviewDialog(getActivity());
                        dialog.showImage(resource);
                        // Returning false lets Glide finish its normal handling after the dialog
                        // is shown.
                        return false;
                    }
                });
                fragmentRequestBuilder.load(singer.getPath());
                fragmentRequestBuilder.preload();
            }
        });
        rg_singer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Animation is turned off for page switches started from the radio group;
                // onPageSelected turns it back on, so swipes and other switches keep animating.
                vp_singer.setAnimation(false);
                switch (i) {
                    case R.id.rb_music:
                        // The album page (index 1) posts 1 and the hot-songs page (index 0) posts
                        // 0 to whichever host screen tag names; any tag not listed falls through
                        // to the main screen's event.
                        if ("AlbumFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventAlbumSlidingEnable(1));//左右滚动可用
                        } else if ("SingerListFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventSingerListSlidingEnable(1));//左右滚动可用
                        } else if ("AttentionFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventAttentionSlidingEnable(1));//左右滚动可用
                        } else {
                            EventBus.getDefault().post(new EventMainSlidingEnable(1));//左右滚动可用
                        }
                        vp_singer.setCurrentItem(1);
                        break;
                    case R.id.rb_song:
                        if ("AlbumFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventAlbumSlidingEnable(0));//左右滚动不可用
                        } else if ("SingerListFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventSingerListSlidingEnable(0));//左右滚动不可用
                        } else if ("AttentionFragment".equals(tag)) {
                            EventBus.getDefault().post(new EventAttentionSlidingEnable(0));//左右滚动不可用
                        } else {
                            EventBus.getDefault().post(new EventMainSlidingEnable(0));//左右滚动不可用
                        }
                        vp_singer.setCurrentItem(0);
                        break;
                }
            }
        });
        vp_singer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp_singer.setAnimation(true);
                // Keeps the radio group in step with swipes: page 0 checks the first button and
                // page 1 the second, by child order in the group.
                switch (position) {
                    case 0:
                        RadioButton radioButton = (RadioButton) rg_singer.getChildAt(0);
                        radioButton.setChecked(true);
                        break;
                    case 1:
                        radioButton = (RadioButton) rg_singer.getChildAt(1);
                        radioButton.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        sll.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Once the header is fully scrolled away the title bar gets the theme colour;
                // otherwise it is transparent. The view tag records the current state so the
                // colour is set only when the state changes, not on every scroll callback.
                if (currentY >= maxY) {
                    if (!"non-transparent".equals(rl_title_view.getTag())) {
                        rl_title_view.setTag("non-transparent");
                        rl_title_view.setBackgroundColor(getResources().getColor(R.color.bg_aa_20_theme_color));
                    }
                } else {
                    if (!"transparent".equals(rl_title_view.getTag())) {
                        rl_title_view.setTag("transparent");
                        rl_title_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    // the cover darkens as the header scrolls away
                    float multiAlpha = (maxY - currentY) * 1.0F / maxY;
                    // Example with maxY = 200: currentY 0 gives multiAlpha 1 and cover alpha 0;
                    // currentY 100 gives 0.5 and alpha 0.25; as currentY nears 200 the alpha nears
                    // 0.5. At or past maxY this line is skipped, so the alpha keeps its last
                    // value.
                    tv_cover.setAlpha(0.50f - multiAlpha * 0.50f);
                }
            }
        });
        tvFansFollow.setOnClickListener(v -> {
            // A user id stored in shared preferences counts as being logged in; without one, the
            // tap only shows a login prompt.
            String isLogin = SpUtils.getString("uid", "");
            if (isLogin == null || "".equals(isLogin)) {
                ToastUtil.instance.showMessage("请登录后重试");
                return;
            }
            // The result is not applied here: the button changes only when onEventAttention or
            // onEventAttentionCancel reports success for this logTag and type "3".
            if (ViewUtils.isOne2(attentionStatus)) {
                MusicApi.getInstance().cancelConcern(singerId, position, logTag, 3 + "");
            } else {
                MusicApi.getInstance().addConcern(singerId, position, logTag, 3 + "");
            }
        });
    }

    private void showLoading() {
        rootView.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
        load_view.setVisibility(View.VISIBLE);
        // Shows the loading state with a retry action over the page until onEventSinger or
        // onEventSingerIOE hides load_view.
        load_view.showLoadingWithRetry(SingerFragment.this.getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!dataRequested) {
                    requestSinger();
                }
            }
        });
    }

    /**
     * Requires singer to be set; only onEventSinger calls this, right after assigning it.
     */
    private void fillSingerInfo() {
        tv_fans_num.setText(singer.getFans_num());
        tv_attention_num.setText(singer.getAttent_num());
        String description = singer.getIntro();
        try {
            // Same decoding and fallback as the share action, but the text is shown with a prefix
            // label in the header.
            description = URLDecoder.decode(description, "UTF-8");
        } catch (NullPointerException | IllegalArgumentException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (description == null || "".equals(description))
            description = "这个人很赖,什么都没有留下。";
        tv_intro.setText("个性签名：" + description);
        tv_name.setText(singer.getName());
        RequestManager fragmentRequestManager = Glide.with(SingerFragment.this);
        // Corner options from ImageOptions are applied to this fragment's request manager before
        // the avatar is loaded into iv_singer_path.
        fragmentRequestManager.applyDefaultRequestOptions(ImageOptions.createCornerOptions());
        RequestBuilder<Bitmap> fragmentRequestBuilder = fragmentRequestManager.asBitmap();
        fragmentRequestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // blur the avatar twice in the background and use it as the header background
                rx.Observable.create((rx.Observable.OnSubscribe<Object>) subscriber -> {
                    // Each intermediate bitmap is recycled only after the next one has been made
                    // from it: the first blur feeds the second, the second feeds the compress
                    // step, and only the compressed result is passed on.
                    Bitmap bitmapNew = BitmapUtils.blur(getActivity(), resource, 25.0F);
                    Bitmap bitmapNew2 = BitmapUtils.blur(getActivity(), bitmapNew, 25.0F);
                    BitmapUtils.recycle(bitmapNew);
                    Bitmap finalBitmap = BitmapUtils.compress(bitmapNew2, 15);
                    BitmapUtils.recycle(bitmapNew2);
                    subscriber.onNext(finalBitmap);
                    subscriber.onCompleted();
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(obj -> {
                            // The blur finishes asynchronously, and ButterKnife.unbind in
                            // onDestroyView clears bound view fields, so the view is checked
                            // before setting the background.
                            if (iv_top_bg != null) iv_top_bg.setBackground(new BitmapDrawable((Bitmap) obj));
                        });
                // Returning false lets Glide still place the unblurred avatar into iv_singer_path.
                return false;
            }
        });
        fragmentRequestBuilder.load(singer.getPath());
        fragmentRequestBuilder.into(iv_singer_path);
    }

    /**
     * The title bar shows no name; the right-hand icon becomes the share action handled in
     * bindListeners.
     */
    private void initTitleView() {
        tv_title_view_name.setVisibility(View.GONE);
        iv_goto_play.setVisibility(View.VISIBLE);
        iv_goto_play.setBackgroundResource(R.drawable.title_more);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views are bound first, then EventBus registration happens before
        // requestSinger so this fragment is already subscribed when the reply is posted, and
        // readArguments runs before the sliding helper, the request and the pager that use tag and
        // singerId.
        rootView = inflater.inflate(R.layout.fragment_singer, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Sets the scrollable layout's cut distance to the header height dimension.
        sll.setCutDistance(ResUtils.getDimenPixels(R.dimen.dialog_header_height));
        readArguments();
        slidingHelper = new SingerSlidingHelper(this, mySlidingPaneLayout, tag);
        showLoading();
        initTitleView();
        requestSinger();
        bindListeners();
        initViewPager();
        return rootView;
    }

    /**
     * Reverses onCreateView's setup: unbinds views, stops receiving events, cancels this class's
     * pending HTTP calls and lets the sliding helper unregister before the base class runs.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(logTag);
        if (slidingHelper != null)
            slidingHelper.unregister();
        super.onDestroyView();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventAttention(EventAttention event) {
        // Only follow replies made with this logTag and type "3" are handled, so follows made by
        // other screens do not change this button.
        if (!event.isMatching(logTag, 3 + ""))
            return;
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage("关注成功");
        attentionStatus = "1";
        updateAttentionButton();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventAttentionCancel(EventAttentionCancel event) {
        if (!event.isMatching(logTag, 3 + ""))
            return;
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage("取关成功");
        attentionStatus = "2";
        updateAttentionButton();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventAttentionCancelIOE(EventAttentionCancelIOE event) {
        // Failure events are matched by logTag only; the dialog is dismissed and the server
        // message shown, and attentionStatus is left unchanged.
        String tag1 = event.getTagClass();
        if (!logTag.equals(tag1))
            return;
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage(event.getMsg());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventAttentionIOE(EventAttentionIOE event) {
        String tag1 = event.getTagClass();
        if (!logTag.equals(tag1))
            return;
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessage(event.getMsg());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event) {
        String tag1 = event.getTag();
        // Reacts only to hide requests tagged "SingerFragment", which is the tag given to album
        // pages opened from here, and closes the sliding panel that shows them.
        if (!"SingerFragment".equals(tag1))
            return;
        EventBus.getDefault().post(new EventCloseSingerSliding());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventInterAlbumFragment2HideBySingerId(EventInterAlbumFragment2HideBySingerId event) {
        // Always closes the album panel and resets to the first page scrolled to the top; a new
        // request is made only when the event names a different singer than the one shown.
        EventBus.getDefault().post(new EventCloseSingerSliding());
        vp_singer.setCurrentItem(0);
        sll.scrollTo(0,0);
        String singerId = event.getSinger_id();
        if (this.singerId.equals(singerId)) {
            return;
        }
        this.singerId = singerId;
        // Switches load_view straight to its loading state for the new singer; onEventSinger hides
        // it again when the reply arrives.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoading(getActivity());
        requestSinger();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventSetContainer(EventSetContainer event) {
        // For status 0 or 1 the scrollable layout is told which child view currently scrolls, so
        // its header collapse follows that page's list; other status values are ignored.
        int status = event.getStatus();
        if (status == 0) {
            sll.getHelper().setCurrentScrollableContainer(event.getView());
        } else if (status == 1) {
            sll.getHelper().setCurrentScrollableContainer(event.getView());
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventSinger(EventSinger event) {
        // The reply is matched by logTag, the same tag requestSinger passed to loadSingerInfo.
        if (!TextUtils.equals(logTag, event.getTag()))
            return;
        singer = event.getSinger();
        fillSingerInfo();
        load_view.setVisibility(View.GONE);
        // The follow state comes from the loaded singer and replaces any earlier value, including
        // after a singer change.
        attentionStatus = singer.getAttent_status();
        updateAttentionButton();
    }

    private void updateAttentionButton() {
        // Drives both the selected state and the label of the follow button from attentionStatus.
        if (ViewUtils.isOne2(attentionStatus)) {
            tvFansFollow.setSelected(true);
            tvFansFollow.setText("已关注");
        } else {
            tvFansFollow.setSelected(false);
            tvFansFollow.setText("关注");
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventSingerAlbumShowOrHide(EventSingerAlbumShowOrHide event) {
        // Builds a new album detail page for the given album and hands it to the sliding panel
        // through EventOpenSingerSliding; the tag "SingerFragment" lets its hide request be
        // recognised by onEventInterAlbumFragment2Hide.
        String album_id = event.getAlbum_id();
        albumFragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("album_id", album_id);
        bundle.putString("tag", "SingerFragment");
        albumFragment.setArguments(bundle);
        EventBus.getDefault().post(new EventOpenSingerSliding(albumFragment));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventSingerIOE(EventSingerIOE event) {
        // On a failed singer request only the loading view is hidden, so the header keeps whatever
        // it showed before.
        load_view.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the sliding helper consumed the back press; false leaves it to the
     * host.
     */
    @Override
    public boolean onBackPressed() {
        if (slidingHelper != null && slidingHelper.handleBackPress())
            return true;
        return false;
    }
}
