/*
 * Shows the signed-in user's collected albums in a two-column grid. requestAlbums asks MusicApi
 * for the whole list under this fragment's tag, and the result comes back on the main thread as an
 * EventSingerAlbum or EventSingerAlbumIOE event, filtered by that tag. updateAlbums builds the
 * adapter on first use and only notifies it afterwards, then sets the footer and hides the loading
 * view. The albums list outlives the view, so a recreated view can redraw without a new request.
 * isLoading stops a second request from starting while one is in flight.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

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
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventOpenAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbum;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSingerAlbumIOE;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerAlbum;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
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

/**
 * 收藏专辑
 */
public class CollectAlbumFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    View rootView;
    @Bind(2131296754)
    LoadView load_view;
    @Bind(2131296906)
    RecyclerView rv_daily_album_inter;
    @Bind(2131296321)
    BGARefreshLayout bga_daily_album_inter;

    /**
     * Serves both as the request tag passed to MusicApi and cancelled in onDestroyView, and as the
     * filter in the event handlers.
     */
    String tag = CollectAlbumFragment.class.getSimpleName();
    LibraryMultiAdapter adapter;
    BottomView footerView;
    /**
     * The list carried by the most recent success event; updateAlbums uses its size when it
     * notifies a partial change.
     */
    List<SingerAlbum> albumList;
    /**
     * The list the grid shows; it is not cleared in onDestroyView, so it carries data over to the
     * next view.
     */
    ArrayList<SingerAlbum> albums = new ArrayList<>();
    boolean isLoading = false;

    /**
     * Pull-down refresh is disabled in initRefresh, so nothing needs to happen here.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * There is no paging, so loading more fetches the whole list again; the success handler then
     * replaces albums rather than appending to it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (!isLoading) {

            footerView.showLoadingState();
            requestAlbums(false);
        } else {
            // A request is already running, so the layout is told to leave its loading-more state
            // right away.
            bga_daily_album_inter.endLoadingMore();
        }

        return false;
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(2131427418, null, false);
        ButterKnife.bind(this, rootView);
        // Registration happens before the first request so the response event can reach this
        // fragment.
        EventBusHelper.register(this);
        initData();
        initLoadView();
        initRefresh();
        // Cached albums from an earlier view rebuild the grid with no request; otherwise a request
        // starts only while the page is visible, and setUserVisibleHint covers the later case.
        if (albums.size() > 0) {
            updateAlbums(true);
        } else if (getUserVisibleHint() && !isLoading) {
            requestAlbums(false);
        }
        return rootView;
    }

    private void initData() {



    }
    private void addFooterView(){
        footerView = new BottomView(getActivity());
        adapter.addFooterView(footerView);
    }

    /**
     * The uid defaults to an empty string when it is absent from preferences; the refresh flag is
     * passed through and read back from the success event.
     */
    private void requestAlbums(boolean refresh) {
        isLoading = true;
        String uid = SpUtils.getString("uid", "");
        MusicApi.getInstance().loadAlbumList(ApiConstants.COLLECT_ALBUM, null, tag, uid, refresh, null);
    }
    /**
     * refresh true redraws the whole grid; false notifies only the range of the latest list.
     */
    private void updateAlbums(boolean refresh){

        // adapter is null on the first call and again after onDestroyView, so each new view gets a
        // fresh layout manager, decorations, footer and click listener.
        if (adapter == null) {

            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rv_daily_album_inter.setLayoutManager(manager);
            rv_daily_album_inter.setHasFixedSize(true);
            rv_daily_album_inter.setNestedScrollingEnabled(false);
            rv_daily_album_inter.addItemDecoration(GridDividerDecoration.createHorizontal(getActivity(), 0, ResUtils.getDimenPixels(R.dimen.dp_10)));
            rv_daily_album_inter.addItemDecoration(GridDividerDecoration.createVertical(getActivity(), 0, ResUtils.getDimenPixels(2131165642)));
            adapter = new LibraryMultiAdapter<>(2131427476);
            addFooterView();
            setItemClickListener();
            // The adapter is handed the albums list itself, and later calls only notify it after
            // albums has been changed in place.
            adapter.setNewData(albums);
            rv_daily_album_inter.setAdapter(adapter);
        } else {
            if (refresh) {
                adapter.notifyDataSetChanged();
            }else {
                // Because the success handler refills albums with exactly albumList, the start is
                // 0: with 8 albums the range covers items 0 to 7.
                adapter.notifyItemRangeChanged(albums.size() - albumList.size(), albumList.size(), albumList);
            }
        }
        // The footer exists by now, because addFooterView runs whenever the adapter is built.
        updateFooter();
        load_view.setVisibility(View.GONE);
    }
    /**
     * Holds the last album page opened from the grid.
     */
    BaseFragment albumFragment;
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes albums directly; the page is built with the album id, this
                // fragment's tag, the album's uid as singer id and the type "Album", then posted
                // for a listener to show.
                SingerAlbum album = albums.get(position);
                albumFragment = new AlbumFragment();
                Bundle bundle = new Bundle();
                bundle.putString("album_id", album.getId());
                bundle.putString("tag", tag);
                bundle.putString("singer_id", album.getUid());
                bundle.putString("type", "Album");
                albumFragment.setArguments(bundle);
                EventBus.getDefault().post(new EventOpenAlbumDailySliding(albumFragment));
            }
        });
    }
    /**
     * The refresh header images are set, but pull-down refresh is turned off, so only load-more
     * reaches the delegate.
     */
    private void initRefresh() {
        bga_daily_album_inter.setDelegate(this);
        RefreshViewHolder holder = new RefreshViewHolder(getActivity(),false);
        holder.setPullDownImageRes(2131231261);
        holder.setReleaseRefreshImageRes(2131230830);
        holder.setRefreshingImageRes(2131231272);
        bga_daily_album_inter.setRefreshViewHolder(holder);
        bga_daily_album_inter.setPullDownRefreshEnable(false);
    }


    /**
     * An empty list shows the "no collection yet" text; for example, 3 albums gives "共3张专辑".
     */
    private void updateFooter(){

        if (albums.size() == 0) {
            footerView.setCompletedNone("还没有收藏哦");
        } else {
            footerView.setCompletedText("共" + albums.size() + "张专辑");
        }
    }

    /**
     * The loading view stays visible until updateAlbums hides it; retry is ignored while a request
     * is running.
     */
    private void initLoadView(){

        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {

                if (!isLoading) {
                    requestAlbums(false);
                }
            }
        });
    }


    /**
     * Cancelling requests by tag and resetting isLoading lets the next view start a new request;
     * adapter and rootView are nulled so updateAlbums rebuilds and setUserVisibleHint waits for a
     * view.
     */
    @Override
    public void onDestroyView() {

        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tag);
        isLoading = false;
        adapter = null;
        rootView = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerAlbum(EventSingerAlbum event) {

        // why : 由于EventBus的缘故，即使Fragment被remove掉，还是会收到相应的事件。
        // when : 请求A的时候   返回   请求B
        // sol  : 在相应的Fragment中通过自身唯一的tag值过滤掉不属于自己的事件
        if (!tag.equals(event.getTag())) {
            return;
        }
        isLoading = false;
        bga_daily_album_inter.endLoadingMore();
        albumList = event.getList();
        boolean refresh = event.isRefresh();
        // The list is replaced, not appended, so a load-more or repeat request never duplicates
        // albums.
        albums.clear();
        albums.addAll(albumList);
        updateAlbums(refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSingerAlbumIOE(EventSingerAlbumIOE event) {


        if (!tag.equals(event.getTag())) {
            return;
        }

        String msg = event.getMsg();
        isLoading = false;
        bga_daily_album_inter.endLoadingMore();

        // The "no data" message counts as an empty collection: the list is cleared and redrawn so
        // the footer shows the empty text instead of an error.
        if ("没有数据".equals(msg)) {
            albums.clear();
            updateAlbums(true);
        } else {

            // 请求专辑失败
            // 1、若列表为空，则代表之前没有加载成功过，则显示加载失败
            // 2、若列表不为空，则代表之前加载成功过，则吐出加载失败
            if (albums.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            } else {

                ToastUtil.instance.show(getActivity(), "加载失败");
            }
        }
    }
    /**
     * Lazy loading in a pager: becoming visible starts a request only if a view exists, nothing is
     * cached and no request is running.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // 视图尚未创建时不加载
        if (isVisibleToUser) {

            if (rootView == null) {
                return;
            }

            if (albums.size() == 0 && !isLoading ) {
                requestAlbums(false);
            }
        }
    }

}
