/*
 * Shows a paged list of one singer's albums and passes clicks on them to other screens through
 * EventBus. Requests go out through MusicApi under this class's tag and come back as
 * EventSingerAlbum or EventSingerAlbumIOE events, which fill albums and redraw the list. The first
 * page is requested the first time the page becomes visible with no albums, and again whenever
 * another screen switches the singer. currentPage and lastPage together decide whether pull-up may
 * fetch more, and loading keeps two requests from running at once.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2HideBySingerId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventInterSingerFragment2HideByAlbumId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventSingerAlbumShowOrHide;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbum;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbumIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingerAlbumFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(2131296343)
    BGARefreshLayout bga_singer_hot;
    @Bind(2131296912)
    RecyclerView rv_singer_hot;
    @Bind(2131296752)
    LoadView load_view;


    /**
     * Read from the arguments, then replaced when another screen switches the singer; every
     * request asks for this singer's albums.
     */
    String singerId;
    LibraryMultiAdapter adapter;
    View rootView;
    BottomView footerView;
    String tag;
    /**
     * The class's simple name, so every instance tags its requests alike, and onDestroyView
     * cancels by this same tag.
     */
    String logTag = SingerAlbumFragment.class.getSimpleName();
    /**
     * Set when a request goes out and cleared by either result event; pull-up and retry do nothing
     * while it is true.
     */
    boolean loading = false;
    List<SingerAlbum> albums = new ArrayList<>();

    /**
     * The batch from the latest result, kept so that an appended page can be announced to the
     * adapter as one inserted range.
     */
    List<SingerAlbum> latestAlbums;

    /**
     * Page markers kept as strings: each result moves the old currentPage into lastPage and takes
     * the page value the result carries. For example, asking for "1" and getting back "2" leaves
     * them unequal, so pull-up is allowed; a result that carries the same value leaves them equal
     * and ends paging.
     */
    String currentPage = "1";
    String lastPage = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before registering for events, since every handler touches them, and
        // arguments are read before anything can make a request with singerId.
        rootView = inflater.inflate(2131427453, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        readArguments();
        initLoadView();
        initRefreshLayout();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Drops requests still running under this tag; together with unregistering above, no
        // result is delivered to the unbound views.
        OkHttpUtil.getInstance().cancelByTag(logTag);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2HideBySingerId(EventInterAlbumFragment2HideBySingerId event) {
        // Scrolls back to the top even when the singer stays the same.
        if (albums.size() != 0) {
            rv_singer_hot.scrollToPosition(0);
        }
        String singer_id = event.getSinger_id();
        // Same singer: the albums shown are still right, so nothing is reloaded.
        if (this.singerId.equals(singer_id)) {
            return;
        }
        this.singerId = singer_id;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoading(getActivity());
        // Both markers go back to "1", so the new singer starts from the first page and the result
        // counts as a first load.
        lastPage = "1";
        currentPage = "1";
        loadAlbums(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerAlbum(EventSingerAlbum event) {
        // Takes results from any request; a refresh result replaces the list and any other result
        // is appended to it.
        loading = false;
        bga_singer_hot.endLoadingMore();
        latestAlbums = event.getList();
        boolean isRefresh = event.isRefresh();
        if (isRefresh)
            albums.clear();
        albums.addAll(latestAlbums);

        // The markers move before showAlbums because updateFooter reads them to choose the footer.
        lastPage = currentPage;
        currentPage = event.getP();
        showAlbums(isRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerAlbumIOE(EventSingerAlbumIOE event) {
        loading = false;
        bga_singer_hot.endLoadingMore();
        String msg = event.getMsg();
        // An empty result is a normal outcome: the empty footer is shown, not the failure view.
        if ("没有数据".equals(msg)) {
            // Equal page markers mean a first-page load; on a pull-up the albums already shown stay.
            if (currentPage.equals(lastPage))
                albums.clear();
            lastPage = currentPage;
            showAlbums(true);
        } else {
            // With nothing on screen, the failure view and its retry cover the list; otherwise the
            // albums stay and a toast reports the failure.
            if (albums.size() == 0) {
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
            // The hint can arrive before onCreateView; with no view yet, there is no list to post
            // or fill.
            if (rootView == null) {
                return;
            }
            // Tells listeners which list is now showing, marked with 1; the hot-songs page posts
            // its own list marked with 0.
            EventBus.getDefault().post(new EventSetContainer(rv_singer_hot,1));
            // Albums load lazily, on the first visit that finds the list empty.
            if (albums.size() == 0)
                loadAlbums(true);
        }
    }

    private void loadAlbums(boolean isRefresh) {
        loading = true;
        // Always asks for currentPage; the result arrives later as one of the two events handled
        // above.
        MusicApi.getInstance().loadSingerAlbum(singerId, logTag, currentPage, 0, isRefresh);
    }

    private void initRefreshLayout() {
        bga_singer_hot.setDelegate(this);

        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(2131231262);
        refreshViewHolder.setBackgroundRes(2131230829);
        refreshViewHolder.setBackgroundRes(2131231273);
        bga_singer_hot.setRefreshViewHolder(refreshViewHolder);
        // Only pull-up (load more) is used; onBGARefreshLayoutBeginRefreshing is left empty to match.
        bga_singer_hot.setPullDownRefreshEnable(false);
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // Retry starts again from currentPage as a refresh, and is ignored while a request is
        // still running.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading)
                    loadAlbums(true);
            }
        });
    }

    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is read straight from albums. With the tag "AlbumFragment" the
                // album ID goes to EventInterSingerFragment2HideByAlbumId; otherwise an
                // EventSingerAlbumShowOrHide carries it with 0.
                String albumId = albums.get(position).getId();
                if ("AlbumFragment".equals(tag)) {
                    EventBus.getDefault().post(new EventInterSingerFragment2HideByAlbumId(albumId));
                } else {
                    EventBus.getDefault().post(new EventSingerAlbumShowOrHide(albumId, 0));
                }
            }
        });
    }

    private void showAlbums(boolean isRefresh) {
        // On the first result this sets up the list, adapter, click handling and footer once;
        // later results only notify the adapter.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rv_singer_hot.setLayoutManager(layoutManager);
            rv_singer_hot.setNestedScrollingEnabled(false);
            rv_singer_hot.addItemDecoration(GridDividerDecoration.createVertical(getContext(), 0, ResUtils.getDimenPixels(R.dimen.dp_10)));
            adapter = new LibraryMultiAdapter<>(2131427476);
            initItemClick();
            addFooterView();
            adapter.setNewData(albums);
            rv_singer_hot.setAdapter(adapter);
        } else {
            // A refresh redraws everything, while an appended page is announced as a range: for
            // example, 30 albums after adding 10 gives start 20 and count 10.
            if (isRefresh)
                adapter.notifyDataSetChanged();
            else
                adapter.notifyItemRangeInserted(albums.size() - latestAlbums.size(), latestAlbums.size());
        }
        updateFooter();
        // Hides the loading view once any list is shown, even an empty one.
        load_view.setVisibility(View.GONE);
    }

    private void addFooterView() {
        footerView = new BottomView(getActivity());
        adapter.addFooterView(footerView);
        // Makes the same choice as updateFooter, once, when the footer is created.
        if (albums.size() == 0)
            footerView.setCompletedNone("还没有数据哦");
        else
            footerView.showNoData();
    }

    private void updateFooter() {
        // Equal markers mean there is no further page: an empty list shows the no-data text and a
        // filled one shows the end-of-list state; otherwise the footer invites pulling up.
        if (currentPage.equals(lastPage)) {
            if (albums.size() == 0)
                footerView.setCompletedNone("还没有数据哦");
            else
                footerView.showNoData();
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void readArguments() {
        // Expects the arguments "singer_id" and "tag"; tag later decides where album clicks go.
        singerId = getArguments().getString("singer_id");
        tag = getArguments().getString("tag");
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
            footerView.showLoadingState();
            loadAlbums(false);
        }
        // Returns false, so the layout does not keep its own load-more state; endLoadingMore() or a new result
        // ends it.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false: this fragment does nothing with back.
        return false;
    }
}
