/*
 * Shows one album screen: a header with cover, singer and intro, a single-page song list pager
 * below, and buttons to play, download, share and collect. Album details arrive through an
 * EventAlbumMusic on the EventBus and are bound into the header once per album id; collect and
 * cancel requests go through MusicApi, and their result events update the collect button. A
 * ScrollableLayout listener fades the title bar and cover overlay as the header scrolls. Singer
 * pages open in a sliding pane run by AlbumSlidingController, which back presses consult first.
 * EventBus registration follows the view's lifecycle.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.album.EventAlbumMusic;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadALL;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2HideBySingerId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventCloseAlbumSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.album_sliding.EventOpenAlbumSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventInterSingerFragment2HideByAlbumId;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttention;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancel;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionCancelIOE;
import com.norronia.yueyue.electric.entity.event_bus.fans_attention.EventAttentionIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlayAll;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.normal_entity.song_list.SongListInfo;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.inter.AlbumInterFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.slide.AlbumSlidingController;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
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

/**
 * 主界面－>专辑主界面
 * 必须用传递 album_id 来表明专辑
 */
public class AlbumFragment extends BaseFragment {
    @Bind(R.id.iv_album_path)
    ImageView iv_album_path;
    @Bind(R.id.iv_singer_path)
    ImageView iv_singer_path;
    @Bind(R.id.tv_album_name)
    TextView tv_album_name;
    @Bind(R.id.tv_singer_name)
    TextView tv_singer_name;
    @Bind(R.id.tv_intro)
    TextView tv_intro;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_goto_play)
    ImageView iv_goto_play;
    @Bind(R.id.sll)
    ScrollableLayout sll;
    @Bind(R.id.iv_download)
    ImageView iv_download;
    @Bind(R.id.rl_title_view)
    View rl_title_view;
    @Bind(R.id.vp_singer)
    NoScrollViewPager vp_singer;//viewpager
    @Bind(R.id.tv_cover)
    View tv_cover;
    @Bind(R.id.iv_play_all)
    ImageView iv_play_all;
    @Bind(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;
    @Bind(R.id.iv_play_list)
    ImageView iv_play_list;
    @Bind(R.id.iv_play_collection)
    CustomDrawableTextView iv_play_collection;
    @Bind(R.id.ll_play_all)
    LinearLayout ll_play_all;
    @Bind(R.id.load_view)
    LoadView load_view;
    /**
     * Collect state from the album payload, later overwritten with "1" after a matching collect
     * success and "2" after a matching cancel; updateCollectionState reads it through
     * ViewUtils.isOne.
     */
    private String attentStatus;
    /**
     * Serves as the request tag for MusicApi calls, for cancelling OkHttp requests and for
     * matching result events; every AlbumFragment shares this value.
     */
    String className = AlbumFragment.class.getSimpleName();
    /**
     * Pages of vp_singer; setupViewPager adds one AlbumInterFragment to it.
     */
    List<Fragment> fragments = new ArrayList<>();
    String albumId;
    String tag;
    SongListInfo songListInfo;
    View rootView;
    List<Integer> pageTypes;
    AlbumSlidingController slidingHelper;
    ListFragmentPager pagerAdapter;
    BaseFragment singerFragment;


    /**
     * Builds the single inner list page, passing it the current album id plus the tag and
     * moreShowBtn arguments this fragment received.
     */
    private void setupViewPager() {
        AlbumInterFragment mSearchAllFragment = new AlbumInterFragment();
        Bundle b0 = new Bundle();
        b0.putString("album_id", albumId);
        b0.putString("tag", getArguments().getString("tag"));
        b0.putInt("moreShowBtn", getArguments().getInt("moreShowBtn"));
        mSearchAllFragment.setArguments(b0);
        fragments.add(mSearchAllFragment);
        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new ListFragmentPager(fm, fragments, pageTypes);
        vp_singer.setAdapter(pagerAdapter);
        // With one page this passes 0, below the ViewPager minimum of 1, so the ViewPager keeps
        // its default limit.
        vp_singer.setOffscreenPageLimit(fragments.size() - 1);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Steps run in this order because ButterKnife must bind the views before sll is used, and
        // readArguments must set tag before AlbumSlidingController is built with it.
        rootView = inflater.inflate(2131427403, null, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while the view exists.
        EventBusHelper.register(this);
        sll.setCutDistance(ResUtils.getDimenPixels(2131165753));
        readArguments();
        slidingHelper = new AlbumSlidingController(this, mySlidingPaneLayout, tag);
        showGotoPlayButton();
        loadAlbumData();
        bindListeners();
        setupViewPager();
        return rootView;
    }


    private void showGotoPlayButton() {
        rootView.findViewById(2131296517).setVisibility(View.VISIBLE);
        iv_goto_play.setVisibility(View.VISIBLE);
        iv_goto_play.setBackgroundResource(2131231066);
    }

    private void bindListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sliding helper gets the back press first; only when it does not consume it
                // is this screen asked to hide, with its own tag.
                if (slidingHelper.handleBackPressed()) {
                    return;
                }
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
        iv_album_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to preview until album data has arrived and has a cover path.
                if (songListInfo == null || TextUtils.isEmpty(songListInfo.getPath())) return;
                RequestManager glide = Glide.with(AlbumFragment.this);
                glide.setDefaultRequestOptions(new RequestOptions());
                RequestBuilder<Bitmap> builder = glide.asBitmap();
                // The bitmap is preloaded rather than put into a view; the preview dialog opens
                // from the ready callback, and returning false leaves Glide's normal handling in
                // place.
                builder.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        new PhotoPreviewDialog(getActivity()).showImage(resource);
                        return false;
                    }
                });
                builder.load(songListInfo.getPath());
                builder.preload();
            }
        });
        sll.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The title bar's view tag caches the current look, so the skin background or the
                // colour is only applied when the state changes, not on every scroll step.
                if (currentY >= maxY) {
                    if (!"non-transparent".equals(rl_title_view.getTag())) {
                        rl_title_view.setTag("non-transparent");
                        SkinManager.getInstance().applySkinBackground(rl_title_view);
                    }

                } else {

                    if (!"transparent".equals(rl_title_view.getTag())) {
                        rl_title_view.setTag("transparent");
                        rl_title_view.setBackgroundColor(getResources().getColor(2131099835));
                    }
                    // Runs only when currentY is below maxY, so maxY is never zero here; for maxY
                    // 400 and currentY 100, alpha is 0.75 and the cover alpha is 0.5 - 0.375 =
                    // 0.125.
                    float alpha = 1f * (maxY - currentY) / maxY;

                    // The overlay goes from alpha 0 at the top of the scroll to nearly 0.5 just
                    // before the header is fully collapsed.
                    float alphaCover = 0.5f - alpha * 0.5f;
                    tv_cover.setAlpha(alphaCover);
                }
            }
        });
        // The singer name reuses the avatar's click logic.
        tv_singer_name.setOnClickListener((v) -> {
            iv_singer_path.performClick();
        });
        iv_singer_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songListInfo == null) return;
                // When this album was opened from a singer page, that page is asked to come back
                // with the singer id instead of stacking a new one; otherwise a new SingerFragment
                // opens in the sliding pane, tagged "AlbumFragment" so it knows what opened it.
                if ("SingerFragment".equals(tag)) {
                    EventBus.getDefault().post(new EventInterAlbumFragment2HideBySingerId(songListInfo.getSinger_id()));
                } else {
                    singerFragment = new SingerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("singer_id", songListInfo.getSinger_id());
                    bundle.putString("tag", "AlbumFragment");
                    singerFragment.setArguments(bundle);
                    EventBus.getDefault().post(new EventOpenAlbumSliding(singerFragment));
                }
            }
        });
        iv_goto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songListInfo == null) return;
                String url = "http://www.share.example/mobile/malbum_p.php?id=" + albumId;
                String title = songListInfo.getName();
                String imageUrl = songListInfo.getPath();
                String content = songListInfo.getIntro();
                // A null intro makes URLDecoder throw NullPointerException, which is caught; the
                // fallback text on the next line then covers null or empty content, and a decode
                // failure leaves the raw text in place.
                try {
                    content = URLDecoder.decode(content, "UTF-8");
                } catch (NullPointerException | IllegalArgumentException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (content == null || "".equals(content)) content = "这个人很赖,什么都没有留下。";
                ShareHelper.share(getActivity(), iv_goto_play, url, "0", "", title,
                        imageUrl, content, albumId, "2");
            }
        });
        ll_play_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The play screen event is posted before the play-all request, both synchronous on
                // the EventBus.
                EventBus.getDefault().post(new EventOpenPlay());
                EventBus.getDefault().post(new EventPlayAll("AlbumFragment"));
            }
        });
        iv_download.setOnClickListener((v) -> {
            EventBus.getDefault().post(new EventDownloadALL("AlbumFragment"));
        });
        iv_play_collection.setOnClickListener((v) -> {
            // Collecting needs the album id, so it is refused with a message until the payload has
            // been bound.
            if (songListInfo == null) {
                ToastUtil.instance.showMessage("数据还未加载成功");
                return;
            }
            if (ViewUtils.isOne(attentStatus)) {//取消收藏
                // Type "4" and className tag the request so onEventAttention and
                // onEventAttentionCancel can recognise the reply with isMatching(className, "4").
                MusicApi.getInstance().cancelConcern(songListInfo.getId(), -1, className, "4");

            } else {//收藏
                MusicApi.getInstance().addConcern(songListInfo.getId(), -1, className, "4");
            }
        });
    }

    private void loadAlbumData() {
    }

    /**
     * Fills the header from songListInfo: name, singer and intro text, the singer avatar, the
     * cover image and a blurred copy of the cover as the top background.
     */
    private void bindAlbumInfo() {
        if (songListInfo == null) return;
        tv_album_name.setText(songListInfo.getName());
        tv_singer_name.setText(songListInfo.getSinger_name());
        String intro = songListInfo.getIntro();
        try {
            intro = URLDecoder.decode(intro, "UTF-8");
        } catch (NullPointerException | IllegalArgumentException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same fallback as the share action: an empty or undecodable-to-null intro shows the
        // default text.
        if (intro == null || "".equals(intro)) intro = "这个人很赖,什么都没有留下。";
        tv_intro.setText(intro);
        ViewUtils.loadImage(this, iv_singer_path, songListInfo.getUser_path());
        //设置高斯模糊背景图片
        RequestManager glide = Glide.with(this);
        // Corner options become defaults for this fragment's Glide request manager before the
        // cover request is built.
        glide.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
        RequestBuilder<Bitmap> builder = glide.asBitmap();
        builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Blurring runs on an io thread: two passes of BitmapUtils.blur at radius 25, then
                // fastBlur at 15, recycling each intermediate bitmap once the next one exists;
                // only the final bitmap reaches the main thread.
                rx.Observable.create((rx.Observable.OnSubscribe<Bitmap>) emitter -> {
                    Bitmap cover0 = BitmapUtils.blur(getActivity(), resource, 25.0F);
                    Bitmap cover1 = BitmapUtils.blur(getActivity(), cover0, 25.0F);
                    BitmapUtils.recycle(cover0);
                    Bitmap coverBlur = BitmapUtils.fastBlur(cover1, 15);
                    BitmapUtils.recycle(cover1);
                    emitter.onNext(coverBlur);
                    emitter.onCompleted();
                })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe((bitmap) -> {
                            // The view may have been unbound by ButterKnife before the blur
                            // finishes, so the null check keeps a late result from being applied.
                            if (iv_top_bg != null) iv_top_bg.setBackground(new BitmapDrawable(bitmap));
                        });
                // Returning false lets Glide still place the cover into iv_album_path through
                // into() below.
                return false;
            }
        });
        builder.load(songListInfo.getPath());
        builder.into(iv_album_path);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sliding controller's own event registration is released with the fragment, not with
        // its view.
        if (slidingHelper != null) {
            slidingHelper.unregisterEvents();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding, unregistering and cancelling every OkHttp request tagged with className
        // happen before the parent teardown.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(className);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // True means the sliding controller handled the press and the host should not act on it.
        return slidingHelper.handleBackPressed();
    }

    /**
     * Needs the "album_id" and "tag" arguments; both are read once at view creation, and albumId
     * may later be replaced by onEventInterSingerFragment2HideByAlbumId.
     */
    private void readArguments() {
        albumId = getArguments().getString("album_id");
        tag = getArguments().getString("tag");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlbumMusic(EventAlbumMusic eventAlbumMusic) {
        // Only the first successful album payload is bound; later status-0 events are ignored
        // while songListInfo is set. Switching the album id clears it so the new payload is bound.
        if (eventAlbumMusic.getStatus() == 0 && songListInfo == null) {
            songListInfo = eventAlbumMusic.getSongListInfo();
            attentStatus = songListInfo.getAttent_status();
            bindAlbumInfo();
            updateCollectionState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttention(EventAttention eventAttention) {
        // Feedback is shown for any collect success tagged with this class and type, while the
        // state change below also requires the album id to match.
        if (eventAttention.isMatching(className, "4")) {
            ToastUtil.instance.showMessageInContext(getActivity(), "收藏成功");
            LoadingDialog.dismissLoading();
        }

        // Only a type-"4" attention event for this album flips the state; every album screen
        // shares className, so the album id is compared.
        if ("4".equals(eventAttention.getType()) && songListInfo != null
                && TextUtils.equals(songListInfo.getId(), eventAttention.getSinger_id())) {
            // Marks the album as collected, matching the state that selects the collected look.
            attentStatus = "1";
            updateCollectionState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancel(EventAttentionCancel eventAttentionCancel) {
        // Same split as onEventAttention: feedback by tag, state by album id.
        if (eventAttentionCancel.isMatching(className, "4")) {
            LoadingDialog.dismissLoading();
            ToastUtil.instance.showMessageInContext(getActivity(), "取消收藏成功");
        }

        if ("4".equals(eventAttentionCancel.getType()) && songListInfo != null
                && TextUtils.equals(songListInfo.getId(), eventAttentionCancel.getSinger_id())) {
            // "2" is the value stored after a cancel, which selects the uncollected look.
            attentStatus = "2";
            updateCollectionState();
        }
    }

    /**
     * Failure replies are matched by tag class only, so they close the loading dialog and show the
     * server message without changing attentStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionCancelIOE(EventAttentionCancelIOE eventAttentionCancelIOE) {
        String tagClass = eventAttentionCancelIOE.getTagClass();
        if (className.equals(tagClass)) {
            LoadingDialog.dismissLoading();
            ToastUtil.instance.showMessageInContext(getActivity(), eventAttentionCancelIOE.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionIOE(EventAttentionIOE eventAttentionIOE) {
        String tagClass = eventAttentionIOE.getTagClass();
        if (className.equals(tagClass)) {
            ToastUtil.instance.showMessageInContext(getActivity(), eventAttentionIOE.getMsg());
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * A back press on an album opened with tag "AlbumFragment" closes the sliding pane of the
     * screen holding it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide eventInterAlbumFragment2Hide) {
        if (!"AlbumFragment".equals(eventInterAlbumFragment2Hide.getTag())) return;
        EventBus.getDefault().post(new EventCloseAlbumSliding());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterSingerFragment2HideByAlbumId(EventInterSingerFragment2HideByAlbumId event) {
        // The sliding pane closes even when the requested album is already shown; only the reload
        // is skipped.
        EventBus.getDefault().post(new EventCloseAlbumSliding());
        String id = event.getAlbum_id();
        if (albumId.equals(id)) return;
        albumId = id;
        // Clearing songListInfo reopens the gate in onEventAlbumMusic, so the next successful
        // payload is bound for the new album while load_view covers the stale header.
        songListInfo = null;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoading(getActivity());
        loadAlbumData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetContainer(EventSetContainer event) {
        // Only status 2 is handled: the given view becomes the inner scrollable that
        // ScrollableLayout coordinates with the header.
        if (event.getStatus() == 2) {
            sll.getHelper().setCurrentScrollableContainer(event.getView());
        }
    }

    /**
     * Switches the collect button between the collected and uncollected looks: selected state,
     * text, compound drawable and text colour all change together.
     */
    private void updateCollectionState() {
        if (ViewUtils.isOne(attentStatus)) {
            iv_play_collection.setSelected(true);
            iv_play_collection.setText("已收藏");
            iv_play_collection.setCompoundDrawableRes(2131231012, 1);
            iv_play_collection.setTextColor(ResUtils.getColor(2131099702));
        } else {
            iv_play_collection.setSelected(false);
            iv_play_collection.setText("收藏");
            iv_play_collection.setCompoundDrawableRes(2131231011, 1);
            iv_play_collection.setTextColor(ResUtils.getColor(2131099841));
        }
    }

}
