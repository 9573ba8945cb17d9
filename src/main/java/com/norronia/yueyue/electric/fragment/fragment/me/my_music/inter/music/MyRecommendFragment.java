/*
 * Shows a paged list of recommended music items with one header row and a footer status view, and
 * lets the user delete an item. onCreateView binds the views, registers on the event bus, shows
 * the loading view and asks MusicApi for the current page. The list and paging handlers act only
 * on events with status 3, the value requestData passes; the delete handlers act only on status 0.
 * Each page result moves page into lastPage, stores the new page, appends items and calls
 * refreshList. Load-more runs only while page and lastPage differ. onDestroyView resets this state
 * so a recreated view starts again at page "1".
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.myreview.MyReviewAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventDeleteMyMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventDeleteMyMusicIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventMyMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventMyMusicIOE;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyReviewMusic;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Title: MyRecommendFragment
 * Description: 推荐
 */
public class MyRecommendFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.bga_review)
    BGARefreshLayout bga_review;
    @Bind(R.id.rv_review)
    RecyclerView rv_review;
    @Bind(R.id.load_view)
    LoadView load_view;

    View rootView;
    /**
     * Passed as the tag argument of every loadMyMusicList call.
     */
    String tag = MyRecommendFragment.class.getSimpleName();
    /**
     * Holds every page received so far. Click positions and delete-event positions index into it.
     */
    List<MyReviewMusic> musicList = new ArrayList<>();
    /**
     * The latest page's items; refreshList uses its size to compute the inserted range.
     */
    List<MyReviewMusic> newItems;
    MyReviewAdapter adapter;
    BottomView bottomView;
    /**
     * Value from the latest response's getP(); lastPage keeps the value it replaced. While the two
     * are equal, no further page is requested.
     */
    String page = "1";
    String lastPage = "1";
    /**
     * Set by requestData and cleared by both list responses. It keeps retry and load-more from
     * starting a second request.
     */
    boolean isLoading;

    /**
     * The first call builds the adapter; later calls only notify it. With isSetData true the whole
     * list is redrawn. With false, only the appended range is inserted: a list of 25 items with 5
     * new ones gives start 20, after the header rows, and count 5. This relies on newItems being set.
     */
    private void refreshList(boolean isSetData) {
        if (adapter == null) {
            WrapContentLinearLayoutManager ms = new WrapContentLinearLayoutManager(getActivity());
            rv_review.setLayoutManager(ms);
            adapter = new MyReviewAdapter(R.layout.fragment_my_music_review_item);
            // addHeader and addFooter need the adapter to exist. bottomView is created here, and
            // updateFooter below relies on it.
            addHeader();
            addFooter();
            adapter.setNewData(musicList);
            rv_review.setAdapter(adapter);
            setupItemClick();
        } else if (isSetData) adapter.notifyDataSetChanged();
        else adapter.notifyItemRangeInserted(
                adapter.getHeaderLayoutCount() + musicList.size() - newItems.size(), newItems.size());
        // Runs on every path, so the footer text follows page, lastPage and the list size after
        // each change.
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    //头部
    private void addHeader() {
        //头部数据
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating against rv_review with attachToRoot false applies its layout params without
        // attaching the view; the adapter adds it as a header.
        View view = inflater.inflate(R.layout.fragment_my_music_review_item_header, rv_review, false);
        adapter.addHeaderView(view);
    }

    private void setupItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.session_like_iv:
                        // The click position is used directly as the index into musicList and is
                        // sent with the delete request.
                        final MyReviewMusic music = musicList.get(position);
                        CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setIntroText((CharSequence) ("确定要删除" + music.getName() + "吗"));
                        dialog.setSureListener(() -> { //确定
                            LoadingDialog.showLoading(getActivity(), "正在删除", 1);
                            // Status 0 and the position go to the API; onEventDeleteMyMusic checks
                            // status 0 and removes the item at getPosition().
                            MusicApi.getInstance().deleteMyMusic(0, music.getId(), position);
                        });
                        dialog.show();
                        break;
                    case R.id.my_music_iv:
                        // Tapping my_music_iv only shows a toast.
                        ToastUtil.instance.showMessageInContext(getActivity(), "敬请期待!");
                        break;
                }
            }
        });
    }

    //初始化刷新控件
    private void initRefresh() {
        // Pull-down refresh is disabled here, which is why onBGARefreshLayoutBeginRefreshing is
        // empty; only the load-more callback does work.
        bga_review.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setBackgroundRes(2131231262);
        refreshViewHolder.setPullDownImageRes(R.drawable.icon_normal);
        refreshViewHolder.setReleaseRefreshImageRes(R.drawable.icon_normal_check);
        bga_review.setRefreshViewHolder(refreshViewHolder);
        bga_review.setPullDownRefreshEnable(false);
    }

    /**
     * Example: page "1" and lastPage "1" with no items gives the empty text; with 10 items it
     * gives showNoData. Page "2" with lastPage "1" and items present gives the pull-up-for-more
     * text.
     */
    private void updateFooter() {
        if (page.equals(lastPage)) {
            if (musicList.size() == 0)
                bottomView.setCompletedNone("还没有数据哦");
            else
                bottomView.showNoData();
        } else {
            if (musicList.size() == 0)
                bottomView.setCompletedNone("还没有数据哦");
            else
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
                // A retry while a request is in flight is ignored.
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
        // Binding must come before initLoadView and initRefresh, which use the bound views.
        ButterKnife.bind(this, rootView);
        // Registering before requestData keeps the first response event from arriving while no
        // handler is listening.
        EventBusHelper.register(this);
        initLoadView();
        initRefresh();
        // The flag goes to loadMyMusicList. The response's isWait() later picks a full redraw or a
        // range insert in refreshList.
        requestData(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Dropping the adapter makes the next refreshList build a new one for the new
        // RecyclerView.
        adapter = null;
        musicList.clear();
        page = "1";
        lastPage = "1";
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteMyMusic(EventDeleteMyMusic eventDeleteMyMusic) {
        if (eventDeleteMyMusic.getStatus() != 0) {
            return;
        }
        LoadingDialog.dismissLoading();
        int position = eventDeleteMyMusic.getPosition();
        // Removes by index. notifyDataSetChanged then redraws everything, including the header and
        // footer.
        musicList.remove(position);
        adapter.notifyDataSetChanged();

        ToastUtil.instance.showWithDuration(getActivity(), "删除成功", Toast.LENGTH_SHORT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteMyMusicIOE(EventDeleteMyMusicIOE eventDeleteMyMusicIOE) {
        if (eventDeleteMyMusicIOE.getStatus() != 0) {
            return;
        }
        // On failure the list is left unchanged; the server message is shown as a toast.
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showWithDuration(getActivity(), eventDeleteMyMusicIOE.getMsg(), Toast.LENGTH_SHORT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyMusic(EventMyMusic eventMyMusic) {
        if (eventMyMusic.getStatus() != 3) {
            return;
        }
        isLoading = false;
        bga_review.endLoadingMore();
        // The old page must be saved before it is overwritten. Example: page "1" and p "2" give
        // lastPage "1" and page "2", so load-more is allowed.
        lastPage = page;
        page = eventMyMusic.getP();
        newItems = eventMyMusic.getListRecommend();
        // newItems must be set before refreshList, which reads its size for the insert range.
        musicList.addAll(newItems);
        refreshList(eventMyMusic.isWait());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMyMusicIOE(EventMyMusicIOE eventMyMusicError) {
        if (eventMyMusicError.getStatus() != 3) {
            return;
        }
        String error = eventMyMusicError.getMsg();
        isLoading = false;
        bga_review.endLoadingMore();
        // This message means an empty result. On the first page the list is cleared; on a later
        // page no more pages are fetched. The footer shows the no-data text rather than an error.
        if ("没有数据".equals(error)) {//刷新结束
            if (page.equals(lastPage)) musicList.clear();
            // With page and lastPage now equal, refreshList(true) leads updateFooter to the
            // no-data text.
            lastPage = page;
            refreshList(true);
        } else {
            // Other errors: with an empty list the full-screen load view shows its failed state,
            // whose retry listener was set in initLoadView. Otherwise the loaded items stay and
            // only a toast appears.
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    private void requestData(boolean isWaitingResult) {
        // The flag is set before the call so that a quick retry or load-more cannot send a
        // duplicate request.
        isLoading = true;
        MusicApi.getInstance().loadMyMusicList(page, tag, isWaitingResult, 3);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: page "3" and lastPage "2" allow a request, while "3" and "3" do not.
        boolean isOver = page.equals(lastPage);
        if (!isOver && !isLoading) {
            bottomView.showLoadingState();
            requestData(false);
        } else {
            // When no request is started, the layout's load-more state is ended right away.
            bga_review.endLoadingMore();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
