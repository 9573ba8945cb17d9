/*
 * Shows a paged ranking list and hands a clicked entry off to a sliding panel. onCreateView binds
 * the views, registers for event bus events, builds the sliding controller and requests the first
 * page through MusicApi. Results do not come back as return values. They arrive as
 * EventRankingList or EventRankingListIOE on the main thread, and those handlers change the shared
 * rankingLists, then refresh the adapter and footer. Two page strings, currentPage and
 * previousPage, decide whether more can be loaded. The loading flag stops requests from
 * overlapping. onDestroyView cancels requests tagged with logTag and resets paging.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.ranking.RankingListAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking.EventCloseRankingListSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.ranking.EventOpenRankingListSliding;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRankingList;
import com.norronia.yueyue.electric.entity.event_bus.ranking.EventRankingListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.RankingListCate;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.ranking.RankingSlidingController;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.ranking.RankingFragment;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.bga_ranking_list)
    BGARefreshLayout bga_ranking_list;
    @Bind(R.id.rv_ranking_list)
    RecyclerView rv_ranking_list;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.load_view)
    LoadView load_view;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.mySlidingPaneLayout)
    MySlidingPaneLayout mySlidingPaneLayout;

    View rootView;

    RankingListAdapter adapter;
    /**
     * Set by loadData and cleared by both result handlers; while it is true, retry and load-more
     * do nothing.
     */
    boolean loading;
    String logTag = RankingListFragment.class.getSimpleName();

    /**
     * The most recent page of results. refreshList uses its size to work out the range of rows
     * that was inserted.
     */
    List<RankingListCate> lastList;
    /**
     * loadData requests currentPage. Each response then moves the old value into previousPage and
     * stores the page the event carries. Equal values mean the end: "1" then "2" allows more, but
     * a later response carrying "2" again stops further loading.
     */
    String currentPage = "1";
    String previousPage = "1";

    BottomView bottomView;
    String tag;
    RankingSlidingController presenter;


    /**
     * Runs only when the adapter is first created. refreshList calls updateFooter straight
     * afterwards, which sets the final footer state.
     */
    private void initBottomView() {
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);
        if (rankingLists.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        tag = arguments.getString("tag");
    }

    /**
     * The click carries the row's status and the origin tag to a new RankingFragment. That
     * fragment is posted in an EventOpenRankingListSliding instead of being shown here.
     */
    private void setAdapterListener() {
        adapter.setOnRankingClickListener(new RankingListAdapter.OnRankingClickListener() {
            @Override
            public void onItemClick(int position) {
                int status = rankingLists.get(position).getStatus();
                RankingFragment rankingFragment = new RankingFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("status", status);
                arguments.putString("tag", "RankingListFragment");
                rankingFragment.setArguments(arguments);

                EventBus.getDefault().post(new EventOpenRankingListSliding(rankingFragment));
            }
        });
    }

    private void initRefreshLayout() {
        bga_ranking_list.setDelegate(this);

        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(2131231262);
        refreshViewHolder.setBackgroundRes(2131230829);
        refreshViewHolder.setRefreshingImageRes(2131231273);
        bga_ranking_list.setRefreshViewHolder(refreshViewHolder);

        // Pull-down refresh is turned off, so the only gesture that starts a request is loading
        // more at the bottom; onBGARefreshLayoutBeginRefreshing is left empty.
        bga_ranking_list.setPullDownRefreshEnable(false);
    }

    /**
     * When the pages are equal there is nothing more to load, so the footer shows either the
     * empty-list message or the no-more state. Otherwise it shows the pull-up prompt.
     */
    private void updateFooter() {
        if (currentPage.equals(previousPage)) {
            if (rankingLists.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            } else {
                bottomView.showNoData();
            }
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initBackClick() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the tag read from the arguments. onEventInterAlbumFragment2Hide acts only
                // when that tag is "RankingListFragment".
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
    }

    private void initLoadView() {
        rootView.findViewById(R.id.title_bg).setVisibility(View.VISIBLE);
        load_view.setVisibility(View.VISIBLE);
        // A retry fires a non-replacing load, and only when no request is already in flight.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    loadData(false);
                }
            }
        });
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("排行");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427441, null, false);
        ButterKnife.bind(this, rootView);

        // Registration must come before loadData so that the response events reach this fragment.
        EventBusHelper.register(this);

        //滑动控制
        presenter = new RankingSlidingController(this, mySlidingPaneLayout);

        readArguments();
        initLoadView();
        initTitle();
        initRefreshLayout();
        initBackClick();

        // The first load passes wait as true, so its response replaces rankingLists. This also
        // clears rows left over from a destroyed view.
        loadData(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The controller's subscriptions end here, later than this fragment's own, which end
            // in onDestroyView.
            presenter.unregisterEvents();
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);

        // Drops any in-flight request so that no result arrives for views that have been unbound.
        // A null adapter makes the next refreshList build a new one.
        OkHttpUtil.getInstance().cancelByTag(logTag);
        adapter = null;
        currentPage = "1";
        previousPage = "1";
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(EventInterAlbumFragment2Hide event) {
        if (!"RankingListFragment".equals(event.getTag()))
            return;

        // Turns a matching hide request into a request to close the sliding panel.
        EventBus.getDefault().post(new EventCloseRankingListSliding());
    }

    List<RankingListCate> rankingLists = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRankingList(EventRankingList event) {
        loading = false;
        bga_ranking_list.endLoadingMore();

        lastList = event.getList();

        // Shifting the pages before storing the new one is what lets updateFooter and load-more
        // detect the end.
        previousPage = currentPage;
        currentPage = event.getP();

        boolean wait = event.isWait();

        // wait as true replaces the list, and refreshList then redraws everything. wait as false
        // appends, and only the new rows are announced as inserted.
        if (wait) {
            rankingLists.clear();
        }
        rankingLists.addAll(lastList);
        refreshList(wait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRankingListIOE(EventRankingListIOE event) {
        String msg = event.getMsg();

        loading = false;
        bga_ranking_list.endLoadingMore();

        // An empty result ends the list (clearing it on a first page), not a failure; other
        // errors show the failure view only when nothing is on screen yet, otherwise just a toast.
        if ("没有数据".equals(msg)) {
            // When the pages differ, setting previousPage to currentPage marks the list as ended
            // for updateFooter and for load-more.
            if (currentPage.equals(previousPage)) rankingLists.clear();
            else previousPage = currentPage;
            refreshList(true);
        } else if (rankingLists.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
        }
    }

    /**
     * currentPage and logTag go with the request, so it can be cancelled by tag. wait comes back
     * in the result event to choose between replacing and appending.
     */
    private void loadData(boolean wait) {
        loading = true;
        MusicApi.getInstance().loadRankingList(currentPage, logTag, wait);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loading more is refused while a request is running, or once the pages match.
        if (!loading && !currentPage.equals(previousPage)) {
            bottomView.showLoadingState();
            loadData(false);
        } else {
            bga_ranking_list.endLoadingMore();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // The sliding controller gets the back press first, for example to close an open panel.
        if (presenter.onBackPressed()) return true;
        return false;
    }

    private void refreshList(boolean areNotChange) {
        if (adapter == null) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_ranking_list.setLayoutManager(layoutManager);
            rv_ranking_list.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), 0,
                    ResUtils.getDimenPixels(2131165307)));
            // The adapter is given the rankingLists list object that the result handlers change.
            // That is why a notify call alone can show new rows.
            adapter = new RankingListAdapter(getActivity(), rankingLists);
            setAdapterListener();
            initBottomView();
            rv_ranking_list.setAdapter(adapter);
        } else if (areNotChange) {
            adapter.notifyDataSetChanged();
        } else {
            // Only the newly appended page is notified as inserted: it is the last lastList.size() rows, so
            // with 30 rows after appending 10 the range starts at 20 and spans 10.
            adapter.notifyItemRangeInserted(rankingLists.size() - lastList.size(), lastList.size());
        }
        updateFooter();
        // Any successful result hides the loading or failure view.
        load_view.setVisibility(View.GONE);
    }
}
