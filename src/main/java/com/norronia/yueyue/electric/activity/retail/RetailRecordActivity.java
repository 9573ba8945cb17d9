/*
 * Shows a paged list of invite records along with two totals, the invited count and the obtained
 * coins, loading one page per request and appending each page to the list. onCreate sets up the
 * refresh layout, then requestRecords asks RemoteApi for the page held in currentPage. The reply
 * comes back on the main thread through the event bus, as either an EventRetail or an
 * EventRetailIOE. onEventRetail appends the page to records, which the adapter shares, and moves
 * currentPage into previousPage; comparing these two strings decides whether the footer offers
 * more data or shows an end state. The loading flag is set by requestRecords and cleared by both
 * handlers, so load-more cannot start a second request while one is pending.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.adapter.retail.RetailInviteAdapter;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetail;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRetailIOE;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailInvite;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailRecordActivity extends BaseSwipeNoFragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate
{
    /**
     * Sent with every request and compared against the tag of each incoming EventRetail; onDestroy
     * also passes it to cancelByTag.
     */
    String requestTag = RetailRecordActivity.class.getSimpleName();
    boolean loading = false;

    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_obtained_coin)
    TextView tv_obtained_coin;
    @Bind(R.id.tv_invitation_count)
    TextView tv_invitation_count;
    @Bind(R.id.rcv_retail_list)
    RecyclerView rcvRetailList;
    @Bind(R.id.bga_retail_list)
    BGARefreshLayout bga_retail_list;

    /**
     * Backing list handed to the adapter. Pages are only appended to it.
     */
    ArrayList<RetailInvite> records = new ArrayList<>();

    private RetailInviteAdapter<RetailInvite> adapter;
    /**
     * Holds the most recent page so that refreshList can work out the range that page occupies at
     * the end of records.
     */
    List<RetailInvite> newRecords;
    BottomView footerView;
    /**
     * currentPage is the page value the next request sends. previousPage holds the value
     * currentPage had before the last response. Both start as "1", and updateFooterState and
     * onBGARefreshLoadMore compare them.
     */
    String currentPage = "1";
    String previousPage = "1";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparentStatusBar(this);
        setContentView(R.layout.activity_retail_record);
        ButterKnife.bind(this);
        EventBusHelper.register(this);

        initRefreshView();

        initTitle();

        requestRecords();
    }

    @Override
    public void onDestroy()
    {
        // Unbinding and unregistering happen before super.onDestroy, and cancelByTag is given
        // requestTag so requests issued by this screen are dropped.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(requestTag);
        super.onDestroy();
    }

    private void initTitle()
    {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("邀请记录");
    }

    /**
     * The first call builds the layout manager and an adapter over records, and creates the
     * footer, which must exist before updateFooterState runs. Later calls only notify the adapter:
     * reload true redraws everything, while false notifies just the tail range holding newRecords.
     */
    private void refreshList(boolean reload)
    {
        if (adapter == null)
        {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
            rcvRetailList.setLayoutManager(layoutManager);
            rcvRetailList.setHasFixedSize(true);
            rcvRetailList.setNestedScrollingEnabled(false);

            adapter = new RetailInviteAdapter<>(R.layout.item_retail_invite,records);
            initFooter();
            rcvRetailList.setAdapter(adapter);
        } else
        {
            if (reload)
                adapter.notifyDataSetChanged();
            else
            {
                // The tail starts at records.size() minus the page size. With 10 records after
                // appending a 5-item page, the range is positions 5 to 9, notified as inserted.
                adapter.notifyItemRangeInserted(records.size()-newRecords.size(),newRecords.size());
            }
        }
        updateFooterState();
    }

    private void requestRecords()
    {
        // Set before the call so that load-more callbacks arriving while this request is pending
        // are refused.
        loading = true;
        RemoteApi.getInstance().getRetailList(0,ApiConstants.RETAIL_LIST,requestTag,currentPage,false);
    }
    /**
     * Registers this activity as the delegate so load-more reaches onBGARefreshLoadMore, and turns
     * pull-down refresh off, which leaves load-more as the only gesture that fetches data.
     */
    private void initRefreshView()
    {
        bga_retail_list.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImageRes(2131231262);
        refreshViewHolder.setLoadingMoreImageRes(R.drawable.win_share_load);
        refreshViewHolder.setRefreshingImageRes(2131231273);

        bga_retail_list.setRefreshViewHolder(refreshViewHolder);
        bga_retail_list.setPullDownRefreshEnable(false);
    }

    /**
     * Picks the footer state from the page pair. Equal pages with no records show the empty text,
     * and equal pages with records show the no-more state. Differing pages invite loading more;
     * for example, a first response carrying "2" leaves previous "1" and current "2".
     */
    private void updateFooterState()
    {
        if (currentPage.equals(previousPage))//当前页和上一页一样，则代表没有数据了
        {
            if (records.size() == 0)
            {
                footerView.setCompletedNone("还没有数据哦");
            } else
            {
                footerView.showNoData();
            }

        } else
        {
            footerView.setCompletedMoreText("上拉加载更多");
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetail(EventRetail eventRetail)
    {
        // Events carrying other tags return before loading is touched, so only replies to this
        // screen's requests end the pending state.
        if(!requestTag.equals(eventRetail.getTagClass()))
        {
            return;
        }
        loading = false;
        bga_retail_list.endRefreshing();
        newRecords = eventRetail.getRetaillists();
        // The order matters: previousPage must take the old currentPage before it is overwritten.
        // For example, if a second response again carries "2", both become "2", and the next
        // load-more is refused.
        previousPage = currentPage;
        currentPage = eventRetail.getP();
        records.addAll(newRecords);
        refreshList(false);

        tv_invitation_count.setText(String.valueOf(eventRetail.getTotalCount()));
        tv_obtained_coin.setText(eventRetail.getTotalCoin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailIOE(EventRetailIOE eventRetailIOE)
    {
        // This handler has no tag check, so any EventRetailIOE clears loading and ends refreshing.
        // The no-data message marks the last page as reached and forces a full reload. Any other message only
        // shows a toast and leaves the list as it is.
        loading = false;
        String errMsg = eventRetailIOE.getMsg();
        bga_retail_list.endRefreshing();
        if ("没有数据".equals(errMsg))
        {
            previousPage = currentPage;
            refreshList(true);
        } else
        {
            if (records.size() == 0)
            {
                ToastUtil.instance.showMessage("加载失败");
            } else
            {
                ToastUtil.instance.showMessage("加载失败");
            }
        }
    }
    @OnClick({R.id.iv_back_local})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_back_local)
        {
            finish();
        }
    }

    /**
     * Runs once, from the first pass of refreshList, before the adapter is attached. Its initial
     * text matches the equal-page case of updateFooterState, which runs right after it.
     */
    private void initFooter()
    {
        footerView = new BottomView(this);
        adapter.setFooterView(footerView);
        if (records.size() == 0)
        {
            footerView.setCompletedNone("还没有数据哦");
        } else
        {
            footerView.showNoData();
        }
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout)
    {

    }

    /**
     * Refuses to start while a request is pending or when the page pair is equal, ending the
     * refresh indicator in both cases. Otherwise it switches the footer to loading and requests
     * currentPage. It returns false on every path.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout)
    {
        if (loading)
        {
            bga_retail_list.endRefreshing();
            return false;
        }
        if (currentPage.equals(previousPage))//当前页和上一页一样，则代表没有数据了
        {
            bga_retail_list.endRefreshing();
            return false;
        }

        footerView.showLoadingState();

        requestRecords();
        return false;
    }
}
