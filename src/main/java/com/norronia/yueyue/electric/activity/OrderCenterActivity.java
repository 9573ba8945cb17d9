/*
 * Shows the user's orders page by page, with pull-down refresh and pull-up loading of more pages.
 * Each request goes out through RemoteApi, and its answer comes back on the main thread as an
 * EventOrder with data or an EventOrderIOE with an error. page, lastPage and loading are shared
 * state that decide whether another page may be requested and what the footer says. The adapter,
 * header and footer are built on the first answer and are only notified after that.
 */
package com.norronia.yueyue.electric.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.me.order.EventOrder;
import com.norronia.yueyue.electric.entity.event_bus.me.order.EventOrderIOE;
import com.norronia.yueyue.electric.entity.normal_entity.me.Order;
import com.norronia.yueyue.electric.adapter.order.OrderAdapter;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCenterActivity extends BaseSwipeNoFragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    String tag = OrderCenterActivity.class.getSimpleName();

    @Bind(R.id.rl_title_view) RelativeLayout rl_title_view;
    @Bind(R.id.tv_title_view_name) TextView tv_title_view_name;
    @Bind(R.id.iv_back_local) ImageView iv_back_local;
    @Bind(R.id.bga_order) BGARefreshLayout bga_order;
    @Bind(R.id.rv_order) RecyclerView rv_order;
    @Bind(R.id.load_view) LoadView load_view;

    OrderAdapter adapter;
    /**
     * True from a request until its EventOrder or EventOrderIOE arrives; retry and loading more
     * check it so that requests do not overlap.
     */
    boolean loading;
    // page equal to lastPage means there are no further pages to load
    String page = "1";
    String lastPage = "1";
    /**
     * The one list the adapter is built on: a refresh replaces its contents and loading more
     * appends to it.
     */
    List<Order> orders = new ArrayList<>();
    /**
     * Created together with the adapter on the first answer. Loading more can only reach it once
     * page and lastPage differ, and only onEventOrder makes them differ, right before it builds
     * the adapter.
     */
    BottomView bottomView;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        setContentView(2131427375);
        ButterKnife.bind(this);

        // Registered before the first loadOrders call, so the answer to that request has a
        // receiver.
        EventBusHelper.register(this);
        initTitle();
        initLoadView();
        initBackButton();
        initRefresh();

        // First request, for page "1". Passing false does no harm because orders is still empty,
        // so appending and replacing give the same result.
        loadOrders(false);
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("订单中心");
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // Retry reloads the current page as a refresh, which replaces the list. It is ignored
        // while a request is still in flight.
        load_view.showLoadingWithRetry(this, new LoadView.RetryListener() {
            @Override public void onRetry() {
                if (!loading) {
                    loadOrders(true);
                }
            }
        });
    }

    private void initBackButton() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
        bga_order.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setRefreshingImageRes(2131231262);
        refreshViewHolder.setPullDownImageRes(2131230829);
        refreshViewHolder.setReleaseRefreshImageRes(2131231273);
        bga_order.setRefreshViewHolder(refreshViewHolder);
        bga_order.setPullDownRefreshEnable(true);
    }

    private void initFooter() {
        bottomView = new BottomView(this);
        adapter.setFooterView(bottomView);
        if (orders.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }
    }

    /**
     * Resetting both to "1" makes page equal lastPage until the response arrives, so onBGARefreshLayoutBeginLoadingMore
     * refuses to page during a refresh.
     */
    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = "1";
        lastPage = "1";
        loadOrders(true);
    }

    /**
     * Returns false in both branches. If a request is running or no further page exists, it only
     * ends the refresh state. Otherwise it shows the loading footer and requests the page held in
     * page.
     */
    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (loading || page.equals(lastPage)) {
            bga_order.endRefreshing();
            return false;
        }

        bottomView.showLoadingState();
        loadOrders(false);
        return false;
    }

    /**
     * Only sends the request; the result arrives later in onEventOrder or onEventOrderIOE, and
     * both of them clear loading.
     */
    private void loadOrders(boolean isRefresh) {
        loading = true;
        RemoteApi.getInstance().getOrderList(tag, page, isRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrder(EventOrder eventOrder) {
        loading = false;
        bga_order.endRefreshing();
        bga_order.endLoadingMore();

        // The event's p becomes the next page to request, and the page just loaded moves to
        // lastPage. For example, requesting "1" and getting p "2" leaves more to load. Requesting
        // "3" and getting p "3" makes both values "3", which marks the end.
        lastPage = page;
        page = eventOrder.getP();
        boolean isRefresh = eventOrder.isRefresh();
        List<Order> list = eventOrder.getList();
        if (isRefresh) {
            orders.clear();
            orders.addAll(list);
        } else {
            orders.addAll(list);
        }

        refreshOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderIOE(EventOrderIOE eventOrderIOE) {
        String msg = eventOrderIOE.getMsg();
        loading = false;
        bga_order.endRefreshing();
        bga_order.endLoadingMore();

        // This exact server message means an empty result, which is shown as an empty list (or, when
        // loading more, as the end of the list) rather than as a failure.
        if ("没有数据".equals(msg)) {
            // Equal values mean a first load or a refresh came back empty, so the list is emptied.
            // Otherwise a load-more page was empty, and setting lastPage to page marks the end so
            // no further page is requested.
            if (page.equals(lastPage)) {
                orders.clear();
            } else {
                lastPage = page;
            }
            refreshOrderList();
        } else {
            // With nothing on screen, the failure takes over the whole page and offers retry; with
            // orders already shown, only a toast appears.
            if (orders.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(this);
            } else {
                ToastUtil.instance.showMessageInContext(this, "加载失败");
            }
        }
    }

    private void refreshOrderList() {
        // The first call builds the layout manager and the adapter and attaches the header and
        // footer before setAdapter. Later calls only notify the adapter, since every change is
        // made to orders.
        if (adapter == null) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(this);
            rv_order.setLayoutManager(wrapContentLinearLayoutManager);
            adapter = new OrderAdapter(orders, this);
            addOrderHeader();
            initFooter();
            rv_order.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateFooterText();
        load_view.setVisibility(View.GONE);
    }

    private void addOrderHeader() {
        View v = LayoutInflater.from(this).inflate(2131427462, rv_order, false);
        adapter.setHeaderView(v);
    }

    private void updateFooterText() {
        // Equal values mean there is no further page, so the footer shows either the empty message
        // or the total, for example "共12个订单" for 12 orders. Otherwise it prompts the user to pull
        // up for more.
        if (page.equals(lastPage)) {
            if (orders.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            } else {
                bottomView.setCompletedText("共" + orders.size() + "个订单");
            }
        } else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }
}
