/*
 * Collects a withdrawal request: amount, real name, account, and a payout channel picked with two
 * mutually exclusive checkboxes. onCreate sets the title and the checkbox listeners, defaulting to
 * WeChat. setData then shows the withdrawable amount from the cached UserInfo or requests it. The
 * confirm button checks the fields in a fixed order and only then calls requestCash with payType.
 * The EventRequestCash reply shows a toast, sets RESULT_OK and finishes, which lets the calling
 * screen reload its figures.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestCash;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalActivity extends BaseSwipeNoFragmentActivity {

    //常规
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;

    //标题
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.tv_withdrawal)
    EditText tv_withdrawal;
    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.ed_account)
    EditText ed_account;

    @Bind(R.id.tv_candrawal)
    TextView tv_candrawal;

    @Bind(R.id.wx_check)
    CheckBox wx_check;

    @Bind(R.id.ali_check)
    CheckBox ali_check;

    @Bind(R.id.load_view)
    LoadView load_view;

    UserInfo userInfo;

    /**
     * Tags this screen's user-info request so that onDestroy can cancel it.
     */
    String TAG = this.getClass().getSimpleName();

    //到账方式：1微信，2支付宝
    int payType = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_withdrawal);
        //绑定注解解释器
        ButterKnife.bind(this);
        //注册eventbus
        EventBusHelper.register(this);
        setTitle();
        setData();
    }

    private void setData() {
        userInfo = UserManager.getInstance().getUserInfo();
        // With cached info, the withdrawable amount is shown at once and the loading view is
        // hidden; otherwise onEventUserInfo fills it when the reply comes.
        if (userInfo != null) {
            load_view.setVisibility(View.GONE);
            updateUi();
        } else {
            RemoteApi.getInstance().refreshUserInfo(false, TAG);
        }
    }

    private void updateUi() {
        // The withdrawable figure is the dance-dividend value, placed into the can_candrawal
        // format string. The same value caps the amount in onViewClicked.
        tv_candrawal.setText(String.format(getString(R.string.can_candrawal), userInfo.getDance_dividend_money()));
    }

    private void setTitle() {
        //设置标题
        tv_title_view_name.setText("提现");

        // Checking one box unchecks the other and sets payType. Unchecking does nothing, so the
        // user can clear the checked box and leave neither selected; the confirm handler catches
        // that case.
        ali_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 2;
                    // isChecked is true here, so this unchecks WeChat. That fires wx_check's
                    // listener with false, which does nothing, so the two listeners do not loop.
                    wx_check.setChecked(!isChecked);
                }
            }
        });

        wx_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 1;
                    ali_check.setChecked(!isChecked);
                }
            }
        });
        // This runs after both listeners are set, so it goes through wx_check's listener: payType
        // becomes 1 and ali_check is unchecked.
        wx_check.setChecked(true);
    }

    // EventBus
    @Override
    public void onDestroy() {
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
        // The event carries no data; the fresh info is read from UserManager.
        userInfo = UserManager.getInstance().getUserInfo();
        load_view.setVisibility(View.GONE);
        updateUi();
    }

    /**
     * 提现-reback
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRequestCash(EventRequestCash eventMessageEvent) {
        // Any EventRequestCash received while registered is treated as a success; there is no tag
        // check.
        ToastUtil.INSTANCE.show(this, "提现申请已提交");
        // RESULT_OK is what RevenueDetailsActivity waits for before it requests fresh user info.
        setResult(Activity.RESULT_OK);
        //返回上一页
        finish();
    }

    // 点击事件
    @OnClick({R.id.iv_back_local, R.id.btn_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.btn_determine:
                // The checks run in order: channel chosen, amount non-empty, amount not above the
                // balance, name, then account. The first failure shows its toast and stops. For
                // example, an amount of 50 against a balance of 30.5 gives the over-balance toast.
                if (ali_check.isChecked() || wx_check.isChecked()) {
                    if (tv_withdrawal.getText().length() > 0) {
                        // Both the typed amount and the balance string are parsed with
                        // Double.valueOf. An amount equal to the balance passes, because only a
                        // strictly greater one is rejected.
                        double amount;
                        try {
                            amount = Double.valueOf(tv_withdrawal.getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtil.INSTANCE.show(this, "提现金额格式不正确！");
                            break;
                        }
                        if (!(amount > Double.valueOf(userInfo.getDance_dividend_money()))) {
                            if (ed_name.getText().length() > 0) {
                                if (ed_account.getText().length() > 0) {
                                    // Sends the account, the name, the amount text as typed and
                                    // payType; success comes back as EventRequestCash.
                                    RemoteApi.getInstance().requestCash(ed_account.getText().toString(), ed_name.getText().toString(), tv_withdrawal.getText().toString(), payType);
                                } else {
                                    String content = "";
                                    // The empty-account message names the checked channel, testing
                                    // Alipay before WeChat.
                                    if (ali_check.isChecked()) {
                                        content = "支付宝账号不可为空！";
                                    } else if (wx_check.isChecked()) {
                                        content = "微信账号不可为空！";
                                    } else {
                                        content = "到账账号不可为空！";
                                    }
                                    ToastUtil.INSTANCE.show(this, content);
                                }
                            } else {
                                ToastUtil.INSTANCE.show(this, "真实姓名不可为空！");
                            }
                        } else {
                            ToastUtil.INSTANCE.show(this, "提现金额不可大于余额！");
                        }
                    } else {
                        ToastUtil.INSTANCE.show(this, "提现金额不可为空！");
                    }
                } else {
                    ToastUtil.INSTANCE.show(this, "请先选择到账方式！");
                }
                break;
        }
    }
}
