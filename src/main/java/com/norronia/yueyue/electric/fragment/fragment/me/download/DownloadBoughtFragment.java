/*
 * Shows the user's bought downloads as a list fetched one page at a time through
 * MusicApi.downList. onCreateView binds the views, registers for events, shows the loading view
 * and sends the first request; replies arrive as EventDownList or EventDownListIOE on the main
 * thread. The list handler, and the failure handler on an empty result, pass on to updateList,
 * which builds the adapter, header and footer on the first call and only notifies it afterwards.
 * currentPage and lastPage drive paging: while they differ, reaching the bottom fetches
 * currentPage, and once they match the footer shows the end state.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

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
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.bought.EventDownList;
import com.norronia.yueyue.electric.entity.event_bus.bought.EventDownListIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.utils.download.DownloadManager2;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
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

/**
 * 已购下载列表
 */
public class DownloadBoughtFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.rv_download_bought)
    RecyclerView rv_download_bought;
    @Bind(R.id.bga_download_bought)
    BGARefreshLayout bga_download_bought;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * The adapter is built over this same list, so it is changed in place and followed by a notify
     * call rather than replaced.
     */
    List<MusicDownload> musicList = new ArrayList<>();
    List<MusicDownload> pageItems;

    String currentPage = "1";
    /**
     * currentPage is the page the next request sends and lastPage the one the last result
     * answered; when they are equal there is nothing more to fetch.
     */
    String lastPage = "1";
    /**
     * True from requestData until a result or failure event arrives; retry and load-more do
     * nothing while it is set.
     */
    boolean loading;
    private RecommendAdapter<MusicDownload> adapter;
    BottomView footerView;
    View rootView;

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_download_bought, null, false);
        ButterKnife.bind(this, rootView);
        // Registered before requestData so the reply event reaches this fragment; setupLoadView
        // runs first so the loading view shows while waiting.
        EventBusHelper.register(this);//注册事件
        initViews();
        setupLoadView();
        initData();
        setupRefresh();
        // The first load passes true; onEventDownList treats an event whose isWait is true as a
        // replacement of the list rather than an appended page.
        requestData(true);
        return rootView;
    }



    @Override
    public void onDestroyView() {
        DownloadManager2.getInstance().setProgressEvents(false);
        // Dropping the adapter and resetting both pages makes the next onCreateView rebuild the
        // adapter on the new RecyclerView and start again from page one.
        adapter = null;
        currentPage = "1";
        lastPage = "1";
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);//反注册EventBus
        super.onDestroyView();
    }

    private void initViews() {
    }

    private void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownList(EventDownList eventDownList) {
        loading = false;
        bga_download_bought.endLoadingMore();
        pageItems = eventDownList.getList();
        // Example: the first load sends "1" and the event carries p "2", so lastPage becomes "1"
        // and currentPage "2" and more can load; if loading "2" returns p "2", both become "2" and
        // paging stops.
        lastPage = currentPage;
        currentPage = eventDownList.getP();
        boolean update = eventDownList.isWait();
        if (update) {
            musicList.clear();
        }
        musicList.addAll(pageItems);
        updateList(update);
    }

    /**
     * "没有数据" is an empty result; only a first page clears the list. Other failures show the
     * full-screen retry view only when nothing is listed yet; otherwise they show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownListIOE(EventDownListIOE eventDownListIOE) {
        String msg = eventDownListIOE.getMsg();
        bga_download_bought.endLoadingMore();
        loading = false;
        if ("没有数据".equals(msg)) {
            // Equal pages mean no page has moved forward yet, so the list is emptied; otherwise
            // lastPage catches up to currentPage, which stops further load-more and makes the
            // footer show the end state.
            if (currentPage.equals(lastPage)) musicList.clear();
            else lastPage = currentPage;
            updateList(true);
        } else {
            // With nothing listed the loading view is shown again in its failed state, where the
            // retry listener from setupLoadView applies; otherwise the list stays and only a toast
            // appears.
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPrePlay) {
        BaseMusic baseMusic = eventFirstPrePlay.getBaseMusic();
        String musicId = baseMusic.getId();
        // Nothing is done while the list is empty; otherwise the service gets the list, view and
        // adapter with the id of the song about to play.
        if (musicList.size() != 0) {
            MusicPlayService.instance.refreshNextItem((List) musicList, rv_download_bought, adapter, musicId, true);
        }
    }


    private void requestData(boolean wait) {
        loading = true;
        MusicApi.getInstance().downList(currentPage, wait);

    }


    private void setupFooter() {
        footerView = new BottomView(getActivity());
        adapter.setFooterView(footerView);
        if (musicList.size() == 0) {
            footerView.setCompletedNone("还没有数据哦");
        } else {
            footerView.showNoData();
        }

    }


    private void setupLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // The retry sends false for wait, unlike the first load, and is ignored while a
                // request is pending.
                if (!loading) {
                    requestData(false);
                }
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * 当rv滚动到底部时
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Fetches only when no request is pending and the pages differ; they first differ in
        // onEventDownList after updateList has created footerView, so it is not null here.
        if (!loading && !currentPage.equals(lastPage)) {
            footerView.showLoadingState();
            requestData(false);
            return false;
        } else {
            bga_download_bought.endLoadingMore();
            return false;
        }

    }

    private void setupRefresh() {
        bga_download_bought.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(R.drawable.ic_dish);
        refreshViewHolder.setLoadingMoreImageRes(R.drawable.ic_arrow);
        refreshViewHolder.setRefreshingImageRes(R.drawable.ic_dish2);
        bga_download_bought.setRefreshViewHolder(refreshViewHolder);
        bga_download_bought.setPullDownRefreshEnable(false);
    }

    /**
     * 如果是刷新新的一页 就notifyDataSetChanged
     * 如果不是修改某个范围
     */
    private void updateList(boolean wait) {
        // Built on the first result, when the list already holds it, and given its listeners,
        // header and footer before being attached.
        if (adapter == null) {
            RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_download_bought.setLayoutManager(layoutManager);
            rv_download_bought.setHasFixedSize(true);
            rv_download_bought.setNestedScrollingEnabled(false);
            adapter = new RecommendAdapter<>(getActivity(), musicList);
            setAdapterListeners();
            addHeaderView();
            setupFooter();
            rv_download_bought.setAdapter(adapter);

        } else {
            if (wait) {
                adapter.notifyDataSetChanged();
            } else {
                // Range insert for an appended page. Example: 10 items plus a page of 10 gives 20,
                // so the range starts at 20 - 10 + 1 = 11 and spans 10 items.
                adapter.notifyItemRangeInserted(musicList.size() - pageItems.size() + 1, pageItems.size());
            }

        }
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    private void updateFooter() {
        // Equal pages mean the end: an empty list gets the empty text and a non-empty one the
        // no-more state; different pages show the pull-up prompt.
        if (currentPage.equals(lastPage)) {
            if (musicList.size() == 0) {
                footerView.setCompletedNone("还没有数据哦");
            } else {
                footerView.showNoData();
            }

        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }

    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_header, rv_download_bought, false);
        adapter.setShowActionButton(false);
        adapter.setHeaderView(headerView);
    }


    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // EventOpenPlay is posted even when the tapped song is already playing; only then
                // is the play list left as it is, otherwise the whole list goes out with the
                // tapped index.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = (BaseMusic) musicList.get(position);
                if (MusicPlayService.instance.isCurrentMusic(baseMusic.getId())) {
                    return;
                }
                EventBus.getDefault().post(new EventSetPlayList((List) musicList, position));
            }
        });
        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic baseMusic = (BaseMusic) adapter.getData().get(position);
                CommonMusicPopupWindow commonMusicPopupWindow = new CommonMusicPopupWindow(getActivity(), baseMusic, rv_download_bought);
                commonMusicPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
    }


}
