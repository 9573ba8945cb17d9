/*
 * Shows one page-by-page list of the user's albums for one MY_MUSIC_ALBUM type, set by status.
 * onCreateView registers on the event bus and asks MusicApi for the current page. The two
 * @Subscribe handlers take only the replies whose status matches this list's. They move the
 * page/lastPage pair forward, append rows or decide the list is empty or failed, and hand off to
 * refreshList, which builds or updates the adapter and footer. Load-more asks for the next page
 * only while page and lastPage differ and no request is in flight.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.myreview.MyReviewAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventMyMusicAlbum;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventMyMusicAlbumIOE;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.music_album.MyReviewMusicAlbum;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title: ReviewAlbumFragment
 * Description: 审核中的专辑 — the user's albums of MY_MUSIC_ALBUM type 1, paged like ReviewFragment;
 * UnReviewAlbumFragment shows type 2.
 */
public class ReviewAlbumFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    BGARefreshLayout bga_review;
    RecyclerView rv_review;
    LoadView load_view;

    View rootView;
    String tag = ReviewAlbumFragment.class.getSimpleName();
    /**
     * The MY_MUSIC_ALBUM type of this list, echoed as the status of the events.
     */
    int status = 1;
    List<MyReviewMusicAlbum> albumList = new ArrayList<>();
    /**
     * The rows of the most recent reply; refreshList uses their count to work out which range was
     * inserted.
     */
    List<MyReviewMusicAlbum> newItems;
    MyReviewAdapter<MyReviewMusicAlbum> adapter;
    BottomView bottomView;
    /**
     * page and lastPage equal means no further page.
     */
    String page = "1";
    String lastPage = "1";
    /**
     * Set by requestData and cleared by either reply handler, so retry and load-more never send a
     * second request while one is outstanding.
     */
    boolean isLoading;

    /**
     * Rows must already be appended to albumList before this runs. The adapter is null on the
     * first call and after onDestroyView, so that call builds it fresh against the current
     * RecyclerView with the footer. Later calls either redraw everything (isSetData) or announce
     * only the appended tail.
     */
    private void refreshList(boolean isSetData) {
        if (adapter == null) {
            rv_review.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
            adapter = new MyReviewAdapter<>(R.layout.item_my_music_album);
            bottomView = new BottomView(getActivity());
            adapter.addFooterView(bottomView);
            adapter.setNewData(albumList);
            rv_review.setAdapter(adapter);
        } else if (isSetData) adapter.notifyDataSetChanged();
        else adapter.notifyItemRangeInserted(
                albumList.size() - newItems.size(), newItems.size());
        // With page equal to lastPage there is nothing more to fetch, so the footer shows either
        // the empty text or the end-of-list state; otherwise it invites a pull-up.
        if (page.equals(lastPage)) {
            if (albumList.size() == 0)
                bottomView.setCompletedNone("还没有数据哦");
            else
                bottomView.showNoData();
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
        load_view.setVisibility(View.GONE);
    }

    //初始化刷新控件
    private void initRefresh() {
        // Pull-down refresh is turned off below, so this delegate is only used for load-more.
        bga_review.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(R.drawable.icon_normal);
        refreshViewHolder.setReleaseRefreshImageRes(R.drawable.icon_normal_check);
        bga_review.setRefreshViewHolder(refreshViewHolder);
        bga_review.setPullDownRefreshEnable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.loading_data_findactivity, null, false);
        bga_review = rootView.findViewById(R.id.bga_review);
        rv_review = rootView.findViewById(R.id.rv_review);
        load_view = rootView.findViewById(R.id.load_view);
        // Registered before the first request is sent, so even a fast reply finds a subscriber.
        EventBusHelper.register(this);
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!isLoading) {
                    requestData(false);
                }
            }
        });
        initRefresh();
        // The first request passes true for isWaitingResult, and that flag comes back as the
        // event's isWait.
        requestData(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Resetting the adapter, rows and page pair lets a recreated view start again from page
        // "1" with a new adapter, instead of notifying an adapter bound to the old RecyclerView.
        EventBusHelper.unregister(this);
        adapter = null;
        albumList = new ArrayList<>();
        page = "1";
        lastPage = "1";
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyMusicAlbum(EventMyMusicAlbum event) {
        // Every list of this type receives every event, including the type-2 subclass, so replies
        // meant for another status are dropped here.
        if (event.getStatus() != status) {
            return;
        }
        isLoading = false;
        bga_review.endLoadingMore();
        // The page just requested becomes lastPage and the server's p becomes page. For example,
        // after asking for "1", a reply with p "2" leaves the pair "1"/"2", so more can be loaded;
        // a later reply that repeats "2" makes them equal and ends paging.
        lastPage = page;
        page = event.getP();
        newItems = event.getListReView();
        albumList.addAll(newItems);
        // isWait selects a full redraw; otherwise only the newly appended range is notified.
        refreshList(event.isWait());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyMusicAlbumIOE(EventMyMusicAlbumIOE event) {
        if (event.getStatus() != status) {
            return;
        }
        isLoading = false;
        bga_review.endLoadingMore();
        // An empty answer is not a failure: on the first page, where both are equal, the list is
        // cleared to show the empty state. On a later page, lastPage catches up to page, which
        // ends paging and keeps the rows already shown.
        if ("没有数据".equals(event.getMsg())) {
            if (page.equals(lastPage)) albumList.clear();
            else lastPage = page;
            newItems = albumList;
            refreshList(true);
        } else if (albumList.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
        }
    }

    /**
     * Always asks for the current value of page; page itself moves only when a reply arrives in
     * onEventMyMusicAlbum.
     */
    private void requestData(boolean isWaitingResult) {
        isLoading = true;
        MusicApi.getInstance().loadMyMusicAlbum(page, tag, isWaitingResult, status);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Any other case ends the load-more animation straight away, so the spinner never hangs
        // when there is no further page or a request is already running.
        if (!page.equals(lastPage) && !isLoading) {
            bottomView.showLoadingState();
            requestData(false);
        } else {
            bga_review.endLoadingMore();
        }
        return false;
    }
}
