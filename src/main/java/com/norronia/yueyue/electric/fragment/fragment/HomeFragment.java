/*
 * Builds the music home page. onCreateView binds the views, registers on EventBus and asks
 * MusicApi for the home page data; the answer comes back later as a HomePage or HomePageIOE event
 * on the main thread. On success, four shared lists (banners, djList, albums, labels) are refilled
 * in place, and the banner, album grid, DJ grid and search labels are rebuilt from them. Most
 * clicks post EventInterFragmentShow and then EventOpenMainSliding with a new inner fragment whose
 * "tag" argument is this class's simple name. A hidden flag, set by lifecycle and bus events, and
 * the play service's state together decide whether the play button animates.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.retail.RetailActivity;
import com.norronia.yueyue.electric.adapter.library.DailyAlbumAdapter;
import com.norronia.yueyue.electric.adapter.library.DjListAdapter;
import com.norronia.yueyue.electric.adapter.library.LibraryBannerLoader;
import com.norronia.yueyue.electric.ad.BannerAdListener;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.EventAppRunStatus;
import com.norronia.yueyue.electric.entity.event_bus.EventClosedPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenDrag;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenedPlay;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventOpenMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.EventInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.home.HomePage;
import com.norronia.yueyue.electric.entity.event_bus.home.HomePageIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPause;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlay;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.home.Label;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryBanner;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendDj;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.HotSongListFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.RankingListFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.SingerListFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.ranking.RankingFragment;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.LabelsView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.scrollview.MyScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh delegate. A pull starts a refresh-flagged load, and requests to
 * load more are always refused.
 */
public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    // ButterKnife注入控件
    @Bind(2131297186) Banner view_flow_header;//轮播图
    @Bind(2131296878) RelativeLayout rl_home_banner;
    @Bind(2131296333) BGARefreshLayout bga_library;
    @Bind(2131296770) MyScrollView msv_library;
    /**
     * Covers the page until the first successful load. It appears again, in a failed state, only
     * when a load fails while no albums are held.
     */
    @Bind(2131296752) LoadView load_view;

    // ButterKnife注入控件
    @Bind(2131296418) CustomDrawableTextView ctvMusicRanking;
    @Bind(2131296417) CustomDrawableTextView ctvMonthDownload;
    @Bind(2131296415) CustomDrawableTextView ctvGoldRecharge;
    @Bind(2131296557) View home_hot_song_list_more;
    @Bind(2131296558) View home_recommend_dj;
    @Bind(2131296686) LabelsView labels_view;
    @Bind(2131296884) RelativeLayout ctvTodayRecommend;
    @Bind(2131297140) TextView  tvTodayRecommend;
    @Bind(2131296629) ImageView iv_goto_play;
    @Bind(2131296637) View iv_menu;//菜单

    @Bind(2131296898) RecyclerView rv_library_news;
    @Bind(2131296895) RecyclerView rv_home_hot_song_list;
    @Bind(2131296881) RelativeLayout rl_search;//搜索
    @Bind(2131296883) View rl_title_view2;

    /**
     * Null until the first successful load after a view is created, and set back to null in
     * onDestroyView. initLibraryNews uses that null to choose between building the DJ grid and
     * only notifying it.
     */
    DjListAdapter singerAdapter;

    /**
     * Follows the same null rule as singerAdapter; initHotSongList checks it.
     */
    DailyAlbumAdapter hotSongAdapter;
    /**
     * Taken from the play button's background in onCreateView, so that background has to be an
     * AnimationDrawable for the cast to succeed.
     */
    AnimationDrawable playAnimation;

    /**
     * Passed as the "tag" argument to every inner fragment opened from here.
     * onEventInterAlbumFragment2Hide reacts only to events that carry this same value.
     */
    String tag = HomeFragment.class.getSimpleName();

    //分类数据列表
    List<LibraryCategoryAll> categories = new ArrayList<>();

    //推荐DJ
    List<RecommendDj> djList = new ArrayList<>();

    //热门歌单
    List<DailyAlbum> albums = new ArrayList<>();

    //热搜列表
    List<Label> labels = new ArrayList<>();

    //轮播图列表
    List<LibraryBanner> banners = new ArrayList<>();
    /**
     * True from loadHomeData until a HomePage or HomePageIOE event arrives. Only the retry button
     * checks it; pull-to-refresh and the hourly reload start a load regardless.
     */
    boolean requesting = false;
    View rootView;

    /**
     * 跳到专辑详情
     */
    private void initAlbumClick() {
        // The album is looked up in albums at click time by the clicked position, so the grid has
        // to show that same list instance, which onHomePage refills.
        hotSongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Because this fragment is registered on the bus, its own onEventInterFragmentShow
                // also receives this event, sets hidden and stops the play animation before the
                // inner page opens.
                EventBus.getDefault().post(new EventInterFragmentShow(2));
                DailyAlbum album = albums.get(position);
                AlbumFragment albumFragment = new AlbumFragment();
                Bundle bundle = new Bundle();
                bundle.putString("album_id", album.getId());
                bundle.putString("tag", tag);
                albumFragment.setArguments(bundle);
                // Carries this fragment and the new page; showing the page is left to whoever
                // subscribes to EventOpenMainSliding.
                EventBus.getDefault().post(new EventOpenMainSliding(HomeFragment.this, albumFragment));
            }
        });
    }


    /**
     * 跳到歌手页
     */
    private void initSingerClick() {
        singerAdapter.setListener(new DjListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventInterFragmentShow(1));
                // The singer id is read from djList at click time, using the position the adapter
                // reports.
                String singer_id = djList.get(position).getSinger_id();
                SingerFragment singerFragment = new SingerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("singer_id", singer_id);
                bundle.putString("tag", tag);
                bundle.putInt("position", position);//记录当前选中位置
                singerFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(HomeFragment.this, singerFragment));
            }
        });
    }

    /**
     * 设置下拉刷新组件
     */
    private void initRefresh() {
        // With this fragment as the delegate, a pull calls onBGARefreshLayoutBeginRefreshing. The
        // spinner is stopped again in onHomePage or onHomePageIOE.
        bga_library.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), false);
        // Sets separate images for the pull, release and refreshing states.
        refreshViewHolder.setPullDownImageRes(2131231262);
        refreshViewHolder.setReleaseRefreshImageRes(2131230829);
        refreshViewHolder.setRefreshingImageRes(2131231273);
        bga_library.setRefreshViewHolder(refreshViewHolder);
        bga_library.setPullDownRefreshEnable(true);
    }

    /**
     * When set, initBanner hands the banner area to this listener through onAdLoaded and skips
     * setting up the image carousel.
     */
    private BannerAdListener pageLoader = null;

    /**
     * 初始化Banner
     */
    private void initBanner() {
        //非VIP用户
        if (!VipHelper.isVip()) {
            // For non-VIP users the current banner is released first, whichever branch below then
            // runs.
            view_flow_header.releaseBanner();
            if (pageLoader == null) {
                rl_home_banner.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
        // If a loader exists, only onAdLoaded is called. Otherwise the image carousel is set up
        // from banners and started.
        if (pageLoader != null) {
            pageLoader.onAdLoaded();
        } else {
            // The height is set in a posted runnable because the width is only known after layout.
            // For example, a width of 1080 px gives round(1080 * 0.375) = 405 px, which keeps a
            // 1000:375 shape.
            view_flow_header.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = view_flow_header.getLayoutParams();
                    // If the banner has no layout params yet, its size is left untouched.
                    if (layoutParams == null) {
                        return;
                    }
                    layoutParams.height = Math.round(view_flow_header.getWidth() * (375 / 1000f));
                    view_flow_header.setLayoutParams(layoutParams);
                }
            });


            view_flow_header.setImageLoader(new LibraryBannerLoader());
            // The carousel is handed the banners field, which onHomePage clears and refills in
            // place.
            view_flow_header.setImages(banners);
            // Auto-play runs only when there is more than one banner. One banner stays still; two
            // or more rotate every 5 s (5 * 1000 ms).
            if (banners.size() > 1) {
                view_flow_header.isAutoPlay(true);
            } else {
                view_flow_header.isAutoPlay(false);
            }
            view_flow_header.setDelayTime(5 * 1000);
            view_flow_header.setBannerStyle(1);
            view_flow_header.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A null or empty uid counts as logged out. The user gets a toast and the
                    // login screen instead of the banner's target.
                    String uid = SpUtils.getString("uid", "");
                    if (uid == null || uid.equals("")) {
                        ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                        LoginHelper.startLoginActivity();
                    } else {
                        String url_type = null, url = null;
                        List<LibraryBanner> bannerList = banners;
                        // The position is checked against the list size. When it is out of range,
                        // url_type and url stay null and the click falls through to the VIP page.
                        if (bannerList != null && bannerList.size() > position) {
                            url_type = HomeFragment.this.banners.get(position).getUrl_type();
                            url = HomeFragment.this.banners.get(position).getUrl();
                        }
                        // Only url_type "1" together with url "jump_retail" opens RetailActivity.
                        // Every other banner, whatever its url, opens the VIP page built from
                        // VIP_URL plus the uid.
                        if ("1".equals(url_type) && "jump_retail".equals(url)) {
                            startActivity(new Intent(getContext(), RetailActivity.class));
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity2.class);
                            intent.putExtra("url", ApiConstants.VIP_URL + uid);
                            intent.putExtra("title", "开通VIP");
                            intent.putExtra("pay", true);
                            startActivity(intent);
                        }
                    }
                }
            });
            view_flow_header.start();
        }
    }

    /**
     * 初始化热门歌单
     */
    private void initHotSongList() {
        // The adapter is built once per view and keeps a reference to the albums list. Later loads only
        // notify it, so dividers and click listeners are not added twice.
        if (hotSongAdapter == null) {
            int spanCount = 3;
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
            rv_home_hot_song_list.setLayoutManager(layoutManager);
            // Nested scrolling is off so the grid moves with the outer scroll view rather than
            // scrolling by itself.
            rv_home_hot_song_list.setNestedScrollingEnabled(false);
            // Transparent decorations only add spacing, one for the horizontal gaps and one for
            // the vertical gaps.
            rv_home_hot_song_list.addItemDecoration(GridDividerDecoration.createHorizontal(getActivity(), Color.TRANSPARENT, ResUtils.getDimenPixels(2131165307)));
            rv_home_hot_song_list.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), Color.TRANSPARENT, ResUtils.getDimenPixels(2131165487)));
            hotSongAdapter = new DailyAlbumAdapter(2131427465);
            initAlbumClick();
            hotSongAdapter.setNewData(albums);
            rv_home_hot_song_list.setAdapter(hotSongAdapter);
        } else {
            hotSongAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化热搜标签流式布局
     */
    private void initLabels() {
        // Unlike the grids, the labels and their click listener are set again on every successful
        // load. Each label shows its name.
        labels_view.setLabels(labels, (label, position, labelBean) -> labelBean.getName());
        labels_view.setOnLabelClickListener((LabelsView.OnLabelClickListener<Label>) (label, data, position) -> {
            // The tapped label is unselected at once, so a tap does not leave it looking chosen.
            label.setSelected(false);
            EventBus.getDefault().post(new EventInterFragmentShow(1));
            SearchFragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            // The label's name is passed as SEARCH_TARGET, so the search page gets the tapped
            // term. The search box click passes only the tag.
            bundle.putString("SEARCH_TARGET", data.getName());
            searchFragment.setArguments(bundle);
            EventBus.getDefault().post(new EventOpenMainSliding(this, searchFragment));
        });

    }

    private void initClickListeners() {
        // The menu opens the drawer through EventOpenDrag. The play button posts EventOpenPlay.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventOpenDrag());
            }
        });
        iv_goto_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开播放页
                EventBus.getDefault().post(new EventOpenPlay());
            }
        });

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search page with only the tag and no search term.
                EventBus.getDefault().post(new EventInterFragmentShow(1));
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                searchFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(HomeFragment.this, searchFragment));
            }
        });

        // The two "more" buttons open the full album list and the full DJ list, each tagged like
        // the other inner pages.
        home_hot_song_list_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //热门歌单更多
                EventBus.getDefault().post(new EventInterFragmentShow(2));
                HotSongListFragment hotSongListFragment = new HotSongListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                hotSongListFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(HomeFragment.this, hotSongListFragment));
            }
        });
        home_recommend_dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //推荐电台更多
                EventBus.getDefault().post(new EventInterFragmentShow(2));
                SingerListFragment singerListFragment = new SingerListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                singerListFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(HomeFragment.this, singerListFragment));

            }
        });
    }

    /**
     * 初始化加载框
     */
    private void initLoadView() {
        // The load view starts visible and offers a retry. A retry is ignored while a request is
        // pending, so repeated taps do not start overlapping loads.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!requesting) {
                    // A retry always runs a normal, non-refresh load.
                    loadHomeData(false);
                }
            }
        });
    }

    /**
     * 初始化推荐DJ列表
     */
    private void initLibraryNews() {
        // Uses the same build-once rule as initHotSongList, but with a four-column grid built over
        // djList.
        if (singerAdapter == null) {
            int spanCount = 4;
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
            rv_library_news.setLayoutManager(layoutManager);
            rv_library_news.setNestedScrollingEnabled(false);
            rv_library_news.addItemDecoration(GridDividerDecoration.createHorizontal(getActivity(), Color.TRANSPARENT, ResUtils.getDimenPixels(2131165352)));
            rv_library_news.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), Color.TRANSPARENT, ResUtils.getDimenPixels(2131165487)));
            // The adapter is given djList. Later loads refill that list and only call
            // notifyDataSetChanged.
            singerAdapter = new DjListAdapter(getActivity(), djList, true);
            initSingerClick();
            rv_library_news.setAdapter(singerAdapter);
        } else {
            singerAdapter.notifyDataSetChanged();
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container argument is not used.
        rootView = inflater.inflate(2131427420, null, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so bus events reach the fragment only
        // while it has a view.
        EventBusHelper.register(this);
        playAnimation = (AnimationDrawable) iv_goto_play.getBackground();
        // A service that exists but is not playing stops the animation. A null service leaves the
        // animation as the drawable set it.
        if (MusicPlayService.instance != null && !MusicPlayService.instance.isPlaying()) {
            playAnimation.stop();
        }

        // The load view and refresh setup come before loadHomeData, so both are ready when the
        // answer arrives and hides the loader or ends refreshing.
        initLoadView();
        initRefresh();
        loadHomeData(false);
        initClickListeners();
        // Shows the current day of the month, for example 7 on the 7th.
        tvTodayRecommend.setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        return rootView;
    }

    //当前Fragment是否处于ShowHidden状态
    boolean hidden = true;

    /**
     * Copies the framework's hidden state into the field, then recomputes the animation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        updatePlayAnimation();
    }

    @Override
    public void onDestroyView() {
        // The adapters are dropped so that the next view builds new grids rather than notifying
        // adapters tied to destroyed RecyclerViews.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        hotSongAdapter = null;
        singerAdapter = null;
        super.onDestroyView();
    }

    private void updatePlayAnimation() {
        if (playAnimation == null) {
            return;
        }
        // The play icon animates only while this page is visible and the play service reports that
        // it is playing. When hidden, or when playback is paused, it is stopped. Calling it again
        // with the same state changes nothing.
        if (hidden) {
            if (playAnimation.isRunning()) {
                playAnimation.stop();
            }
        } else {
            // When the page is visible, already running and still playing, neither branch acts, so
            // the animation keeps running.
            if (!playAnimation.isRunning() && MusicPlayService.instance != null && MusicPlayService.instance.isPlaying()) {
                playAnimation.start();
            } else if (MusicPlayService.instance == null || !MusicPlayService.instance.isPlaying()) {
                playAnimation.stop();
            }
        }
    }

    /**
     * 切换皮肤监听
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor response) {
        // A skin change recolours only the second title bar.
        SkinManager.getInstance().applyBackgroundColor(rl_title_view2);
    }

    /**
     * 用户信息监听
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo response) {
    }

    /**
     * 跳转专辑监听
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide response) {
        // Events from pages opened by other screens carry a different tag and are ignored.
        if (!tag.equals(response.getTag())) {
            return;
        }
        // Closes the sliding page and recomputes the animation. hidden is left as it was.
        EventBus.getDefault().post(new EventCloseMainSliding());
        updatePlayAnimation();
    }

    /**
     * 内部Fragment隐藏
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentHide(EventInterFragmentHide response) {
        // An inner page closing makes this page count as visible again.
        hidden = false;
        updatePlayAnimation();
    }

    /**
     * 停留在内部Fragment
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterFragmentShow(EventInterFragmentShow response) {
        // An inner page opening counts as hidden, including the ones this fragment opens itself.
        hidden = true;
        updatePlayAnimation();
    }

    /**
     * 打开播放页监听
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenedPlay(EventOpenedPlay response) {
        // Opening the play page counts as hidden; onEventClosedPlay sets visible again.
        hidden = true;
        updatePlayAnimation();
    }

    /**
     * 暂停监听
     *
     * @param eventPause
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPause(EventPause eventPause) {
        // Pause, play and first play only recompute the animation against the current hidden
        // value.
        updatePlayAnimation();
    }

    /**
     * 播放监听
     *
     * @param eventPlay
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlay eventPlay) {
        updatePlayAnimation();
    }

    /**
     * 关闭播放页监听
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosedPlay(EventClosedPlay response) {
        hidden = false;
        updatePlayAnimation();
    }

    /**
     * 第一次播放
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPlay(EventFirstPlay response) {
        updatePlayAnimation();
    }

    /**
     * 第一次预加载
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay response) {
    }

    /**
     * Handles four shortcut entries. The two ranking entries need no login; the download and
     * recharge entries need a uid.
     */
    @OnClick({R.id.ctv_today_recommend, R.id.ctv_music_ranking, R.id.ctv_month_download, R.id.ctv_gold_recharge})
    public void onViewClicked(View view) {
        //判断是否登录
        String uid = SpUtils.getString("uid", "");
        switch (view.getId()) {
            case R.id.ctv_today_recommend:
                EventBus.getDefault().post(new EventInterFragmentShow(2));
                RankingFragment rankingFragment = new RankingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tid", "2");
                bundle.putInt("status", 20);
                bundle.putString("tag", tag);
                rankingFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenMainSliding(this, rankingFragment));
                break;

            case R.id.ctv_music_ranking:
                EventBus.getDefault().post(new EventInterFragmentShow(2));
                RankingListFragment rankingListFragment = new RankingListFragment();
                Bundle rankingListBundle = new Bundle();
                rankingListBundle.putString("tag", tag);
                rankingListFragment.setArguments(rankingListBundle);
                EventBus.getDefault().post(new EventOpenMainSliding(this, rankingListFragment));
                break;

            case R.id.ctv_month_download:
                // Only an empty string counts as logged out here, whereas the banner click also
                // treats null as logged out.
                if ("".equals(uid)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                } else {
                    Intent vipIntent = new Intent(getActivity(), WebActivity2.class);
                    vipIntent.putExtra("url", ApiConstants.VIP_URL + uid);
                    vipIntent.putExtra("title", "开通VIP");
                    vipIntent.putExtra("pay", true);
                    startActivity(vipIntent);
                }
                break;

            case R.id.ctv_gold_recharge:
                if ("".equals(uid)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                } else {
                    Intent rechargeIntent = new Intent(getActivity(), WebActivity2.class);
                    // Same page as the VIP entry, but built from RECHARGE_URL plus the uid and
                    // titled for recharge.
                    rechargeIntent.putExtra("url", ApiConstants.RECHARGE_URL + uid);
                    rechargeIntent.putExtra("title", "充值中心");
                    rechargeIntent.putExtra("pay", true);
                    startActivity(rechargeIntent);
                }
                break;
        }
    }

    /**
     * 加载主页数据
     *
     * @param isRefresh 是否下拉刷新
     */
    private void loadHomeData(boolean isRefresh) {
        // Marks a request as pending. Nothing is returned here; the result arrives later on the
        // bus as HomePage or HomePageIOE.
        requesting = true;
        MusicApi.getInstance().loadHomePage(isRefresh);
    }

    /**
     * Eventbus收到home_page
     *
     * @param homePage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePage(HomePage homePage) {
        requesting = false;
        // Ends the refresh spinner even when the load was not started by a pull.
        bga_library.endRefreshing();
        // All four lists are cleared and refilled rather than replaced, because the adapters, the
        // labels and the banner were handed these same list objects.
        banners.clear();
        djList.clear();
        albums.clear();
        labels.clear();
        banners.addAll(homePage.getBanners());
        djList.addAll(homePage.getDjList());
        albums.addAll(homePage.getAlbums());
        labels.addAll(homePage.getLabels());
        // After a success the load view stays hidden until a later failure happens while no albums
        // are held.
        load_view.setVisibility(View.GONE);
        // The banner is set up in full on every load, while the two grids are built once per view
        // and afterwards only notified.
        initBanner();
        initHotSongList();
        initLibraryNews();
        initLabels();
    }

    /**
     * Eventbus收到home_page_error
     *
     * @param homePageIOE
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageIOE(HomePageIOE homePageIOE) {
        // A failure also clears requesting, so the retry button works again.
        requesting = false;
        bga_library.endRefreshing();
        // With no albums held, for example after a failed first load, the full failure view is
        // shown. If earlier data is on screen it stays, and only a toast appears.
        if (albums.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            // Uses the application context for the toast rather than the activity.
            ToastUtil.instance.showMessageInContext(BaseApplication.instance, "加载失败!");
        }
    }

    /**
     * Set when a status-1 event arrives. Before that it is 0, so the first status-2 event always
     * finds an hour or more has passed.
     */
    private long lastActiveTime;

    /**
     * 监听APP前后台展示状态
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAppRunStatus(EventAppRunStatus response) {
        // Status 1 records the time. Status 2 reloads only if 3,600,000 ms (one hour) or more has
        // passed since then. For example, a gap of 3,900,000 ms reloads, while 2,400,000 ms does
        // not.
        if (response.getStatus() == 1) {
            lastActiveTime = System.currentTimeMillis();
        } else if (response.getStatus() == 2) {
            //超过1小时则重新加载数据
            if (System.currentTimeMillis() - lastActiveTime >= 60 * 60 * 1000) {
                loadHomeData(false);
            }
        }
    }

    /**
     * A pull starts a refresh-flagged load. The spinner stops in onHomePage or onHomePageIOE.
     */
    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadHomeData(true);
        categories.size();
    }

    /**
     * Returning false turns down every load-more request.
     */
    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Always returns false; the only work done is recomputing the play animation.
     */
    @Override public boolean onBackPressed() {
        updatePlayAnimation();
        return false;
    }
}
