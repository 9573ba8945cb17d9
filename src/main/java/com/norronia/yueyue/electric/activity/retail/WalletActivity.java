/*
 * Shows the user's coin balance and offers recharge and a link to income details. onCreate binds
 * the views and registers for events. setData then fills the balance from the cached UserInfo or
 * requests it, and onEventUserInfo refreshes it when the reply arrives. Recharge opens a web page
 * built from the stored uid, or sends the user to log in when none is stored; the gray card opens
 * RevenueDetailsActivity. onDestroy drops the event subscription and cancels the network requests
 * tagged with TAG.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumber;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumberIOE;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseSwipeNoFragmentActivity {

    //常规
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;

    //标题
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    //余额
    @Bind(R.id.tv_balance)
    TextView tv_balance;

    @Bind(R.id.btn_recharge)
    TextView btn_recharge;


    @Bind(R.id.load_view)
    LoadView load_view;


    /**
     * Tags this screen's user-info request so that onDestroy can cancel it.
     */
    String TAG = this.getClass().getSimpleName();
    UserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_wallet);
        //绑定注解解释器
        ButterKnife.bind(this);
        //注册eventbus
        EventBusHelper.register(this);

        // Here setData runs before setTitle; both only need the views bound just above.
        setData();
        setTitle();
    }

    private void setData() {
        userInfo = UserManager.getInstance().getUserInfo();
        // Cached info fills the balance at once and hides the loading view; otherwise the
        // request's reply arrives through onEventUserInfo.
        if (userInfo != null) {
            load_view.setVisibility(View.GONE);
            updateUi();
        } else {
            RemoteApi.getInstance().refreshUserInfo(false, TAG);
        }
    }

    private void updateUi() {
        // This screen shows the coin value, whereas the revenue screen shows the dance-dividend
        // amount.
        tv_balance.setText(userInfo.getCoin());
    }

    private void setTitle() {
        //设置标题
        tv_title_view_name.setText("钱包");
    }

    // EventBus
    @Override
    public void onDestroy() {
        // Clears the bound views, then stops events and cancels TAG requests so that no reply
        // touches the destroyed screen.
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
        // Re-reads the info from UserManager rather than taking it from the event.
        userInfo = UserManager.getInstance().getUserInfo();
        load_view.setVisibility(View.GONE);
        updateUi();
    }

    /**
     * 正常请求-reback
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCashNumber(EventEditCashNumber eventMessageEvent) {
        if (TAG.equals(eventMessageEvent.getTagClass())) {
        }
    }

    /**
     * 异常请求-reback
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCashNumberIOE(EventEditCashNumberIOE eventMessageEvent) {
        // There is no tag check, so every EventEditCashNumberIOE posted while this screen is
        // registered shows its message here.
        ToastUtil.INSTANCE.showMessage(eventMessageEvent.getMsg());
    }

    // 点击事件
    @OnClick({R.id.iv_back_local, R.id.btn_recharge, R.id.tv_gray_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.btn_recharge:
                // An empty default marks a user with no stored uid; the recharge page is built
                // only when a uid is present.
                String uid = SpUtils.getString("uid", "");
                if (!"".equals(uid)) {
                    Intent intent = new Intent(this, WebActivity2.class);
                    // The page address is RECHARGE_URL with the uid appended, and the title and a
                    // true "pay" flag are passed along as extras.
                    intent.putExtra("url", ApiConstants.RECHARGE_URL + uid);
                    intent.putExtra("title", "充值中心");
                    intent.putExtra("pay", true);
                    startActivity(intent);
                } else {
                    // Without a uid, nothing is opened: a toast asks the user to log in first and
                    // the login flow is started.
                    ToastUtil.INSTANCE.show(this, "请先登录");
                    LoginHelper.startLoginActivity();
                }

                break;
            case R.id.tv_gray_card:
                // The gray card opens the income details as a plain start, with no result expected
                // back.
                startActivity(new Intent(this, RevenueDetailsActivity.class));
                break;
        }
    }
}
