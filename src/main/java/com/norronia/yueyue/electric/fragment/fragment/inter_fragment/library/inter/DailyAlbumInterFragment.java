/*
 * Shows a paged two-column grid of daily albums: requests go out through MusicApi, and results
 * come back later as EventBus events, filtered by the fragment's "isrec" argument. onCreateView
 * binds views, registers for events, and either rebuilds the grid from albums it already holds or
 * starts a first load. Success events append to or replace the list and move the
 * currentPage/lastPage pair forward; failure events show the failure view, a toast, or the
 * end-of-list footer. Load-more from the refresh layout and retry from the load view both go
 * through loadAlbums, guarded by the loading flag.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.inter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.album.EventDailyAlbum;
import com.norronia.yueyue.electric.entity.event_bus.album.EventDailyAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.library.EventDailyInterAlbumFragmentShow;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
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

public class DailyAlbumInterFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Unique per instance through identityHashCode; it tags this fragment's requests so
     * onDestroyView cancels only those.
     */
    String TAG = DailyAlbumInterFragment.class.getSimpleName() + "@" + System.identityHashCode(this);
    View rootView;
    /**
     * Read from the "isrec" argument and compared with each event's isrec; the value "1" also
     * forces a replacing load in onCreateView.
     */
    String isRec;

    @Bind(R.id.bga_daily_album_inter)
    BGARefreshLayout bga_daily_album_inter;
    @Bind(R.id.rv_daily_album_inter)
    RecyclerView rv_daily_album_inter;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Set by loadAlbums and cleared by either response event or onDestroyView; it keeps a second
     * request from starting while one is pending.
     */
    boolean loading = false;
    /**
     * The same list object is given to the adapter through setNewData and is then changed in place
     * before each notify call.
     */
    ArrayList<DailyAlbum> albums = new ArrayList<>();
    LibraryMultiAdapter albumAdapter;
    /**
     * currentPage is the page sent with the next request, taken from the last success event;
     * lastPage is the one before it. Example: both start at "1"; a response with p "2" gives
     * lastPage "1" and currentPage "2", so more can load; another with p "2" makes them equal,
     * which means the end.
     */
    String currentPage = "1";
    String lastPage = "1";
    /**
     * Items from the most recent response; their count sets the inserted range in refreshList.
     */
    List<DailyAlbum> lastAlbums;
    BottomView footerView;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_inter_album, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        readArguments();
        initLoadView();
        initRefreshLayout();
        // Albums survive onDestroyView while the adapter is nulled, so a recreated view rebuilds
        // the grid from them and hides the load view.
        if (albums.size() != 0) {
            refreshList(true);
        }
        // With isRec "1" a replacing load is always sent; otherwise one is sent only if visible,
        // empty and idle, matching setUserVisibleHint.
        if ("1".equals(isRec)) {
            loadAlbums(true);
        } else if (getUserVisibleHint() && albums.size() == 0 && !loading) {
            loadAlbums(false);
        }
        return rootView;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Arguments must be set; a missing "isrec" leaves isRec null, and both event handlers call
        // isRec.equals on it.
        isRec = arguments.getString("isrec");
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Resetting loading and the adapter lets a recreated view request again and build a fresh
        // adapter for its new RecyclerView.
        OkHttpUtil.getInstance().cancelByTag(TAG);
        loading = false;
        albumAdapter = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDailyAlbum(EventDailyAlbum event) {
        String i = event.getIsrec();
        // Each registered instance receives every album event, so responses for another isrec
        // value are dropped.
        if (!isRec.equals(i)) {
            return;
        }
        loading = false;
        bga_daily_album_inter.endLoadingMore();
        lastAlbums = event.getList();
        lastPage = currentPage;
        currentPage = event.getP();
        boolean wait = event.isWait();
        // wait replaces the list with this page; otherwise the page is appended and only its range
        // is announced.
        if (wait) {
            albums.clear();
        }
        albums.addAll(lastAlbums);
        refreshList(wait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDailyAlbumIOE(EventDailyAlbumIOE event) {
        String i = event.getIsrec();
        if (!isRec.equals(i)) {
            return;
        }
        String msg = event.getMsg();
        loading = false;
        bga_daily_album_inter.endLoadingMore();
        // Compares against the server's "no data" message; that case shows the list's end instead
        // of the failure view.
        if ("没有数据".equals(msg)) {
            // If the previous response did not move the page, the list is emptied; otherwise
            // lastPage catches up so the footer reports the end.
            if (currentPage.equals(lastPage)) albums.clear();
            else lastPage = currentPage;
            refreshList(true);
        } else {
            // With nothing shown yet the full failure view appears, which offers retry; with items
            // shown only a toast appears.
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
            // The hint can arrive before onCreateView; that case is skipped here and covered by
            // the getUserVisibleHint check there.
            if (rootView == null) {
                return;
            }
            if (albums.size() != 0) {
                return;
            }
            if (!loading) {
                loadAlbums(false);
            }
        }
    }

    private void loadAlbums(boolean wait) {
        loading = true;
        // The request runs asynchronously and is answered by one of the two event handlers above.
        MusicApi.getInstance().loadDailyAlbum(TAG, "", isRec, currentPage, wait);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // nothing more to load when the last response did not advance the page
        if (loading || currentPage.equals(lastPage)) {
            // Ends the footer's loading animation right away, since no request will answer it.
            bga_daily_album_inter.endLoadingMore();
            return false;
        }
        footerView.showLoadingState();
        loadAlbums(false);
        return false;
    }

    private void refreshList(boolean wait) {
        // The adapter is null on the first call and after onDestroyView, so this branch runs once
        // per created view.
        if (albumAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rv_daily_album_inter.setLayoutManager(gridLayoutManager);
            rv_daily_album_inter.setHasFixedSize(true);
            rv_daily_album_inter.setNestedScrollingEnabled(false);
            albumAdapter = new LibraryMultiAdapter(R.layout.item_daily_album);
            addFooterView();
            initItemClickListener();
            // No header is added, so item click positions index albums directly; the footer comes
            // after all items.
            albumAdapter.setNewData(albums);
            rv_daily_album_inter.setAdapter(albumAdapter);
        } else {
            if (wait) {
                albumAdapter.notifyDataSetChanged();
            } else {
                // Inserts just the appended block: with 20 items after adding 10, positions 10
                // through 19.
                albumAdapter.notifyItemRangeInserted(albums.size() - lastAlbums.size(), lastAlbums.size());
            }
        }
        // Runs after every rebuild or notify, so the footer always reflects the page pair just
        // updated.
        updateFooterState();
        load_view.setVisibility(View.GONE);
    }

    private void addFooterView() {
        footerView = new BottomView(getActivity());
        albumAdapter.addFooterView(footerView);
    }

    private void initItemClickListener() {
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyAlbum songBean = albums.get(position);
                EventBus.getDefault().post(new EventDailyInterAlbumFragmentShow(songBean.getId()));
            }
        });
    }

    private void initRefreshLayout() {
        bga_daily_album_inter.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setLoadingMoreImageRes(R.drawable.ic_loading_common);
        refreshViewHolder.setRefreshingImageRes(R.drawable.rotate_common);
        refreshViewHolder.setBackgroundRes(R.drawable.drawable_loading_tint);
        bga_daily_album_inter.setRefreshViewHolder(refreshViewHolder);
        // Only load-more is used; onBGARefreshLayoutBeginRefreshing is left empty.
        bga_daily_album_inter.setPullDownRefreshEnable(false);
    }

    private void updateFooterState() {
        // Equal pages mean the last response did not advance: an empty list shows the no-data
        // text, a filled one the end marker; otherwise the footer invites pulling for more.
        if (currentPage.equals(lastPage)) {
            if (albums.size() == 0) {
                footerView.setCompletedNone("还没有数据哦");
            } else {
                footerView.showNoData();
            }
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Ignores taps while a request is already pending.
                if (!loading)
                    loadAlbums(false);
            }
        });
    }
}
