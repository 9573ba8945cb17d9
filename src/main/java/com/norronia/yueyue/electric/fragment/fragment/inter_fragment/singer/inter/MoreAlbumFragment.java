/*
 * Shows a singer's albums in a two-column grid with page-by-page loading. onCreateView sends the
 * first request through MusicApi under logTag. Results come back as EventSingerAlbum or
 * EventSingerAlbumIOE on the main thread, are appended to allAlbums and pushed to the adapter by
 * refreshList. Paging state lives in currentPage, previousPage and loading: a load-more request is
 * sent only while no request is pending and the two page strings differ. Tapping an album posts an
 * EventOpenSingerMoreSliding carrying a new AlbumFragment.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerMoreSliding;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbum;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbumIOE;
import com.norronia.yueyue.electric.entity.normal_entity.album.DailyAlbum;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreAlbumFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.rv_daily_album_inter)
    RecyclerView rv_daily_album_inter;
    @Bind(R.id.bga_daily_album_inter)
    BGARefreshLayout bga_daily_album_inter;
    @Bind(R.id.load_view)
    LoadView load_view;
    View rootView;

    String tag;
    String singerId;
    /**
     * Read in readArguments; options also filters incoming events, so only those whose type equals
     * it are handled.
     */
    private String options;

    LibraryMultiAdapter<SingerAlbum> albumAdapter;
    /**
     * The last page received; refreshList uses its size to find where the new items start in
     * allAlbums.
     */
    List<SingerAlbum> pageAlbums;
    /**
     * Every album received; it survives onDestroyView, where only the adapter is dropped.
     */
    ArrayList<SingerAlbum> allAlbums = new ArrayList<>();
    BottomView footerView;

    BaseFragment albumFragment;

    String logTag = MoreAlbumFragment.class.getSimpleName();

    /**
     * previousPage takes the old currentPage and currentPage takes the page from each result, so
     * equal values mean paging has ended; both start at 1, which blocks load-more until the first
     * result.
     */
    String currentPage = "1";
    String previousPage = "1";
    /**
     * True from each request until its success or failure event; it keeps retry, visibility and
     * load-more from sending a second request.
     */
    boolean loading = false;

    private void addFooter() {

        footerView = new BottomView(getActivity());
        albumAdapter.addFooterView(footerView);

    }


    /**
     * Tagging with logTag lets onDestroyView cancel the request; currentPage names the page to
     * fetch.
     */
    private void requestAlbums(boolean wait) {
        loading = true;
        MusicApi d = MusicApi.getInstance();
        d.loadAlbumList(ApiConstants.SINGER_ALBUM, currentPage, logTag, singerId, wait, options);
    }

    /**
     * options defaults to an empty string so the equals checks in the event handlers never run on
     * null; getArguments() must not be null here.
     */
    private void readArguments() {
        singerId = getArguments().getString("singer_id");
        tag = getArguments().getString("tag");
        options = getArguments().getString("key_options", "");
    }

    /**
     * The first call after view creation builds the grid and adapter; later calls only notify the
     * adapter. Either way the footer is updated and the loading view hidden.
     */
    private void refreshList(boolean wait) {
        if (albumAdapter == null) {

            GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);
            rv_daily_album_inter.setLayoutManager(lm);
            rv_daily_album_inter.setHasFixedSize(true);
            rv_daily_album_inter.setNestedScrollingEnabled(false);
            rv_daily_album_inter.addItemDecoration(GridDividerDecoration.createHorizontal(getActivity(), 0, ResUtils.getDimenPixels(R.dimen.dp_10)));
            rv_daily_album_inter.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), 0, ResUtils.getDimenPixels(2131165642)));
            albumAdapter = new LibraryMultiAdapter<>(2131427476);
            // The footer must exist before updateFooter runs below.
            addFooter();
            setItemClickListener();
            albumAdapter.setNewData(allAlbums);
            rv_daily_album_inter.setAdapter(albumAdapter);

        } else {

            //刷新
            if (wait) {
                // A refresh replaced the whole list, so everything is redrawn.
                albumAdapter.notifyDataSetChanged();
            } else {
                // Only the appended page is announced: with 10 albums already shown and a page of
                // 10, allAlbums holds 20 and items 10 to 19 are inserted.
                albumAdapter.notifyItemRangeInserted(allAlbums.size() - pageAlbums.size(), pageAlbums.size());
            }
        }

        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    private void setItemClickListener() {
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes allAlbums; the album's id plus this fragment's tag and singerId
                // become the new AlbumFragment's arguments.
                DailyAlbum album = allAlbums.get(position);
                albumFragment = new AlbumFragment();
                Bundle b = new Bundle();
                b.putString("album_id", album.getId());
                b.putString("tag", tag);
                b.putString("singer_id", singerId);
                b.putString("type", "Album");
                albumFragment.setArguments(b);
                // The new fragment is not shown here; it is only posted on the default EventBus.
                EventBus.getDefault().post(new EventOpenSingerMoreSliding(albumFragment));

            }
        });
    }


    private void initRefreshLayout() {
        bga_daily_album_inter.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(2131231261);
        refreshViewHolder.setReleaseRefreshImageRes(2131230830);
        refreshViewHolder.setLoadingMoreImageRes(2131231272);
        bga_daily_album_inter.setRefreshViewHolder(refreshViewHolder);
        // Pull-down refresh is off, so only the load-more callback is driven by this layout.
        bga_daily_album_inter.setPullDownRefreshEnable(false);
    }

    private void updateFooter() {
        // Equal pages mean no next page: an empty list shows the nothing-yet text, otherwise the
        // end-of-data footer; different pages invite pulling up for more.
        if (currentPage.equals(previousPage)) {
            if (allAlbums.size() == 0) {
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
                // Retry is ignored while a request is still pending.
                if (!loading) {
                    requestAlbums(false);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initLoadView and initRefreshLayout touch them, and the bus
        // registered before the first request is sent.
        rootView = inflater.inflate(2131427418, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        readArguments();
        initLoadView();
        initRefreshLayout();
        requestAlbums(true);
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistering and cancelling by logTag stop results from reaching unbound views;
        // clearing albumAdapter makes the next refreshList rebuild the grid on new views.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(logTag);
        albumAdapter = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerAlbum(EventSingerAlbum e) {
        String type = e.getAlbum_typep();
        // Events for another options value are ignored, and a null type never matches.
        if (!options.equals(type)) {
            return;
        }
        loading = false;
        bga_daily_album_inter.endLoadingMore();
        pageAlbums = e.getList();
        // Example: from 1 and 1, a result with p of 2 gives previous 1 and current 2, so load-more
        // opens; a later result carrying 2 again makes both 2 and ends paging.
        previousPage = currentPage;
        currentPage = e.getP();
        boolean wait = e.isRefresh();
        // A refresh result replaces the list instead of appending to it.
        if (wait) {
            allAlbums.clear();
        }
        allAlbums.addAll(pageAlbums);
        refreshList(wait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerAlbumIOE(EventSingerAlbumIOE e) {
        String type = e.getAlbum_typep();
        if (!options.equals(type)) {
            return;
        }
        String msg = e.getMsg();
        loading = false;
        bga_daily_album_inter.endLoadingMore();
        // On the no-data message, an already ended list is emptied; otherwise previousPage is set
        // to currentPage so paging stops. refreshList(true) then redraws everything and updates
        // the footer.
        if ("没有数据".equals(msg)) {
            if (currentPage.equals(previousPage)) allAlbums.clear();
            else previousPage = currentPage;
            refreshList(true);
        } else {
            // Other failures show the retry view only when nothing is listed yet; otherwise the
            // list stays and a toast is shown.
            if (allAlbums.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.show(getActivity(), "加载失败");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before onCreateView, when there are no views to fill.
            if (rootView == null) {
                return;
            }

            // Requests only when nothing has been loaded and nothing is pending.
            if (allAlbums.size() == 0 && !loading) {
                requestAlbums(false);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is refused while a request is pending or after paging has ended, and the
        // layout's loading-more state is ended at once.
        if (loading || currentPage.equals(previousPage)) {
            bga_daily_album_inter.endLoadingMore();
        } else {
            //加载更多、
            footerView.showLoadingState();
            requestAlbums(false);
        }
        return false;

    }
}
