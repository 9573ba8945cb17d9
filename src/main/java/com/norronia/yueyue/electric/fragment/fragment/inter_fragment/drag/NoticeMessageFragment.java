/*
 * Shows a paged list of notices with pull-up loading and an in-place detail view. Requests go out
 * through MusicApi for the current page, and results come back as EventBus events handled on the
 * main thread: EventNoticeList appends a page and advances the page counters, and
 * EventNoticeListIOE reports a failure. Events are registered in onCreateView before the first
 * request. onDestroyView unregisters them, cancels tagged requests and resets the list, adapter
 * and pages, so a recreated view starts again from page one. Tapping a notice marks it read, shows
 * its content over the list and records the view.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.notice.NoticeMessageAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.notice_message.EventNoticeList;
import com.norronia.yueyue.electric.entity.event_bus.notice_message.EventNoticeListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.message.NoticeMessage;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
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

public class NoticeMessageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.rl_title_view) RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local) ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name) TextView tv_title_view_name;
    @Bind(R.id.rv_notice) RecyclerView rv_notice;
    @Bind(R.id.bga_notice) BGARefreshLayout bga_notice;
    @Bind(R.id.load_view) LoadView load_view;
    @Bind(R.id.sv_notice_details) ScrollView sv_notice_details;
    @Bind(R.id.tv_notice_details) TextView tv_notice_details;

    View rootView;
    NoticeMessageAdapter adapter;
    BottomView footerView;

    String requestTag = NoticeMessageFragment.class.getSimpleName();
    String eventTag = NoticeMessageFragment.class.getSimpleName();
    /**
     * Set while a request is in flight and cleared by either result event; load-more and the retry
     * button check it so a second request is not started.
     */
    boolean loading = false;

    List<NoticeMessage> noticeList;


    /**
     * Paging stops when a response reports the same page that was just requested. Both counters
     * start at "1", so load-more is refused until the first response arrives.
     */
    String currentPage = "1"; // 当前所在页数
    String previousPage = "1"; // 前一页也就是刚加载的页数
    /**
     * Holds every notice loaded so far; the adapter is built on this list, and item clicks index
     * into it.
     */
    List<NoticeMessage> noticeMessages = new ArrayList<>();

    @Override
    public boolean onBackPressed() {
        // Back first closes an open notice detail; only when no detail is shown does it ask the
        // sliding panel to close. Returns true either way.
        if (sv_notice_details.getVisibility() == View.VISIBLE) {
            sv_notice_details.setVisibility(View.GONE);
        } else {
            EventBus.getDefault().post(new EventCloseMainSliding());
        }
        return true;
    }

    /**
     * 刷新，没用
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 正在加载或者 已经加载到最后一页(即要加载的页面 和前一个加载的页面一样的时候，就不在加载)
        if (loading || currentPage.equals(previousPage) ) {
            // No request is made here, so the load-more state is ended at once instead of by a
            // result event.
            bga_notice.endLoadingMore();
        } else {
            footerView.showLoadingState();
            // footerView exists at this point: the two pages can only differ after the first
            // successful response, and that response is what creates the footer in updateList.
            loadNotices(false);
        }

        // Returning false leaves the refresh layout to wait for endLoadingMore() to end the load-more.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_notice, null, false);
        ButterKnife.bind(this, rootView);
        // Registered before the first request so that its result event has a subscriber.
        EventBusHelper.register(this);
        initTitle();
        initLoadView();
        initRefresh();
        setupBackButton();
        // Only this first request passes true; retry and load-more pass false.
        loadNotices(true);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Clearing the adapter, list and pages means the next view rebuilds the adapter from page
        // "1" when its first response arrives.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(requestTag);
        OkHttpUtil.getInstance().cancelByTag(eventTag);
        adapter = null;
        noticeMessages.clear();
        currentPage = "1";
        previousPage = "1";
        super.onDestroyView();
    }

    /**
     * 在EventBus中handle这个事件，用MAIN方式
     * 获取到数据之后更新list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoticeList(EventNoticeList s) {
        loading = false;
        bga_notice.endLoadingMore();
        // Example: requesting page "2" and getting p = "3" back leaves previous "2" and current
        // "3", so more can load; getting p = "2" back makes both "2" and ends paging.
        previousPage = currentPage; // 先更新上一页的值
        currentPage = s.getP();
        noticeList = s.getList();
        noticeMessages.addAll(noticeList);
        updateList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoticeListIOE(EventNoticeListIOE s) {
        loading = false;
        bga_notice.endLoadingMore();

        // If nothing has loaded yet, the full-screen load view shows the failure with its retry
        // button. Otherwise the list already on screen stays and the message is shown as a toast.
        if (noticeMessages.size() == 0) {
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        } else {
            ToastUtil.INSTANCE.showMessageInContext(getActivity(), s.getMsg());
        }

    }


    /**
     * 加载通知
     */
    private void loadNotices(boolean reportStats) {
        loading = true;
        // Requests currentPage, which after each response holds the page the server returned. The
        // request is tagged with requestTag so onDestroyView can cancel it.
        MusicApi.getInstance().loadNoticeList(currentPage, requestTag, reportStats);
    }

    /**
     * 刷新所有数据 包括list和 footerView
     */
    private void updateList() {

        // The adapter, footer and click listener are set up once per view, on the first successful
        // page.
        if (adapter == null) { // 没有加载过
            rv_notice.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
            // Built on noticeMessages, the list that onEventNoticeList appends to before calling
            // here.
            adapter = new NoticeMessageAdapter(R.layout.notice_item1, noticeMessages);
            // The footer must exist before updateFooterText below writes to it.
            addFooter();
            setItemClickListener();
            rv_notice.setAdapter(adapter);
        } else { // 已经加载过，并且数据修改过
            adapter.notifyDataSetChanged();
        }

        updateFooterText();

        // Hides the initial loading view once any page has arrived.
        load_view.setVisibility(View.GONE);
    }

    /**
     * 打开item的回调
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into noticeMessages.
                NoticeMessage nm = noticeMessages.get(position);
                nm.setRead_status("1"); // 已读
                adapter.notifyDataSetChanged();
                String details = nm.getContent();
                // The detail ScrollView is shown over the list; onBackPressed hides it again.
                sv_notice_details.setVisibility(View.VISIBLE);
                tv_notice_details.setText(details);

                // Sends the notice id under requestTag, so leaving the view also cancels this
                // call.
                MusicApi.getInstance().recordAttionTime(requestTag, nm.getId());
            }
        });
    }

    /**
     * 更新 footerView 信息
     */
    private void updateFooterText() {
        // Example: after the last page with 25 notices the footer reads 共25条通知; if no notices came
        // at all it shows the empty message; while the pages still differ it prompts to pull up
        // for more.
        if (currentPage.equals(previousPage)) { // 已经全部加载完毕
            if (noticeMessages.size() == 0 ) {
                footerView.setCompletedNone("还没有数据哦");
            } else {
                footerView.setCompletedMoreText("共" + noticeMessages.size() + "条通知");
            }
        } else {
            footerView.setCompletedMoreText("上拉加载更多");
        }
    }

    /**
     * 添加底部显示正在加载的view
     */
    private void addFooter() {
        footerView = new BottomView(getActivity());
        adapter.addFooterView(footerView);
    }

    private void setupBackButton() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initRefresh() {
        bga_notice.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageRes(R.drawable.pull_up_down_loading);
        refreshViewHolder.setReleaseRefreshImageRes(R.drawable.reverse_anim);
        refreshViewHolder.setLoadingMoreImageRes(R.drawable.kuwo_loading);
        bga_notice.setRefreshViewHolder(refreshViewHolder);
        // Only load-more is used, so pull-down refresh is turned off and onBGARefreshLayoutBeginRefreshing() does nothing.
        bga_notice.setPullDownRefreshEnable(false);
    }

    private void initLoadView() {
        // The load view covers the list until the first page arrives.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry is ignored while a request is in flight; otherwise it asks again for
                // currentPage, which a failed request leaves unchanged.
                if (!loading) loadNotices(false);
            }
        });
    }

    private void initTitle() {
        String titleName = "通知";

        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(titleName);
    }
}
