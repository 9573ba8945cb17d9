/*
 * Shows the single-track results of a search as a paged list. The query comes from the fragment
 * arguments, requests go through MusicApi under TAG, and replies return as EventBus events handled
 * on the main thread. A success appends the page to musicList and refreshes a RecommendAdapter
 * built on that same list; a failure ends paging, shows the retry view, or shows a toast. The
 * strings currentPage and lastPage drive paging, and both reply handlers post EventSearchOk.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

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
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.search.EventSearchOk;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSingleMusic;
import com.norronia.yueyue.electric.entity.event_bus.search.inter.EventSearchSingleMusicIOE;
import com.norronia.yueyue.electric.entity.normal_entity.search.SearchMusic;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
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

public class SearchSingleMusicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * TAG also labels each search request, so onDestroyView can cancel the pending ones by it.
     */
    String TAG = SearchSingleMusicFragment.class.getSimpleName();
    View rootView;

    @Bind(R.id.bga_search_hot)
    BGARefreshLayout bga_search_hot;
    @Bind(R.id.rv_search_hot)
    RecyclerView rv_search_hot;

    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * currentPage is the page the next request asks for; on success lastPage takes its old value
     * and currentPage takes the event's page. Example: from 1/1, a reply with page 2 gives 1/2, so
     * more can load; a later reply with page 2 gives 2/2 and paging stops.
     */
    String currentPage = "1";
    String lastPage = "1";

    String searchContent;
    /**
     * The adapter is built on this same list object, so it is changed in place with addAll and
     * clear, and never reassigned.
     */
    List<SearchMusic> musicList = new ArrayList<>();
    List<SearchMusic> pageList;
    RecommendAdapter adapter;
    BottomView bottomView;

    /**
     * Set by requestSearch and cleared by either reply handler; it keeps retry and load-more from
     * sending a second request while one is pending.
     */
    boolean isLoading;


    /**
     * Must run before updateBottomView, which uses bottomView.
     */
    private void initBottomView() {
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);
        if (musicList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }
    }

    /**
     * Asks for currentPage, with a null query sent as an empty string.
     */
    private void requestSearch() {
        isLoading = true;
        if(searchContent == null){
            searchContent = "";
        }
        MusicApi.getInstance().loadSearchSingleMusic(currentPage,searchContent,TAG);
    }

    private void readArguments() {
        searchContent = getArguments().getString("search_content");
        getArguments().getString("tag");
    }

    /**
     * Builds the list when no adapter exists or the RecyclerView holds a different one, attaching
     * listeners and the footer before setAdapter; otherwise it only notifies the existing adapter.
     * In both cases the footer follows the page markers and the loading view is hidden.
     */
    private void updateAdapter() {
        if (adapter == null || rv_search_hot.getAdapter() != adapter) {
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_search_hot.setLayoutManager(linearLayoutManager);
            rv_search_hot.setHasFixedSize(true);
            rv_search_hot.setNestedScrollingEnabled(false);

            adapter = new RecommendAdapter(getActivity(), musicList);
            setAdapterListeners();

            initBottomView();
            rv_search_hot.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateBottomView();
        load_view.setVisibility(View.GONE);
    }

    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // EventOpenPlay is posted on every click, even when the tapped track is already
                // current; only in that case is the playlist left unchanged.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = musicList.get(position);
                String musicId = baseMusic.getId();

                MusicPlayService service = MusicPlayService.instance;
                if (service.isCurrentMusic(musicId)) {
                    return;
                } else {
                    // 更换音频，设置播放列表
                    EventBus.getDefault().post(new EventSetPlayList((List) musicList, position));
                }
            }
        });
        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                // 音乐实体
                SearchMusic searchMusic = musicList.get(position);
                // 更多键弹窗
                CommonMusicPopupWindow popupWindow = new CommonMusicPopupWindow(getActivity(), searchMusic, bga_search_hot);
                popupWindow.showAtLocation(bga_search_hot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void initRefreshLayout() {
        bga_search_hot.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(R.mipmap.bg_save_mode);
        refreshViewHolder.setRefreshingImageRes(R.drawable.refresh_view_anim_recyclerview_empty);
        refreshViewHolder.setLoadingMoreImageRes(R.mipmap.bg_saving);

        bga_search_hot.setRefreshViewHolder(refreshViewHolder);
        // With pull-down refresh off, only pull-up load-more reaches this fragment through the
        // delegate.
        bga_search_hot.setPullDownRefreshEnable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_single_music, null, false);
        // Views are bound and the fragment is registered before the first request, so the init
        // steps can use the views and the reply event is received.
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);

        readArguments();
        initLoadView();
        initRefreshLayout();

        requestSearch();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels requests still pending under TAG after unregistering from EventBus.
        OkHttpUtil.getInstance().cancelByTag(TAG);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext event) {
        String musicId = event.getMusicDownload().getId();

        // Skipped when nothing is loaded; otherwise MusicPlayService refreshes the row for the
        // downloaded track id.
        if(musicList.size() != 0){
            MusicPlayService.instance.refreshItem((List) musicList, rv_search_hot, adapter, musicId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay event) {
        if(musicList.size() == 0)
            return;

        BaseMusic baseMusic = event.getBaseMusic();

        int position = event.getPosition();
        String musicId = baseMusic.getId();
        event.getPosition();

        MusicPlayService.instance.refreshVisibleItem((List) musicList, rv_search_hot, adapter, position, musicId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchSingleMusic(EventSearchSingleMusic event) {
        isLoading = false;
        bga_search_hot.endLoadingMore();

        pageList = event.getList();

        // The markers shift before the append, so the footer in updateAdapter sees whether another
        // page was reported.
        lastPage = currentPage;
        currentPage = event.getP();

        musicList.addAll(pageList);

        updateAdapter();

        EventBus.getDefault().post(new EventSearchOk());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchSingleMusicIOE(EventSearchSingleMusicIOE event) {
        String msg = event.getMsg();
        isLoading = false;
        bga_search_hot.endLoadingMore();
        // When the message is "没有数据", paging ends and the loaded items stay, with the empty footer if none.
        // Any other failure shows the full-screen retry view if nothing is loaded yet, or
        // otherwise a toast that keeps the current items.
        if ("没有数据".equals(msg)) {
            // Equal markers here, as on the first request with 1 and 1, empty the list; when a
            // load-more fails this way, for example with current 2 and last 1, the earlier pages
            // stay.
            if (currentPage.equals(lastPage)) {
                musicList.clear();
            }
            // Making the markers equal stops further load-more and switches the footer to its end
            // state.
            lastPage = currentPage;
            updateAdapter();
        } else {
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {
                ToastUtil.instance.showMessageInContext(getActivity(), "加载失败");
            }
        }

        EventBus.getDefault().post(new EventSearchOk());
    }

    private void updateBottomView() {
        // Equal markers mean the last page is in, so the footer shows the empty text or the
        // no-more state; different markers invite a pull-up.
        if (currentPage.equals(lastPage)) {
            if (musicList.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            } else {
                bottomView.showNoData();
            }
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // Retry sends a request only when none is pending; the loading view is hidden again once a
        // reply reaches updateAdapter.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!isLoading)
                    requestSearch();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loads the next page only when no request is pending and the markers differ; otherwise
        // the load-more animation ends at once.
        if (!isLoading && !currentPage.equals(lastPage)) {
            bottomView.showLoadingState();
            requestSearch();
        } else {
            bga_search_hot.endLoadingMore();
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false makes SearchSlidingController.handleBackPress open the pane, which
        // removes this search page.
        return false;
    }


}
