/*
 * Shows the user's music-income figures and a list of income records. onCreate inflates and binds
 * the layout and registers for events. setData then fills the three figures from the cached
 * UserInfo or requests it, and it requests the income list while the local list is still empty.
 * Replies arrive as main-thread EventBus events: onEventUserInfo refreshes the figures, and
 * onEventRequestIncome appends records to incomeList, which the adapter shares. The recharge
 * button opens WithdrawalActivity for a result, and a RESULT_OK return re-requests user info so
 * the figures are reloaded.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.adapter.retail.IncomeAdapter;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestIncome;
import com.norronia.yueyue.electric.entity.normal_entity.me.IncomeList;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.loading.LoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevenueDetailsActivity extends BaseSwipeNoFragmentActivity {

    //常规
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;

    //标题
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_today_earnings)
    TextView tv_today_earnings;
    @Bind(R.id.tv_all_earnings)
    TextView tv_all_earnings;

    @Bind(R.id.rv_income)
    RecyclerView rv_income;

    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Marks this screen's user-info requests so onDestroy can cancel them by the same tag; it is
     * the runtime simple class name, so a subclass would get its own tag.
     */
    String TAG = this.getClass().getSimpleName();

    //adapter
    IncomeAdapter adapter;

    UserInfo userInfo;

    /**
     * The adapter is handed this same list instance through setNewData, so records appended here
     * show up after a notifyDataSetChanged without passing a new list.
     */
    List<IncomeList> incomeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        // The layout must be set before ButterKnife.bind, because the binder looks views up in it;
        // setTitle, setData and setAdapter all rely on the bound fields afterwards.
        setContentView(R.layout.activity_revenue_details);
        //绑定注解解释器
        ButterKnife.bind(this);
        //注册eventbus
        EventBusHelper.register(this);
        //设置标题
        setTitle();
        //设置用户信息
        setData();
        //设置收入列表
        setAdapter(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return triggers a refresh, and the request code is not checked.
        // WithdrawalActivity sets that result after a submitted withdrawal, and the reply is
        // handled by onEventUserInfo.
        if (resultCode == Activity.RESULT_OK) {
            RemoteApi.getInstance().refreshUserInfo(false, TAG);
        }
    }

    private void setData() {
        userInfo = UserManager.getInstance().getUserInfo();
        // Cached user info is shown straight away and the loading view is hidden; with none
        // cached, a request is made and the figures are filled later by onEventUserInfo.
        if (userInfo != null) {
            load_view.setVisibility(View.GONE);
            updateUi();
        } else {
            RemoteApi.getInstance().refreshUserInfo(false, TAG);
        }
        // The income request is sent only when no records are held yet, so this path does not
        // fetch again once records have been loaded.
        if (incomeList.size() == 0) {
            RemoteApi.getInstance().getIncomeList();
        }
    }

    private void setAdapter(boolean isClean) {
        // The first call configures the RecyclerView once: layout manager, divider and an adapter
        // over incomeList. Later calls only notify the adapter, since it still reads the same
        // list.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_income.setLayoutManager(layoutManager);
            rv_income.setNestedScrollingEnabled(false);
            // Rows are separated by a divider in the home_bg colour, sized by the dp_10 dimension.
            rv_income.addItemDecoration(GridDividerDecoration.createVertical(this, getColor(R.color.home_bg), ResUtils.getDimenPixels(R.dimen.dp_10)));
            adapter = new IncomeAdapter(R.layout.adapter_income);
            adapter.setNewData(incomeList);
            rv_income.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateUi() {
        // The balance shows the dance-dividend value as it comes. Today's and total earnings are
        // placed into the earnings and all_earnings format strings. userInfo must be non-null
        // here.
        tv_balance.setText(userInfo.getDance_dividend_money());
        tv_today_earnings.setText(String.format(getString(R.string.earnings), userInfo.getDay_dividend_money()));
        tv_all_earnings.setText(String.format(getString(R.string.all_earnings), userInfo.getAll_dance_dividend_money()));
    }

    private void setTitle() {
        //设置标题
        tv_title_view_name.setText("音乐收入");
    }

    // EventBus
    @Override
    public void onDestroy() {
        // The view fields are cleared first. Unregistering and cancelling the TAG requests keep
        // later events and replies from reaching the destroyed screen.
        ButterKnife.unbind(this);
        //注销eventbus
        EventBusHelper.unregister(this);
        //取消当前页面的网络请求
        OkHttpUtil.getInstance().cancelByTag(TAG);
        super.onDestroy();
    }

    /**
     * 用户资料reback
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo eventMessageEvent) {
        // The event's own payload is not read; the figures are re-read from UserManager
        // instead.
        userInfo = UserManager.getInstance().getUserInfo();
        load_view.setVisibility(View.GONE);
        updateUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRequestIncome(EventRequestIncome eventRequestIncome) {
        List<IncomeList> mIncomeList = eventRequestIncome.getmIncomeList();
        // Incoming records are appended rather than replacing the list, so each event adds to what
        // is already shown.
        incomeList.addAll(mIncomeList);
        setAdapter(false);
    }

    // 点击事件
    @OnClick({R.id.iv_back_local, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.btn_recharge:
                // Request code 0 with startActivityForResult is what lets onActivityResult refresh
                // the figures when the withdrawal screen returns RESULT_OK.
                startActivityForResult(new Intent(RevenueDetailsActivity.this, WithdrawalActivity.class), 0);
                break;
        }
    }
}
