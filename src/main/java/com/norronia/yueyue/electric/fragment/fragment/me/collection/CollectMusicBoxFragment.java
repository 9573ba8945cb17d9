/*
 * Shows the user's collected song lists in a vertical list, loaded through MusicApi with the
 * result delivered back over EventBus. `onCreateView` binds views, registers for events, shows the
 * loading view, and fires the first request. The success handler replaces the shared
 * `musicBoxList` and builds or refreshes the adapter. The failure handler shows either a failure
 * view or a toast. `isLoading` is shared by the initial load, retry, load-more and visibility
 * paths so that only one request runs at a time. Events are matched by `tag`, which also cancels
 * pending HTTP calls when the view is destroyed.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.adapter.musicbox.MusicBoxAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.daily_album_sliding.EventOpenAlbumDailySliding;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxList;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.LoadingRefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我收藏的-歌单
 */
public class CollectMusicBoxFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Passed with each request and compared against each event's tag class, so this fragment
     * ignores results meant for other screens. It is also the key used to cancel in-flight
     * requests in `onDestroyView`.
     */
    String tag = CollectMusicBoxFragment.class.getSimpleName();

    @Bind(2131296754)
    LoadView load_view;
    @Bind(2131296321)
    BGARefreshLayout bga_daily_album_inter;
    @Bind(2131296906)
    RecyclerView recyclerView;
    View rootView;
    // 上拉控件
    BottomView bottomView;
    // 是否正在加载数据
    boolean isLoading = false;

    // 歌单列表
    List<MusicBox> musicBoxList = new ArrayList<>();
    //配置适配器
    private MusicBoxAdapter adapter = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given here, and the view is returned to the framework to attach.
        rootView = inflater.inflate(2131427418, null, false);
        ButterKnife.bind(this, rootView);
        // Registration must come before `requestData`, because the response arrives only as an
        // EventBus event.
        EventBusHelper.register(this);
        initVariables();
        initLoadView();
        initRefreshLayout();
        requestData(true);
        return rootView;
    }

    private void initVariables() {

    }

    /**
     * The footer is created only from inside `initAdapter`, so `bottomView` stays null until the
     * first response has been handled.
     */
    private void initBottomView() {
        //创建底部布局
        bottomView = new BottomView(getActivity());
        adapter.addFooterView(bottomView);
    }

    /**
     * Sets `isLoading` before the call, and only the two event handlers reset it. A request that
     * never answers therefore blocks further requests from this fragment.
     */
    private void requestData(boolean isShowDialog) {
        // 正在加载数据
        isLoading = true;

        // If no uid is stored, the empty-string default is sent as is.
        String uid = SpUtils.getString("uid", "");

        MusicApi.getInstance().loadMusicBoxList(uid, true, tag, 2);
    }

    /**
     * On the first call this sets up the layout manager, divider, adapter, click listener and
     * footer. Every later call only notifies the existing adapter. `musicBoxList` is always the
     * same instance, refilled in place by the event handlers, so the adapter sees new contents
     * without another `setNewData`.
     */
    private void initAdapter() {
        if (adapter == null) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // 分割线
            recyclerView.addItemDecoration(GridDividerDecoration.createVertical(this.getContext(), 0, ResUtils.getDimenPixels(2131165399)).setDrawMode(1).setLeftMargin(ResUtils.getDimenPixels(R.dimen.dp_10)));

            // `adapter` is set to null again in `onDestroyView`, so a recreated view goes through
            // this full setup branch again.
            adapter = new MusicBoxAdapter(2131427490, false);
            initItemClickListener();
            initBottomView();
            //添加布局
            adapter.setNewData(musicBoxList);
            //设置布局
            recyclerView.setAdapter(adapter);
        } else {
            // Needed because the list was cleared and refilled in place before this call.
            adapter.notifyDataSetChanged();
        }

        //显示底部布局
        showBottomText();

        // The loading or failure view is hidden as soon as any result, even an empty one, has been
        // shown.
        load_view.setVisibility(View.GONE);
    }

    /**
     * 设置子项点击监听
     */
    private void initItemClickListener() {
        //歌单子项点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // `position` indexes `musicBoxList` directly. This treats list positions as matching
            // the data index.
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // 子项对象
                MusicBox musicBox = musicBoxList.get(position);
                // 创建专辑页面
                AlbumFragment albumFragment = new AlbumFragment();
                // 构建数据
                Bundle bundle = new Bundle();
                // The song list's id and this fragment's tag go to the AlbumFragment, which is
                // then opened by posting an event rather than by a fragment transaction here.
                bundle.putString("album_id", musicBox.getId());
                bundle.putString("tag", tag);
                // 绑定数据
                albumFragment.setArguments(bundle);
                // 打开专辑页面
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventOpenAlbumDailySliding(albumFragment));
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // 代理
        bga_daily_album_inter.setDelegate(this);

        // Pull-down refresh is disabled further below, so this holder is configured but only
        // load-more is active.
        LoadingRefreshViewHolder bgaNormalRefreshViewHolder = new LoadingRefreshViewHolder(getActivity(), false);
        // 设置正在刷新时图片
        bgaNormalRefreshViewHolder.setRefreshingImageRes(2131231261);
        // 设置下拉时图片
        bgaNormalRefreshViewHolder.setPullDownImageRes(2131230830);
        // 设置松开刷新时图片
        bgaNormalRefreshViewHolder.setReleaseRefreshImageRes(2131231272);

        // 设置刷新视图
        bga_daily_album_inter.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        // 禁用下拉刷新
        bga_daily_album_inter.setPullDownRefreshEnable(false);
    }

    /**
     * 显示底部布局
     */
    private void showBottomText() {
        // An empty list gets the "nothing collected" text. Otherwise the footer shows the count,
        // for example 3 items gives "共3个歌单".
        if (musicBoxList.size() == 0) {
            bottomView.setCompletedNone("还没有收藏哦");
        } else {
            bottomView.setCompletedText("共" + musicBoxList.size() + "个歌单");
        }
    }

    /**
     * 初始加载view可见
     */
    private void initLoadView() {
        // Shown until the first result arrives. Its retry button reuses `requestData` but is
        // ignored while a request is still running.
        load_view.setVisibility(View.VISIBLE);
        // 重新加载数据
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!isLoading) {
                    requestData(false);
                }
            }
        });
    }

    /**************************************** 刷新控件使用区域 ****************************************/
    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // If a request is already running, the load-more gesture is ended at once instead of
        // starting a second request. Either way the whole list is requested again, since responses
        // replace rather than append.
        if (!isLoading) {

            // 底部显示加载中
            bottomView.showLoadingState();

            // 获取新的数据
            requestData(false);

        } else {
            // 结束加载更多
            bga_daily_album_inter.endLoadingMore();

        }

        // Returning false lets the layout go on with its own load-more state, which the event
        // handlers close with `endLoadingMore`.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBackPressed() {
        // Never handles the back press, so the caller decides what happens.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the views, and resetting `adapter` forces a full rebuild on the next
        // view. Unregistering plus cancelling by tag means no late response reaches the nulled
        // views.
        ButterKnife.unbind(this);
        adapter = null;
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroyView();
    }

    /**
     * 收藏列表请求成功
     *
     * @param eventMusicBoxList
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxList(EventMusicBoxList eventMusicBoxList) {
        // 判断标记是否符合
        if (!TextUtils.equals(eventMusicBoxList.getTagClass(), tag)) {
            // Events carrying another tag are left for their own subscribers and do not touch
            // `isLoading`.
            return;
        }

        // 已经加载好了
        isLoading = false;
        // 结束加载更多
        bga_daily_album_inter.endLoadingMore();

        // The response replaces the whole list rather than appending a page, so duplicates from
        // repeated load-more calls cannot build up.
        List<MusicBox> musicBoxs = eventMusicBoxList.getList();

        musicBoxList.clear();
        musicBoxList.addAll(musicBoxs);

        // 初始化列表
        initAdapter();
    }

    /**
     * 收藏列表请求失败
     *
     * @param eventMusicBoxListIOE
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxListIOE(EventMusicBoxListIOE eventMusicBoxListIOE) {

        // 判断标记是否符合
        if (!TextUtils.equals(eventMusicBoxListIOE.getTagClass(), tag)) {
            return;
        }

        // 已经加载好了
        isLoading = false;
        // 结束加载更多
        bga_daily_album_inter.endLoadingMore();

        String headMsg = eventMusicBoxListIOE.getMsg();

        // The server message "没有数据" is treated as a successful empty result, which shows the
        // empty-footer text instead of an error.
        if ("没有数据".equals(headMsg)) {
            musicBoxList.clear();
            initAdapter();
        } else {

            // With nothing on screen, the full-page failure view with retry is shown. With data
            // already listed, that data is kept and only a toast appears.
            if (musicBoxList.size() == 0) {
                // 显示加载失败视图
                load_view.setVisibility(View.VISIBLE);

                load_view.setLoadFailed(getActivity());

            } else {
                ToastUtil.INSTANCE.show(getActivity(), "加载失败");
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before `onCreateView`. The `rootView` check skips the request in that
        // case, because the view fields are not bound yet.
        if (isVisibleToUser) {
            // 视图尚未创建
            if (rootView == null)
                return;

            // A re-request on becoming visible happens only when the list is still empty and
            // nothing is in flight.
            if (musicBoxList.size() == 0) {
                if (!isLoading) {
                    requestData(false);
                }
            }
        }
    }
}
