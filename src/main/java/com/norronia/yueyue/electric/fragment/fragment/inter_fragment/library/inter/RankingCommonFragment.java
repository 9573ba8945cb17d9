/*
 * Shows one paged ranking list of songs in a RecyclerView that loads more on pull-up, and reacts
 * to play and download events. onCreateView wires the views, registers on EventBus and asks
 * MusicApi for the first page. Results come back as ranking or failure events; onRankingLoaded and
 * onRankingFailed fold them into rankingList, and then refreshList updates the adapter and footer.
 * The page and lastPage strings decide whether more pages remain, and isLoading stops a second
 * request from starting while one is running.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.inter;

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
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadALL;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventPlayAll;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventDayRanking;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventDayRankingIOE;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRanking;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRankingIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.Ranking;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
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

public class RankingCommonFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.bga_singer_hot)
    BGARefreshLayout bga_singer_hot;
    @Bind(R.id.rv_singer_hot)
    RecyclerView rv_singer_hot;
    @Bind(R.id.load_view)
    LoadView load_view;
    View rootView;
    /**
     * Uses the class's simple name to label requests sent through MusicApi; onDestroyView cancels
     * requests by this label.
     */
    String tag = RankingCommonFragment.class.getSimpleName();
    // 是否正在请求数据
    boolean isLoading = false;
    RecommendAdapter adapter;
    /**
     * Holds all loaded rows in page order: a wait load replaces the contents and a paged load
     * appends. The click, play and download handlers index into it by adapter position.
     */
    ArrayList<Ranking> rankingList = new ArrayList<>();
    /**
     * Holds only the items of the latest response; refreshList uses its size to find the range of
     * inserted rows.
     */
    List<Ranking> newList;
    /**
     * Read from the arguments; 20 selects the day ranking request and any other value selects the
     * regular ranking.
     */
    int status;
    /**
     * page is the next page to request, taken from each response, and lastPage is the page just
     * requested; when they are equal no more pages remain. Example: requesting "1" and getting
     * back "2" gives lastPage "1" and page "2", so the footer offers more; a later response of "2"
     * sets both to "2" and stops paging.
     */
    String page = "1";
    String lastPage = "1";
    /**
     * Created in setupFooter on the first build; updateFooter needs it, and refreshList always
     * builds before it updates.
     */
    BottomView bottomView;


    /**
     * A wait load replaced the list, so the whole data set is redrawn; a paged load appended, so
     * only the new range is inserted. Example: 20 rows plus 10 new rows gives a size of 30 and an
     * insert of 10 starting at 20.
     */
    @SuppressWarnings("unchecked")
    private void refreshList(boolean wait) {
        // The first successful load on each list view builds the RecyclerView setup and footer.
        // Later loads only notify the adapter.
        if (adapter == null || rv_singer_hot.getAdapter() == null) {
            // The adapter check alone is not enough: after the view is recreated the old adapter
            // survives, but the new RecyclerView has none.
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_singer_hot.setLayoutManager(layoutManager);
            rv_singer_hot.setHasFixedSize(true);
            rv_singer_hot.setNestedScrollingEnabled(false);
            adapter = new RecommendAdapter(getActivity(), rankingList);
            setAdapterListeners();
            setupFooter();
            rv_singer_hot.setAdapter(adapter);
        } else {
            if (wait) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(rankingList.size() - newList.size(), newList.size());
            }
        }
        updateFooter();
        // Hides the loading view after any shown result, empty ones included.
        load_view.setVisibility(View.GONE);
    }

    /**
     * Expects the fragment to have been created with an arguments bundle that holds "status".
     */
    private void readArguments() {
        status = getArguments().getInt("status");
        getArguments().getString("tag");
    }

    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic music = rankingList.get(position);
                if (MusicPlayService.instance.isCurrentMusic(music.getId())) return;
                EventBus.getDefault().post(new EventSetPlayList((List) rankingList, position));
            }
        });
        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic music = rankingList.get(position);
                CommonMusicPopupWindow popupWindow = new CommonMusicPopupWindow(getActivity(), music, rv_singer_hot);
                // Shows the popup at the bottom centre of the root view.
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Sets this fragment as the delegate, so a pull-up calls onBGARefreshLayoutBeginLoadingMore.
     */
    private void initRefresh() {
        bga_singer_hot.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(R.mipmap.error_gif);
        refreshViewHolder.setReleaseRefreshImageRes(R.mipmap.nothing);
        refreshViewHolder.setLoadingMoreImageRes(R.mipmap.page);
        bga_singer_hot.setRefreshViewHolder(refreshViewHolder);
        // 不许下拉刷新
        bga_singer_hot.setPullDownRefreshEnable(false);
    }

    /**
     * Shows the empty or end text when no more pages remain, and otherwise the hint to load more.
     */
    private void updateFooter() {
        if (page.equals(lastPage)) {
            if (rankingList.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            } else bottomView.showNoData();
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry runs only when no request is active, and uses a paged (non-wait) load of
                // the current page, so its rows are appended.
                if (!isLoading) requestData(false);
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent. The bind must come before anything touches the views, and
        // registering must come before requestData so the result events are not missed.
        rootView = inflater.inflate(R.layout.fragment_ranking_common, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // Hands the list view to other subscribers through EventSetContainer.
        EventBus.getDefault().post(new EventSetContainer(rv_singer_hot, 3));
        readArguments();
        initLoadView();
        initRefresh();
        // Resets paging so a recreated view starts again from page one with a replacing load.
        page = "1";
        lastPage = "1";
        requestData(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, unregistering stops event delivery, and cancelling
        // drops pending requests under tag, so no result reaches views that are gone.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroyView();
    }

    /**
     * Day and regular ranking results both end in the same handlers, whichever status made the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDayRanking(EventDayRanking e) {
        onRankingLoaded(e.getList(), e.getP(), e.isWait());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDayRankingIOE(EventDayRankingIOE e) {
        onRankingFailed(e.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadALL(EventDownloadALL e) {
        // Acts only for the "RankingFragment" tag. It needs a stored non-empty uid; without one it
        // shows a message and opens login instead.
        if ("RankingFragment".equals(e.getTag())) {
            String uid = SpUtils.getString("uid", "");
            if ("".equals(uid)) {
                ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                LoginHelper.startLoginActivity();
                return;
            }
            Intent intent = new Intent(getActivity(), DownloadActivity.class);
            startActivity(intent);
            // A sticky post lets the download screen receive the list even when it subscribes
            // after this post.
            EventBus.getDefault().postSticky(new EventGoDownload<Ranking>(rankingList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext e) {
        // With no rows there is nothing to redraw.
        if (rankingList.size() == 0) return;
        String musicId = e.getMusicDownload().getId();
        MusicPlayService.instance.refreshItem((List) rankingList, rv_singer_hot, adapter, musicId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay e) {
        if (rankingList.size() == 0) return;
        BaseMusic baseMusic = e.getBaseMusic();
        int currentPosition = e.getPosition();
        String nextId = baseMusic.getId();
        e.getPosition();
        // Redraws the rows using the event's position and the id of the song about to play.
        MusicPlayService.instance.refreshVisibleItem((List) rankingList, rv_singer_hot, adapter, currentPosition, nextId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayAll(EventPlayAll e) {
        if ("RankingFragment".equals(e.getTag())) {
            // Play all always starts from index 0.
            EventBus.getDefault().post(new EventSetPlayList((List) rankingList, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRanking(EventRanking e) {
        onRankingLoaded(e.getList(), e.getP(), e.isWait());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRankingIOE(EventRankingIOE e) {
        onRankingFailed(e.getMsg());
    }

    private void requestData(boolean wait) {
        // isLoading is cleared only in onRankingLoaded or onRankingFailed.
        this.isLoading = true;
        if (status == 20) MusicApi.getInstance().dayRanking(tag, page, wait, status);
        else MusicApi.getInstance().loadRanking(tag, page, wait, status);
    }

    private void onRankingLoaded(List<Ranking> list, String p, boolean wait) {
        isLoading = false;
        bga_singer_hot.endLoadingMore();
        this.newList = list;
        // The order matters: lastPage must take the old page before page takes the response's
        // value.
        this.lastPage = this.page;
        this.page = p;
        // A wait load clears first, so a first load or reload replaces the rows instead of
        // duplicating them.
        if (wait) rankingList.clear();
        rankingList.addAll(newList);
        refreshList(wait);
    }

    private void onRankingFailed(String msg) {
        isLoading = false;
        bga_singer_hot.endLoadingMore();
        // This message marks an empty result rather than a failure. A first-page load clears the
        // list and a paged load marks the last page, so the footer is shown instead of the retry view.
        if ("没有数据".equals(msg)) {
            if (page.equals(lastPage)) rankingList.clear();
            else lastPage = page;
            refreshList(true);
        } else {
            // With no rows, the full-screen failure view is shown and its retry reissues the
            // request; with rows, only a toast is shown so the existing rows stay.
            if (rankingList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    /**
     * Left empty; initRefresh turns pull-down refresh off.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Attaches the footer and sets its first text from whether any rows exist; updateFooter then
     * adjusts it.
     */
    private void setupFooter() {
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);
        if (rankingList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else bottomView.showNoData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the next page only when nothing is loading and more pages remain; otherwise it
        // ends the loading indicator at once.
        if (!isLoading && !page.equals(lastPage)) {
            bottomView.showLoadingState();
            requestData(false);
        } else {
            bga_singer_hot.endLoadingMore();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Does not consume the back press.
        return false;
    }
}
