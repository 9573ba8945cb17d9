/*
 * Shows a paged two-column grid of picture albums for one type and category, and loads more pages
 * as the user pulls up. loadPage only starts a MusicApi request. The results come back later as
 * EventBus events, and only events whose type matches this fragment's type are handled. The
 * success handler appends or replaces the albums, moves the page/previousPage pair forward and
 * redraws through showAlbums and updateFooter. When page equals previousPage there is nothing more
 * to load. The `loading` flag is set by loadPage and cleared by either response event; it stops a
 * retry, a visibility change or a load-more from starting a second request while one is pending.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.inter;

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
import com.norronia.yueyue.electric.entity.event_bus.picture.EventClickCateId;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbum;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbumIOE;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureHotInterFragmentShow;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbum;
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

public class PopularPictureHotFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * 当前请求是否正在加载
     */
    boolean loading;
    @Bind(R.id.bga_picture_hot)
    BGARefreshLayout bga_picture_hot;
    @Bind(R.id.rv_picture_hot)
    RecyclerView rv_picture_hot;
    @Bind(R.id.load_view)
    LoadView load_view;

    String cateId;

    BottomView footerView;

    View rootView;

    LibraryMultiAdapter<PicAlbum> adapter;

    /**
     * The class simple name is the request tag, so every instance of this fragment shares it, and
     * cancelByTag in onDestroyView cancels requests tagged by any of them.
     */
    String tag = PopularPictureHotFragment.class.getSimpleName();
    /**
     * 类型
     */
    String type = "1";
    /**
     * 当前页码
     */
    String page = "1";
    /**
     * 上一加载页面的页码
     */
    String previousPage = "1";
    /**
     * 专辑列表数据
     */
    List<PicAlbum> albums = new ArrayList<>();
    /**
     * 当前页面的专辑列表
     */
    List<PicAlbum> pageAlbums;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: readArguments must run before the type check below, otherwise `type`
        // would still hold its default of "1". getArguments() must be non-null and must contain
        // "type", because both event handlers call this.type.equals.
        rootView = inflater.inflate(R.layout.fragment_picture_hot, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        initLoadView();
        readArguments();
        initRefreshLayout();
        // Only type "1" loads as soon as its view is created. Other types wait for
        // setUserVisibleHint to report that they are visible.
        if ("1".equals(type)) {
            EventBus.getDefault().post(new EventSetContainer(rv_picture_hot, 4));
            loadPage(true);
        }
        return rootView;
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // A retry while a request is still pending does nothing. Otherwise it re-requests the
        // current page.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    loadPage(false);
                }
            }
        });
    }

    private void readArguments() {
        type = getArguments().getString("type");
        cateId = getArguments().getString("cate_id");
    }

    private void initRefreshLayout() {
        bga_picture_hot.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setLoadingMoreImageRes(R.drawable.loading);
        refreshViewHolder.setPullDownImageRes(R.drawable.pulldown);
        refreshViewHolder.setBackgroundRes(2131231273);
        bga_picture_hot.setRefreshViewHolder(refreshViewHolder);
        // Only load-more is used; onBGARefreshLayoutBeginRefreshing is left empty.
        bga_picture_hot.setPullDownRefreshEnable(false);
    }


    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Request results arrive as EventBus events, so unregistering stops their delivery, and
        // cancelling by tag stops any requests still pending.
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClickCateId(EventClickCateId event) {
        cateId = event.getCate_id();
        // Both page markers go back to "1", which makes page equal previousPage until a response
        // arrives. updateFooter and load-more treat that state as the last page. The old albums
        // are not cleared here; they are replaced only if the response's isWait() is true.
        previousPage = "1";
        page = "1";
        load_view.setVisibility(View.VISIBLE);
        loadPage(true);
    }


    /**
     * 接收专辑列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureAlbum(EventPictureAlbum event) {

        String type = event.getType();

        if (!this.type.equals(type)) {
            return;
        }

        // Clears the pending flag and stops the load-more indicator before the new page is
        // applied.
        loading = false;
        bga_picture_hot.endRefreshing();
        pageAlbums = event.getList();
        // Page is "no more data" when the server returns the same p again; updateFooter and
        // onBGARefreshLayoutBeginLoadingMore compare the two.
        previousPage = page;
        page = event.getP();

        // With wait true the new page replaces the whole list, for example after a category
        // change. With wait false it is appended after the albums already shown.
        boolean wait = event.isWait();
        if (wait) {
            albums.clear();
        }
        albums.addAll(pageAlbums);

        showAlbums(wait);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureAlbumIOE(EventPictureAlbumIOE event) {

        String type = event.getType();

        if (!this.type.equals(type)) {
            return;
        }

        String msg = event.getMsg();
        loading = false;
        bga_picture_hot.endRefreshing();
        // "没有数据" is the no-data message. If the page never advanced, the list is emptied.
        // Otherwise previousPage catches up with page, which marks the end. In both cases
        // showAlbums(true) redraws everything and never reads pageAlbums, which may still be null
        // at this point.
        if ("没有数据".equals(msg)) {
            if (page.equals(previousPage)) albums.clear();
            else previousPage = page;
            showAlbums(true);
        } else if (albums.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This method can be called before onCreateView has run. In that case the views are
            // not bound yet, so nothing is done.
            if (rootView == null) {
                return;
            }
            // Sends the grid to the enclosing layout as its scroll container, with status 4. The
            // view is reloaded only when no request is pending and no album has been loaded yet.
            EventBus.getDefault().post(new EventSetContainer(rv_picture_hot, 4));
            if (!loading) {
                if (albums.size() == 0) {
                    loadPage(false);
                }
            }

        }
    }

    /**
     * Fires and forgets: the result arrives in onEventPictureAlbum or onEventPictureAlbumIOE, and
     * each of those sets `loading` back to false.
     */
    private void loadPage(boolean ifOnResume) {
        loading = true;
        MusicApi.getInstance().loadPictureAlbumList(page, type, cateId, tag, ifOnResume);
    }

    /**
     * 显示数据
     */
    private void showAlbums(boolean wait) {
        // The first call builds the whole grid, with 2 columns, 5-dimension dividers in both
        // directions, the footer and the click handler. Later calls only notify the adapter,
        // assuming it is still showing `albums`.
        if (adapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rv_picture_hot.setLayoutManager(gridLayoutManager);
            int space = ResUtils.getDimenPixels(R.dimen._5);
            rv_picture_hot.addItemDecoration(GridDividerDecoration.createHorizontal(getContext(), 0, space));
            rv_picture_hot.addItemDecoration(GridDividerDecoration.createVertical(getContext(), 0, space));
            rv_picture_hot.setHasFixedSize(true);
            rv_picture_hot.setNestedScrollingEnabled(false);
            adapter = new LibraryMultiAdapter<>(R.layout.item_picture);
            addFooter();
            bindItemClick();
            adapter.setNewData(albums);
            rv_picture_hot.setAdapter(adapter);
        } else if (wait) {
            adapter.notifyDataSetChanged();
        } else {
            // The new page sits at the tail of the list. For example, with 20 albums already shown
            // and 10 added, albums.size() is 30 and the insert covers positions 20 to 29.
            adapter.notifyItemRangeInserted(albums.size() - pageAlbums.size(), pageAlbums.size());
        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    private void updateFooter() {
        // Equal markers mean the server returned the same page number again, so there is no
        // further page. An empty list then gets the "nothing yet" text instead of the end-of-list
        // state.
        if (page.equals(previousPage)) {
            if (albums.size() == 0) {
                footerView.setCompletedNone("还没有数据哦");
            } else {
                footerView.showNoData();
            }
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes `albums` directly. The footer is added after the items, so
                // album positions start at 0.
                PicAlbum picAlbum = albums.get(position);
                String cid = picAlbum.getId();
                String classify_name = picAlbum.getName();
                EventBus.getDefault().post(new EventPictureHotInterFragmentShow(classify_name, cid));
            }
        });
    }

    private void addFooter() {
        footerView = new BottomView(getActivity());
        adapter.addFooterView(footerView);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Both branches return false. Pull-up is refused while a request is pending or after the
        // last page. Otherwise the footer shows loading and the next page is requested, with wait
        // false, so the results are appended.
        if (loading || page.equals(previousPage)) {
            bga_picture_hot.endRefreshing();
            return false;
        } else {
            footerView.showLoadingState();
            loadPage(false);
            return false;
        }
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

}
