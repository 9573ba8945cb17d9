/*
 * Shows one album's songs in a paged list inside a refresh layout, requesting pages through
 * MusicApi and receiving the replies as EventBus events. onCreateView binds the views, registers
 * for events, reads album_id and moreShowBtn from the arguments, then requests the first page. The
 * album result and error handlers clear the loading flag, update musicList and adapter, and set
 * the footer. The strings currentPage and previousPage are shared paging state: once they are
 * equal, load-more stops asking for pages. Other handlers start playback or downloads, switch to
 * another album, or drop a song after a removal from the song box.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.inter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.album.EventAlbumMusic;
import com.norronia.yueyue.electric.entity.event_bus.album.EventAlbumMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadALL;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventInterSingerFragment2HideByAlbumId;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlayAll;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.normal_entity.album.AlbumMusic;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventDeleteFromBox;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventDeleteFromBoxIOE;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumInterFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.bga_singer_hot)
    BGARefreshLayout bga_singer_hot;

    @Bind(R.id.rv_singer_hot)
    RecyclerView rv_singer_hot;

    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Stays null until the first result or no-data reply, when refreshMusicList builds it around
     * musicList.
     */
    RecommendAdapter adapter;

    /**
     * Every song loaded so far across pages. The same list object is passed to the adapter, the
     * play list, downloads and deleteFromBox.
     */
    ArrayList<AlbumMusic> musicList;

    /**
     * Footer created in initBottomView, so it is null until the adapter exists.
     */
    BottomView bottomView;

    /**
     * True from requestAlbumMusic until a status 0 result or error arrives; retry and load-more
     * start no request while it is set.
     */
    boolean loading = false;

    /**
     * Songs of the latest page only, used to size the range inserted when a page is appended.
     */
    List<AlbumMusic> pageList;

    /**
     * Page string sent with the next request, replaced by getP() from each reply; previousPage
     * keeps the value it replaced. For example, a reply with p "2" after "1" leaves them unequal,
     * so more can load, while a reply with p "2" to a request for "2" makes them equal and ends
     * paging.
     */
    String currentPage;
    String previousPage;

    View rootView;

    /**
     * Set from the arguments and replaced on an album switch; used to request pages, filter
     * replies and remove songs.
     */
    String albumId;

    /**
     * Sent with every request so onDestroyView can cancel those requests by the same tag.
     */
    String tag = AlbumInterFragment.class.getSimpleName();

    /**
     * When 1, the song popup's collection button is turned into a remove-from-list button.
     */
    int moreShowBtn;

    public AlbumInterFragment() {
        musicList = new ArrayList<>();
        currentPage = "1";
        previousPage = "1";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_bga, null, false);
        ButterKnife.bind(this, rootView);
        // Registering comes before the first request so that its reply event is received.
        EventBusHelper.register(this);
        EventBus.getDefault().post(new EventSetContainer(rv_singer_hot, 2));
        // Must run before requestAlbumMusic, which sends albumId.
        readArguments();
        initLoadView();
        initRefreshLayout();
        requestAlbumMusic(true);
        return rootView;
    }

    private void readArguments() {
        // Bundle.getString returns null for a missing key, and later albumId.equals calls need a
        // value, so album_id must be present; a missing moreShowBtn reads as 0.
        albumId = getArguments().getString("album_id");
        moreShowBtn = getArguments().getInt("moreShowBtn");
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // Retry is ignored while a request is still running.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    requestAlbumMusic(false);
                }
            }
        });
    }

    private void initRefreshLayout() {
        bga_singer_hot.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setReleaseRefreshImageRes(R.drawable.bga_refresh_attaching);
        refreshViewHolder.setPullDownImageRes(R.drawable.bga_refresh_normal);
        refreshViewHolder.setLoadingMoreImageRes(R.drawable.bga_refresh_loading);
        // 设置下拉刷新和上拉加载更多的风格     设置刷新控件
        bga_singer_hot.setRefreshViewHolder(refreshViewHolder);
        // Only pull-up loading is enabled, so every later page request comes from
        // onBGARefreshLayoutBeginLoadingMore.
        bga_singer_hot.setPullDownRefreshEnable(false);

    }

    private void requestAlbumMusic(boolean first) {
        // Set before the call, so load-more and retry stay blocked until an event handler clears
        // it.
        loading = true;
        MusicApi.getInstance().loadAlbumDetail(albumId, tag, currentPage, 0, first);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlbumMusicIOE(EventAlbumMusicIOE eventAlbumMusicIOE) {
        if (eventAlbumMusicIOE.getStatus() != 0) {
            return;
        }
        String msg = eventAlbumMusicIOE.getMsg();
        loading = false;
        bga_singer_hot.endLoadingMore();
        // On a no-data reply, equal pages mean nothing exists for this album, so the list is
        // cleared. Otherwise previousPage catches up so the footer shows the end: current "3" and
        // previous "2" become both "3". Passing true keeps refreshMusicList from reading pageList,
        // which is still null if no page has arrived.
        if ("没有数据".equals(msg)) {
            if (currentPage.equals(previousPage)) musicList.clear();
            else previousPage = currentPage;
            refreshMusicList(true);
        } else {
            // Any other failure with nothing shown puts the full-screen load view into its failed
            // state with retry; with songs already shown, a toast is used and the list is kept.
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                //加载失败
                ToastUtil.Toast2.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAlbumMusic(EventAlbumMusic eventAlbumMusic) {
        if (eventAlbumMusic.getStatus() != 0) {
            return;
        }
        // A late reply for the album shown before an album switch is ignored.
        if (eventAlbumMusic.getSongListInfo() != null && !albumId.equals(eventAlbumMusic.getSongListInfo().getId())) {
            return;
        }

        loading = false;
        bga_singer_hot.endLoadingMore();
        pageList = eventAlbumMusic.getList();
        // Shifts the paging state before the footer is updated from it.
        previousPage = currentPage;
        currentPage = eventAlbumMusic.getP();
        // A first-page reply replaces the list instead of appending, so a fresh load or an album
        // switch does not keep the old songs.
        boolean first = eventAlbumMusic.isWait();

        if (first) {
            musicList.clear();
        }
        musicList.addAll(pageList);
        refreshMusicList(first);
    }

    /**
     * The first call builds layout manager, adapter and footer. Later calls redraw everything when
     * b is true, or else insert only the last page at the end. For example, 30 songs after adding
     * a page of 15 inserts 15 rows starting at position 15.
     */
    private void refreshMusicList(boolean b) {
        //之前没有数据
        if (adapter == null) {

            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_singer_hot.setLayoutManager(layoutManager);
            rv_singer_hot.setHasFixedSize(true);
            rv_singer_hot.setNestedScrollingEnabled(false);

            adapter = new RecommendAdapter<>(getActivity(), musicList);
            // Listeners and footer are attached before setAdapter, and initBottomView must run
            // before updateFooter because it creates bottomView.
            setAdapterListeners();
            initBottomView();
            rv_singer_hot.setAdapter(adapter);

        } else {
            if (b) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(musicList.size() - pageList.size(), pageList.size());
            }
        }

        updateFooter();
        // Any reply that reaches here has given the list a state to show, so the loading view is
        // hidden.
        load_view.setVisibility(View.GONE);

    }

    /**
     * Equal pages mean the end: an empty list gets the no-data-yet text, otherwise the
     * no-more-data state. Unequal pages show the pull-up-for-more prompt.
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

    private void initBottomView() {
        adapter.setFooterView(bottomView = new BottomView(getActivity()));
        // Initial footer state only; refreshMusicList calls updateFooter right after, which sets
        // it again from the page state.
        if (musicList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }
    }

    private void setAdapterListeners() {

        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The player is opened on every tap, but the play list is only replaced when the
                // tapped song is not already current.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic item = musicList.get(position);
                if (MusicPlayService.instance.isCurrentMusic(item.getId())) return;
                EventBus.getDefault().post(new EventSetPlayList((List) musicList, position));
            }
        });

        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {

                BaseMusic music = musicList.get(position);
                final CommonMusicPopupWindow window = new CommonMusicPopupWindow(getActivity(), music, rv_singer_hot);
                window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Only in remove mode; if the popup has no collection button, its default buttons
                // are kept.
                if (moreShowBtn == 1) {
                    CustomDrawableTextView actionButton = window.getCollectionButton();
                    if (actionButton == null) {
                        return;
                    }
                    actionButton.setCompoundDrawableRes(R.drawable.ic_pop_delete, 0);
                    actionButton.setText("从歌单中移除");
                    actionButton.setOnClickListener(v -> {
                        window.dismiss();
                        LoadingDialog.showLoading(getActivity(), "正在处理..", 1);
                        // Passes albumId as the list to remove from; the loading dialog is
                        // dismissed by the success or failure event handler.
                        MusicApi.getInstance().deleteFromBox(albumId, music.getId(), musicList);
                    });
                }
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // No request is made while one is running or after the last page; the layout's loading
        // state is ended instead.
        if (loading || currentPage.equals(previousPage)) {
            bga_singer_hot.endLoadingMore();
        } else {
            bottomView.showLoadingState();
            requestAlbumMusic(false);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayAll(EventPlayAll playAll) {
        // Only events tagged "AlbumFragment" are handled, and they play the whole list from index
        // 0.
        if ("AlbumFragment".equals(playAll.getTag())) {
            EventBus.getDefault().post(new EventSetPlayList((List) musicList, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadALL(EventDownloadALL downloadALL) {
        if ("AlbumFragment".equals(downloadALL.getTag())) {
            String uid = SpUtils.getString("uid", "");
            // An empty stored uid is treated as logged out: the login screen opens and no download
            // starts.
            if ("".equals(uid)) {
                ToastUtil.Toast2.showMessageInContext(getActivity(), "请先登录");
                LoginHelper.startLoginActivity();
                return;
            }
            Intent intent = new Intent(getActivity(), DownloadActivity.class);
            startActivity(intent);
            // Posted sticky so the download screen, started just before, still receives the list
            // once it subscribes.
            EventBus.getDefault().postSticky(new EventGoDownload<>(musicList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext downloadNext) {
        // Nothing is refreshed until songs are loaded; the service updates the row matching the
        // downloaded id.
        if (musicList.size() == 0) return;
        String id = downloadNext.getMusicDownload().getId();
        MusicPlayService.instance.refreshItem((List) musicList, rv_singer_hot, adapter, id);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPrePlay) {
        if (musicList.size() == 0) return;
        BaseMusic baseMusic = eventFirstPrePlay.getBaseMusic();
        int playPosition = eventFirstPrePlay.getPosition();
        String id = baseMusic.getId();
        int position = eventFirstPrePlay.getPosition();

        MusicPlayService.instance.refreshVisibleItem((List) musicList, rv_singer_hot, adapter, playPosition, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterSingerFragment2HideByAlbumId(EventInterSingerFragment2HideByAlbumId eventSingerFragment2HideByAlbumId) {
        String albumIdNew = eventSingerFragment2HideByAlbumId.getAlbum_id();
        // A switch to the album already shown is ignored. Otherwise paging resets to "1" and the
        // first page is requested; the old songs stay until that reply clears them, and the
        // album-id check drops late replies for the old album.
        if (albumId.equals(albumIdNew)) return;

        albumId = albumIdNew;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoading(getActivity());
        previousPage = "1";
        currentPage = "1";
        requestAlbumMusic(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFromBox(EventDeleteFromBox eventDeleteFromBox) {
        LoadingDialog.dismissLoading();
        String dance_id = eventDeleteFromBox.getDance_id();
        int pageListSize = pageList.size();
        // The loop bound is read once, and the break right after the removal stops the index going
        // past the shortened list; only the first song with that id is removed.
        for (int i = 0; i < pageListSize; i++) {
            AlbumMusic temp = pageList.get(i);
            if (dance_id.equals(temp.getId())) {
                pageList.remove(i);
                break;
            }
        }

        int musicListSize = musicList.size();
        for (int i = 0; i < musicListSize; i++) {
            BaseMusic temp = musicList.get(i);
            if (dance_id.equals(temp.getId())) {
                musicList.remove(i);
                break;
            }
        }
        // Redraws the whole list, since a row was removed somewhere inside it.
        refreshMusicList(true);
        ToastUtil.Toast2.showMessageInContext(getActivity(), "删除成功");

        // Reloads the first page of the song box list for the tag given in the arguments, so that
        // list reflects the removal.
        MusicApi.getInstance().loadMusicBoxList(true, getArguments().getString("tag"), 1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFromBoxIOE(EventDeleteFromBoxIOE eventDeleteFromBoxIOE) {
        LoadingDialog.dismissLoading();
        ToastUtil.Toast2.showMessageInContext(getActivity(), "删除失败");
    }

    @Override
    public void onDestroyView() {
        // Unregistering and cancelling the tagged requests here keeps event handlers from touching
        // views that unbind has just set to null.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroyView();
    }
}
