/*
 * Shows a singer's hot songs as a paged list from which the user can start playback, open a menu
 * for one song, or go to the download screen. The first page is requested as soon as the view is
 * created. Results come back as EventSingerHot or EventSingerHotIOE events, which fill musics and
 * redraw the list through RecommendAdapter. Playback and download events ask MusicPlayService to
 * refresh the matching rows. Paging uses the same currentPage/lastPage pair and loading flag as
 * the album list, and the list view is posted to listeners marked with 0.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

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

import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2HideBySingerId;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerHot;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerHotIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.LoginHelper;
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

public class SingerHotFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(2131296343)
    BGARefreshLayout bga_singer_hot;
    @Bind(2131296912)
    RecyclerView rv_singer_hot;
    @Bind(2131296752)
    LoadView load_view;
    /**
     * Read from the arguments and replaced when another screen switches the singer.
     */
    String singerId;
    RecommendAdapter adapter;
    View rootView;
    BottomView footerView;
    /**
     * The class's simple name, so every instance shares it; used to tag requests and to cancel
     * them in onDestroyView.
     */
    String logTag = SingerHotFragment.class.getSimpleName();
    /**
     * True from a request until its result event arrives; blocks pull-up and retry in the
     * meantime.
     */
    boolean loading = false;
    /**
     * The songs shown, handed to RecommendAdapter and to the play-list and download events.
     */
    ArrayList<SingerMusic> musics = new ArrayList<>();
    /**
     * The latest batch, used to announce an appended page as one inserted range.
     */
    List<SingerMusic> lastMusics;

    /**
     * Each result moves currentPage into lastPage and takes the result's page value; equal markers
     * stop pull-up. Resetting both to "1" starts a singer over.
     */
    String currentPage = "1";
    String lastPage = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding and registration come first, then the list is posted and the first page
        // requested, so the result finds both the views and a subscriber.
        rootView = inflater.inflate(2131427453, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Posted here as well as on visibility, since the visibility hint may arrive before the
        // view exists.
        EventBus.getDefault().post(new EventSetContainer(rv_singer_hot, 0));
        readArguments();
        initLoadView();
        initRefreshLayout();
        loadMusics(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(logTag);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext event) {
        // There is nothing to refresh before songs arrive, which is also the time before the
        // adapter exists.
        if (musics.size() == 0)
            return;
        String musicId = event.getMusicDownload().getId();
        // Hands the list, view and adapter to MusicPlayService along with the ID of the downloaded
        // song.
        MusicPlayService.instance.refreshNextItem((List) musics, rv_singer_hot, adapter, musicId, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay event) {
        if (musics.size() == 0)
            return;
        BaseMusic baseMusic = event.getBaseMusic();
        int playIndex = event.getPosition();
        String musicId = baseMusic.getId();
        int position = event.getPosition();
        // The event's position serves as the play index; MusicPlayService refreshes rows from
        // there using the song's ID.
        MusicPlayService.instance.refreshAfterPosition((List) musics, rv_singer_hot, adapter, playIndex, musicId, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2HideBySingerId(EventInterAlbumFragment2HideBySingerId event) {
        // Scrolls to the top even if the singer does not change; a new singer resets paging and
        // reloads from page 1 behind the loading view.
        if (musics.size() != 0) {
            rv_singer_hot.scrollToPosition(0);
        }
        String singer_id = event.getSinger_id();
        if (this.singerId.equals(singer_id)) {
            return;
        }
        this.singerId = singer_id;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoading(getActivity());
        lastPage = "1";
        currentPage = "1";
        loadMusics(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerHot(EventSingerHot event) {
        // Only results with status 0 are handled here; all others are left alone.
        if (event.getStatus() != 0)
            return;
        loading = false;
        bga_singer_hot.endLoadingMore();
        lastMusics = event.getList();
        // The markers move before showMusics so updateFooter sees the new state; a result marked
        // wait replaces the list instead of appending to it.
        lastPage = currentPage;
        currentPage = event.getP();
        boolean isWait = event.isWait();
        if (isWait)
            musics.clear();
        musics.addAll(lastMusics);
        showMusics(isWait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerHotIOE(EventSingerHotIOE event) {
        if (event.getStatus() != 0)
            return;
        String msg = event.getMsg();
        loading = false;
        bga_singer_hot.endLoadingMore();
        // An empty result is a normal outcome: the empty footer is shown, not the failure view.
        if ("没有数据".equals(msg)) {
            // An empty first page clears the list; an empty later page only ends paging by making
            // the markers equal.
            if (currentPage.equals(lastPage)) musics.clear();
            else lastPage = currentPage;
            showMusics(true);
        } else {
            // With nothing shown yet, the failure view and its retry cover the list; otherwise the
            // songs stay and a toast reports the failure.
            if (musics.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint may arrive before onCreateView, and then there is no list to post.
            if (rootView == null) {
                return;
            }
            EventBus.getDefault().post(new EventSetContainer(rv_singer_hot, 0));
        }
    }

    private void loadMusics(boolean isRefresh) {
        loading = true;
        // Requests currentPage for singerId under this class's tag; the result comes back as an
        // event.
        MusicApi.getInstance().loadSingerHotMusic(singerId, logTag, currentPage, 0, isRefresh);
    }

    private void initRefreshLayout() {
        bga_singer_hot.setDelegate(this);

        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(2131231262);
        refreshViewHolder.setBackgroundRes(2131230829);
        refreshViewHolder.setBackgroundRes(2131231273);
        bga_singer_hot.setRefreshViewHolder(refreshViewHolder);
        bga_singer_hot.setPullDownRefreshEnable(false);
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry asks again for currentPage, unless a request is already running.
                if (!loading)
                    loadMusics(false);
            }
        });
    }

    private void showMusics(boolean isRefresh) {
        // On the first result this builds the list, adapter, listeners, header and footer once;
        // later results only notify the adapter.
        if (adapter == null) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_singer_hot.setLayoutManager(layoutManager);
            rv_singer_hot.setHasFixedSize(true);
            rv_singer_hot.setNestedScrollingEnabled(false);
            adapter = new RecommendAdapter<>(getActivity(), musics);
            initAdapterListeners();
            addHeaderView();
            addFooterView();
            rv_singer_hot.setAdapter(adapter);
        } else {
            // A refresh redraws everything; otherwise the new range starts one past the count of
            // earlier songs, so 30 songs with 10 new gives start 21 and count 10.
            if (isRefresh)
                adapter.notifyDataSetChanged();
            else
                adapter.notifyItemRangeInserted(musics.size() - lastMusics.size() + 1, lastMusics.size());
        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    private void addHeaderView() {
        // The header is inflated against the list so its layout parameters suit the list, but it
        // is not attached yet.
        View headerView = LayoutInflater.from(getActivity()).inflate(2131427463, rv_singer_hot, false);
        adapter.setHeaderView(headerView);
        adapter.setShowActionButton(false);
    }

    private void addFooterView() {
        footerView = new BottomView(getActivity());
        // The footer state follows the same rule as updateFooter.
        adapter.setFooterView(footerView);
        if (musics.size() == 0)
            footerView.setCompletedNone("还没有数据哦");
        else
            footerView.showNoData();
    }

    private void updateFooter() {
        // Equal markers mean there are no more pages, so the footer shows either the empty text or
        // the end state; otherwise it asks the user to pull up.
        if (currentPage.equals(lastPage)) {
            if (musics.size() == 0)
                footerView.setCompletedNone("还没有数据哦");
            else
                footerView.showNoData();
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void readArguments() {
        // Expects a "singer_id" argument.
        singerId = getArguments().getString("singer_id");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    // Pull-up: load the next page unless a request is running or the last page was reached
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (loading || currentPage.equals(lastPage)) {
            bga_singer_hot.endLoadingMore();
        } else {
            // The footer shows loading before the next page is requested.
            footerView.showLoadingState();
            loadMusics(false);
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Back is left unhandled here.
        return false;
    }

    private void initAdapterListeners() {
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the player every time; if the tapped song is already the current one, the
                // play list is left as it is.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = musics.get(position);
                if (MusicPlayService.instance.isCurrentMusic(baseMusic.getId()))
                    return;
                // Otherwise the whole list becomes the play list, starting at the tapped position.
                EventBus.getDefault().post(new EventSetPlayList((List) musics, position));
            }
        });
        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic baseMusic = musics.get(position);
                CommonMusicPopupWindow popupWindow = new CommonMusicPopupWindow(getActivity(), baseMusic, rv_singer_hot);
                // The song's menu opens at the bottom centre of the page.
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        adapter.setOnMoreClickListener(new RecommendAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                EventBus.getDefault().post(new EventOpenPlay());
                // Plays the whole list from its first song.
                EventBus.getDefault().post(new EventSetPlayList((List) musics, 0));
            }
        });
        adapter.setOnHeaderClickListener(new RecommendAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                // An empty stored uid counts as not logged in: a toast and the login screen take
                // the place of the download screen.
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                Intent intent = new Intent(getActivity(), DownloadActivity.class);
                startActivity(intent);
                // Posted sticky so the download screen, which registers after it starts, still
                // receives the songs.
                EventBus.getDefault().postSticky(new EventGoDownload<>(musics));
            }
        });
    }
}
