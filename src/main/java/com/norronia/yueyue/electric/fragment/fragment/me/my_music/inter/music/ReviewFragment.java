/*
 * Shows a paged list of music items requested with this fragment's status value, with a footer
 * status view and no header. onCreateView binds the views, registers on the event bus, shows the
 * loading view and requests the current page. List events whose status matches append items and
 * advance page and lastPage, or handle an error. Load-more is allowed only while those two differ.
 * Every EventDeleteMyMusic is handled whatever its status, removing the item with the matching id.
 * onDestroyView resets everything so the next view starts at page "1".
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventDeleteMyMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventMyMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventMyMusicIOE;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyReviewMusic;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Title: ReviewFragment
 * Description: 审核
 */
public class ReviewFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.bga_review)
    BGARefreshLayout bga_review;
    @Bind(R.id.rv_review)
    RecyclerView rv_review;
    @Bind(R.id.load_view)
    LoadView load_view;

    View rootView;
    String tag = ReviewFragment.class.getSimpleName();
    /**
     * The MY_MUSIC type of this list: 1 under review; UnReviewFragment sets 2 (not passed).
     */
    int status = 1;
    /**
     * Holds all pages received so far; the delete handler searches it by id.
     */
    List<MyReviewMusic> musicList = new ArrayList<>();
    /**
     * The latest page; refreshList uses its size for the inserted range.
     */
    List<MyReviewMusic> newItems;
    LibraryMultiAdapter adapter;
    BottomView bottomView;
    /**
     * Value from the latest response's getP(); lastPage holds the value it replaced. While equal,
     * paging has ended.
     */
    String page = "1";
    String lastPage = "1";
    /**
     * Set by requestData and cleared by both list responses. It blocks duplicate retry and
     * load-more requests.
     */
    boolean isLoading;

    /**
     * The first call creates the adapter and footer; later calls notify. With false, only the
     * appended range is notified as inserted, for example start 20 and count 5 for 5 new items in 25.
     */
    private void refreshList(boolean isSetData) {
        if (adapter == null) {
            WrapContentLinearLayoutManager ms = new WrapContentLinearLayoutManager(getActivity());
            rv_review.setLayoutManager(ms);
            adapter = new LibraryMultiAdapter(R.layout.fragment_my_music_patient_item);
            // bottomView exists only after this, and updateFooter below depends on it.
            addFooter();
            adapter.setNewData(musicList);
            rv_review.setAdapter(adapter);
        } else if (isSetData) adapter.notifyDataSetChanged();
        else adapter.notifyItemRangeInserted(
                musicList.size() - newItems.size(), newItems.size());
        // Runs on every path so that the footer follows the new paging state.
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    //初始化刷新控件
    private void initRefresh() {
        bga_review.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        // The same refresh-view resources as the recommend list. Pull-down refresh is disabled
        // here, so only load-more is used.
        refreshViewHolder.setBackgroundRes(2131231262);
        refreshViewHolder.setPullDownImageRes(R.drawable.icon_normal);
        refreshViewHolder.setReleaseRefreshImageRes(R.drawable.icon_normal_check);
        bga_review.setRefreshViewHolder(refreshViewHolder);
        bga_review.setPullDownRefreshEnable(false);
    }

    /**
     * Unlike the recommend list, differing pages always give the pull-up-for-more text, even with
     * no items. Example: page "2", lastPage "1", 0 items gives that text.
     */
    private void updateFooter() {
        if (page.equals(lastPage)) {
            if (musicList.size() == 0)
                bottomView.setCompletedNone("还没有数据哦");
            else
                bottomView.showNoData();
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void addFooter() {
        bottomView = new BottomView(getActivity());
        adapter.addFooterView(bottomView);
    }

    private void initLoadView() {
        //初始化
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // A retry during an in-flight request is ignored.
                if (!isLoading) {
                    requestData(false);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.loading_data_findactivity, null, false);
        // Must precede initLoadView and initRefresh, which use the bound views.
        ButterKnife.bind(this, rootView);
        // Registering before requestData ensures the response event has a subscriber.
        EventBusHelper.register(this);
        initLoadView();
        initRefresh();
        requestData(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // A null adapter makes the next refreshList rebuild it for the new RecyclerView.
        adapter = null;
        musicList.clear();
        page = "1";
        lastPage = "1";
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteMyMusic(EventDeleteMyMusic eventDeleteMyMusic) {
        // There is no status check, so a delete started from another list also removes the
        // matching id here. Only the first match is removed, then the loop stops.
        String id = eventDeleteMyMusic.getId();
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).getId().equals(id)) {
                musicList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyMusic(EventMyMusic eventMyMusic) {
        // The status matches the value passed by requestData in this fragment.
        if (eventMyMusic.getStatus() != status) {
            return;
        }
        isLoading = false;
        bga_review.endLoadingMore();
        // Old page saved first. Example: page "1" and p "2" leave lastPage "1", page "2", so
        // load-more is allowed.
        lastPage = page;
        page = eventMyMusic.getP();
        // Status 1 reads getListReView(); any other value reads getListUnReview().
        newItems = status == 1 ? eventMyMusic.getListReView() : eventMyMusic.getListUnReview();
        // Appended before refreshList, which computes the range from the list size minus the
        // newItems size.
        musicList.addAll(newItems);
        refreshList(eventMyMusic.isWait());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyMusicIOE(EventMyMusicIOE eventMyMusicError) {
        if (eventMyMusicError.getStatus() != status) {
            return;
        }
        String error = eventMyMusicError.getMsg();
        isLoading = false;
        bga_review.endLoadingMore();
        // An empty-result message ends paging (clearing the list on a first page) and shows the
        // no-data footer instead of an error.
        if ("没有数据".equals(error)) {
            // Example: page "3" and lastPage "2" make lastPage "3"; refreshList(true) then shows
            // showNoData with items left, or the empty text without them.
            if (page.equals(lastPage)) musicList.clear();
            else lastPage = page;
            refreshList(true);
        } else {
            // Other errors: an empty list shows the full-screen failed state with retry; a
            // non-empty list keeps its items and shows a toast.
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    private void requestData(boolean isWaitingResult) {
        // Set before the call so that retry and load-more see the request as in flight.
        isLoading = true;
        // The status value ties the response events to this fragment.
        MusicApi.getInstance().loadMyMusicList(page, tag, isWaitingResult, status);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: page "2" and lastPage "1" request more, while "2" and "2" do not.
        boolean isOver = page.equals(lastPage);
        if (!isOver && !isLoading) {
            bottomView.showLoadingState();
            requestData(false);
        } else {
            // Ends the layout's load-more state when no request is sent.
            bga_review.endLoadingMore();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
