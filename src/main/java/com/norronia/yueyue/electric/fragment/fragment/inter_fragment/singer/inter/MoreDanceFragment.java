/*
 * Shows one paged list loaded for the singer id and option in its arguments. Pages are requested
 * through MusicApi, and the results arrive later over EventBus instead of as return values.
 * onCreateView reads the arguments, shows the loading view and asks for the first page;
 * onEventUserDance and onEventUserDanceIOE then pass replies for this fragment's option to
 * appendMusic or showLoadError. Paging state is the pair currentPage/previousPage: once a reply
 * makes them equal, no more pages are requested and the footer shows an end state. The adapter is
 * created on the first result and wraps musicList itself, so later changes only need
 * notifyDataSetChanged.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventUserDance;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventUserDanceIOE;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreDanceFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private String logTag = MoreDanceFragment.class.getSimpleName();
    RecommendAdapter<BaseMusic> adapter;
    View rootView;
    @Bind(R.id.bga_music_list)
    BGARefreshLayout bga_music_list;
    @Bind(R.id.rv_relative)
    RecyclerView rv_relative;
    @Bind(R.id.load_view)
    LoadView load_view;
    /**
     * Holds only the last page received; musicList collects every page appended so far and is the
     * list the adapter shows.
     */
    List<BaseMusic> newMusicList;
    List<BaseMusic> musicList = new ArrayList<>();
    /**
     * True from the moment a request is sent until its success or error event arrives; loadMore
     * and the load-more callback check it so only one request is pending at a time.
     */
    boolean loading = false;
    /**
     * The page the next request asks for. previousPage holds the one before it, and both start at
     * "1", so load-more stays blocked until a reply supplies a different page value.
     */
    String currentPage = "1";
    /**
     * Used to filter incoming result events. Both pages of MoreFragment stay alive and subscribed,
     * so each one ignores events whose option differs from its own ("1" or "2" there).
     */
    private String options;
    String tag;
    BottomView bottomView;
    String singerId;
    String previousPage = "1";

    /**
     * Creates the footer and sets its first state from whether any items exist; refreshAdapter
     * calls updateFooter right afterwards, which can replace that state.
     */
    private void setupBottomView() {
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);
        if (musicList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }
    }

    /**
     * Sends currentPage as the page to fetch; the answer comes back as an EventUserDance or
     * EventUserDanceIOE, and both of those paths clear loading.
     */
    private void requestMusicList(boolean isRefresh) {
        loading = true;
        MusicApi.getInstance().loadUserDance(currentPage, logTag, singerId, isRefresh, options);
    }

    /**
     * Requires the arguments to be set, as MoreFragment's getJBundle does. options falls back to
     * an empty string, so the equals checks in the event handlers are never called on null.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        singerId = arguments.getString("singer_id");
        tag = arguments.getString("tag");
        options = arguments.getString("key_options", "");
    }

    /**
     * Plays the whole list, starting from index 0.
     */
    private void postPlayListEvents() {
        EventBus.getDefault().post(new EventOpenPlay());
        EventBus.getDefault().post(new EventSetPlayList<>(musicList, 0));
    }

    /**
     * Requires a stored uid; without one it only shows a login toast. The list is posted as a
     * sticky event, so the download screen can still receive it if it subscribes after this method
     * returns.
     */
    private void goDownload() {
        if ("".equals(SpUtils.getString("uid", ""))) {
            ToastUtil.instance.show(getActivity(), "请先登录");
            return;
        }
        Intent intent = new Intent(getActivity(), DownloadActivity.class);
        startActivity(intent);
        EventBus.getDefault().postSticky(new EventGoDownload<>(musicList));
    }

    /**
     * Always posts EventOpenPlay, but replaces the playlist only when the tapped track is not the
     * one already playing; tapping the current track leaves the playlist as it is.
     */
    private void playMusic(int position) {
        EventBus.getDefault().post(new EventOpenPlay());
        BaseMusic baseMusic = musicList.get(position);
        boolean playing = MusicPlayService.PlayerHelper.isPlaying(baseMusic.getId());
        if (playing) {
            return;
        }
        EventBus.getDefault().post(new EventSetPlayList<>(musicList, position));
    }

    /**
     * Anchors the popup at the bottom centre of the root view.
     */
    private void showMusicPopup(int position) {
        BaseMusic baseMusic = musicList.get(position);
        CommonMusicPopupWindow musicPopupWindow = new CommonMusicPopupWindow(getActivity(), baseMusic, rv_relative);
        musicPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Retry entry point for the loading view; the call is skipped while a request is pending.
     */
    private void loadMore() {
        if (!loading) {
            requestMusicList(false);
        }
    }

    /**
     * The exact no-data message means the list has ended, not that loading failed. Example: the
     * first request for "1" finds nothing; both pages are "1", so the list is cleared and the
     * footer shows the empty text. If "1" loaded and the reply carried "2", then "2" reporting no
     * data sets previousPage to "2", which blocks further loading.
     */
    private void showLoadError(String errorMsg) {
        loading = false;
        bga_music_list.endLoadingMore();
        if ("没有数据".equals(errorMsg)) {
            if (currentPage.equals(previousPage)) musicList.clear();
            else previousPage = currentPage;
            refreshAdapter();
        } else {
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.show(getActivity(), "加载失败");
            }
        }
    }

    /**
     * Shifts the page pair: previousPage takes the page just requested and currentPage takes the
     * page value the reply carries. Example: the reply for "1" carries "2", giving "1"/"2" and a
     * load-more footer; a reply carrying the page it answered makes the two equal and ends paging.
     */
    private void appendMusic(List<BaseMusic> newMusics, String page) {
        loading = false;
        bga_music_list.endLoadingMore();
        newMusicList = newMusics;
        previousPage = currentPage;
        currentPage = page;
        musicList.addAll(newMusics);
        refreshAdapter();
    }

    /**
     * On the first call this builds the layout manager, adapter and footer and wires the click
     * callbacks; setupBottomView must run before updateFooter, which uses bottomView. Later calls
     * only notify the adapter. Both paths hide the loading overlay.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_relative.setLayoutManager(linearLayoutManager);
            adapter = new RecommendAdapter<>(getActivity(), musicList);
            adapter.setHeaderEnabled(false);
            adapter.setFooterEnabled(false);
            setupBottomView();
            rv_relative.setAdapter(adapter);
            bindAdapterListeners();
        } else {
            adapter.notifyDataSetChanged();
        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    /**
     * Positions passed to these callbacks index musicList directly.
     */
    private void bindAdapterListeners() {
        adapter.setOnMoreClickListener(() -> postPlayListEvents());
        adapter.setOnHeaderClickListener(() -> goDownload());
        adapter.setOnItemClickListener((position) -> playMusic(position));
        adapter.setOnItemMoreClickListener((position) -> showMusicPopup(position));
    }

    /**
     * Only load-more is used; pull-down refresh is switched off.
     */
    private void initRefresh() {
        bga_music_list.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setLoadingMoreImageRes(2131231261);
        refreshViewHolder.setBackgroundRes(2131230830);
        refreshViewHolder.setRefreshingImageRes(2131231272);
        bga_music_list.setRefreshViewHolder(refreshViewHolder);
        bga_music_list.setPullDownRefreshEnable(false);
    }

    /**
     * Equal page values mean there are no more pages, so the footer shows the empty text or the
     * end state depending on whether anything was loaded. Otherwise it invites the user to pull up
     * for more.
     */
    private void updateFooter() {
        if (currentPage.equals(previousPage)) {
            if (musicList.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            } else {
                bottomView.showNoData();
            }
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void showLoading() {
        load_view.setVisibility(View.VISIBLE);
        // The retry goes through loadMore, so tapping it has no effect while the first request is
        // still pending.
        load_view.showLoadingWithRetry(getActivity(), this::loadMore);
    }

    // Pull-down refresh is disabled, nothing to do here
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    // Loads the next page unless a request is running or the last page was reached
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // This branch runs only after appendMusic has made the two pages differ, and appendMusic
        // builds the footer first, so bottomView is set here.
        if (!loading && !currentPage.equals(previousPage)) {
            bottomView.showLoadingState();
            requestMusicList(false);
        } else {
            // Stops the load-more animation at once when nothing will be fetched.
            bga_music_list.endLoadingMore();
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the arguments must be read before the request uses singerId and options,
        // and the fragment must register before the request so that it does not miss the reply
        // event.
        rootView = inflater.inflate(R.layout.fragment_more_album, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        readArguments();
        showLoading();
        initRefresh();
        requestMusicList(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        // Stops event delivery, because the handlers use views that unbind has just released.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext next) {
        // Nothing can be played before the first page has arrived.
        if (musicList.size() == 0) {
            return;
        }
        String id = next.getMusicDownload().getId();
        // Passes the list, RecyclerView and adapter to the player helper together with the id of
        // the finished download.
        MusicPlayService.PlayerHelper.playNext(musicList, rv_relative, adapter, id, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay playAt) {
        if (musicList.size() == 0) {
            return;
        }
        BaseMusic baseMusic = playAt.getBaseMusic();
        int position = playAt.getPosition();
        String id = baseMusic.getId();
        playAt.getPosition();
        MusicPlayService.PlayerHelper.playAt(musicList, rv_relative, adapter, position, id, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserDance(EventUserDance eventUserDance) {
        String dance_type = eventUserDance.getOptions();
        // Drops replies meant for the other option page; see options.
        if (!options.equals(dance_type)) {
            return;
        }
        appendMusic(eventUserDance.getList(), eventUserDance.getP());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserDanceIOE(EventUserDanceIOE eventUAE) {
        String dance_type = eventUAE.getDance_type();
        if (!options.equals(dance_type)) {
            return;
        }
        showLoadError(eventUAE.getMsg());
    }
}
