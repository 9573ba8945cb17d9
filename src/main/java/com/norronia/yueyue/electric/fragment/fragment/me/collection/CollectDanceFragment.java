/*
 * Shows the user's collected dance recordings as a paged list that can be played or downloaded.
 * requestMusic sends currentPage to MusicApi under this fragment's tag, and the reply arrives as
 * an EventRecording or EventRecordingIOE event on the main thread, filtered by tag. onDataLoaded
 * appends the page and moves the page markers, and refreshAdapter builds the adapter lazily and
 * updates the footer. Clicks post EventBus events to the player or open the download screen, and
 * next/previous events from the player are forwarded to MusicPlayService.PlayerHelper with this
 * list.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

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

import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventRecording;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventRecordingIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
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

public class CollectDanceFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @Bind(2131296930)
    RecyclerView rv_relative;
    @Bind(2131296329)
    BGARefreshLayout bga_music_list;
    @Bind(2131296754)
    LoadView load_view;

    /**
     * Used as the request tag and as the filter that drops replies meant for other fragments.
     */
    private String tag = CollectDanceFragment.class.getSimpleName();
    RecommendAdapter<BaseMusic> adapter;
    List<BaseMusic> musics = new ArrayList<>();
    View rootView;
    boolean isLoading = false;
    BottomView footerView;
    /**
     * currentPage is the page the next request sends; lastPage is the page sent before it. Equal
     * values mean there is no further page, and both start at "1", so load-more is refused until
     * the first reply moves currentPage.
     */
    String currentPage = "1", lastPage = "1";
    /**
     * Keeps the raw list from the most recent page; nothing here reads it.
     */
    List downloadList;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {}

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // 1、没有在请求中(isLoading)
        // 2、页码不相等(currentPage 和 lastPage)
        if (!isLoading && !currentPage.equals(lastPage)) {

            footerView.showLoadingState();
            requestMusic(false);
        } else {

            // Nothing to load, so the layout is released from its loading-more state.
            bga_music_list.endLoadingMore();
        }
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(2131427431, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        initData();
        initLoadView();
        initRefresh();
        // Sends whatever currentPage holds; because musics and the page markers survive
        // onDestroyView, a recreated view asks for the page after the last one loaded, not page 1.
        requestMusic(false);
        return rootView;
    }

    private void initData() {



    }

    private void addFooterView(){
        footerView = new BottomView(getActivity());
        // The footer's first text depends on whether any recordings are already loaded;
        // updateFooter sets it again right after.
        adapter.setFooterView(footerView);
        if (musics.size() == 0) {
            footerView.setCompletedNone("还没有数据哦");
        } else {
            footerView.showNoData();
        }
    }

    private void requestMusic(boolean isRefresh) {

        // Set before the request so load-more and retry refuse to start another until a result or
        // failure event clears it.
        isLoading = true;
        MusicApi.getInstance().loadRecordList(ApiConstants.COLLECT_DANCE, null, currentPage, isRefresh, tag);
    }

    /**
     * Opens the player and hands it the whole list starting at index 0.
     */
    private void playList() {

        EventBus.getDefault().post(new EventOpenPlay());
        EventBus.getDefault().post(new EventSetPlayList<>(musics, 0));
    }

    private void goDownload() {

        String uid = SpUtils.getString("uid", "");
        // An empty uid is treated as not signed in.
        if ("".equals(uid)) {
            ToastUtil.instance.show(getActivity(), "请先登录");
        } else {
            startActivity(new Intent(getActivity(), DownloadActivity.class));
            // Posted as sticky so the download screen can still receive the list after it starts
            // and registers.
            EventBus.getDefault().postSticky(new EventGoDownload<>(musics));
        }
    }

    private void playMusic(int position) {

        // The player always opens, but the play list is only reset when the tapped track is not
        // the current one, so tapping the playing track does not restart it.
        EventBus.getDefault().post(new EventOpenPlay());
        BaseMusic baseMusic = musics.get(position);
        String musicId = baseMusic.getId();
        boolean current = MusicPlayService.PlayerHelper.isCurrent(musicId);
        if (!current) {

            EventBus.getDefault().post(new EventSetPlayList<>(musics, position));
        }
    }

    private void showPopup(int position) {

        BaseMusic baseMusic = musics.get(position);
        // The popup is anchored at the bottom centre of the root view, for the tapped recording.
        new CommonMusicPopupWindow(getActivity(), baseMusic, rv_relative).showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * The retry action; it asks for currentPage only when no request is running.
     */
    private void loadMore() {
        if (!isLoading) {
            requestMusic(false);
        }
    }
    private void onLoadFailed(String msg){

        isLoading = false;
        bga_music_list.endLoadingMore();
        // On "no data" with equal markers (no further page), the list is cleared; otherwise
        // lastPage is set to currentPage, e.g. current "3", last "2" becomes both "3", which ends
        // load-more and turns the footer to its end state.
        if ("没有数据".equals(msg)) {
            if (currentPage.equals(lastPage)) musics.clear();
            else lastPage = currentPage;
            refreshAdapter();
        } else {

            // 请求失败
            // 1、若列表为空，则代表之前没有加载成功过，则显示加载失败
            // 2、若列表不为空，则代表之前加载成功过，则吐出加载失败
            if (musics.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {

                ToastUtil.instance.show(getActivity(), "加载失败");
            }
        }
    }
    /**
     * Example: the request for "1" returns p = "2", so lastPage becomes "1" and currentPage "2",
     * and the next load-more sends "2"; if that reply also carries "2", the markers match and
     * paging stops.
     */
    private void onDataLoaded(List<MusicDownload> downloads, String page){

        isLoading = false;
        bga_music_list.endLoadingMore();
        downloadList = downloads;
        lastPage = currentPage;
        currentPage = page;
        musics.addAll(downloads);
        refreshAdapter();
    }
    private void refreshAdapter() {

        // The adapter is built once per view over the musics list itself, with the header
        // (download entry) on and its own load-more off, because paging is driven by the refresh
        // layout.
        if (adapter == null) {

            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
            rv_relative.setLayoutManager(manager);
            adapter = new RecommendAdapter<BaseMusic>(getActivity(), musics);
            adapter.setHeaderEnabled(true);
            adapter.setLoadMoreEnabled(false);
            // The footer has to exist before updateFooter runs just below.
            addFooterView();
            rv_relative.setAdapter(adapter);
            setListeners();
        } else {

            adapter.notifyDataSetChanged();
        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }
    private void setListeners() {

        // The "more" control plays the whole list, the header opens downloads, an item plays that
        // track and an item's more control opens its popup.
        adapter.setOnMoreClickListener(()-> playList());
        adapter.setOnHeaderClickListener(()->goDownload());
        adapter.setOnItemClickListener((position)-> playMusic(position));
        adapter.setOnItemMoreClickListener((position)-> showPopup(position));
    }
    private void initRefresh() {

        bga_music_list.setDelegate(this);
        // Pull-down refresh is disabled after the holder is set, so only load-more reaches this
        // fragment.
        RefreshViewHolder holder = new RefreshViewHolder(getActivity(), true);
        holder.setPullDownImageRes(2131231261);
        holder.setReleaseRefreshImageRes(2131230830);
        holder.setRefreshingImageRes(2131231272);
        bga_music_list.setRefreshViewHolder(holder);
        bga_music_list.setPullDownRefreshEnable(false);
    }
    /**
     * Unequal markers mean another page exists and the footer prompts the user to pull up;
     * otherwise it shows the empty text or the end-of-list state.
     */
    private void updateFooter(){

        if (currentPage.equals(lastPage)) {

            if (musics.size() == 0) {
                footerView.setCompletedNone("还没有数据哦");
            } else {
                footerView.showNoData();
            }
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initLoadView(){

        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), () -> {
            loadMore();
        });
    }

    @Override
    public void onDestroyView() {

        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Nulling the adapter makes the next view build a new one, while musics and the page
        // markers are kept.
        adapter = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext event) {

        // With nothing loaded there is no list to step through, so player events are ignored.
        if (musics.size() == 0) return;
        MusicDownload musicDownload = event.getMusicDownload();
        String musicId = musicDownload.getId();
        // PlayerHelper receives this list, view and adapter, along with the id of the track the
        // event carries.
        MusicPlayService.PlayerHelper.playNext(musics, rv_relative, adapter, musicId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay event) {

        if (musics.size() == 0) return;
        BaseMusic baseMusic = event.getBaseMusic();
        int position = event.getPosition();

        String musicId = baseMusic.getId();
        event.getPosition();
        // The event's position and track id are handed to PlayerHelper to step back within this
        // list.
        MusicPlayService.PlayerHelper.playPrevious(musics, rv_relative, adapter, position, musicId, false);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecording(EventRecording event) {
        if (!tag.equals(event.getTag())) {
            return;
        }

        // The page value in the event becomes the next currentPage.
        onDataLoaded(event.getList(), event.getP());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecordingIOE(EventRecordingIOE event) {

        if (!tag.equals(event.getTag())) {
            return;
        }
        onLoadFailed(event.getMsg());
    }
}
