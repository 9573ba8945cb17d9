/*
 * Shows the logged-in user's name and VIP level together with the monthly and yearly VIP prices,
 * each given in money and in points, and lets the user buy VIP either way. onCreate starts
 * asynchronous RemoteApi requests labelled with `tag`. Their results come back as EventBus events,
 * handled on the main thread by the onEvent methods, which update the labels and the load view.
 * The money buttons open a payment web page and set waitingForPay, so onResume reloads user info
 * after the user returns. The points buttons confirm through a dialog and then call openVipByCoin,
 * and a success event triggers a user-info reload.
 */
package com.norronia.yueyue.electric.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfoIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventJinBiOpenVip;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventJinBiOpenVipIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventVipPrice;
import com.norronia.yueyue.electric.entity.event_bus.me.vip.EventVipPriceIOE;
import com.norronia.yueyue.electric.entity.normal_entity.Vip;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 原生页面
 * 升级VIP
 * 页面中跳转H5页面开通VIP
 *
 */

public class UpdateVipActivity extends BaseSwipeNoFragmentActivity {
    /**
     * Label for every RemoteApi request from this screen, so onDestroy can cancel them all with
     * one cancelByTag call.
     */
    String tag = UpdateVipActivity.class.getSimpleName();
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_renminbi_month)
    TextView tv_renminbi_month;
    @Bind(R.id.tv_renminbi_year)
    TextView tv_renminbi_year;
    @Bind(R.id.tv_jinbi_month)
    TextView tv_jinbi_month;
    @Bind(R.id.tv_jinbi_year)
    TextView tv_jinbi_year;
    @Bind(R.id.bt_renminbi_month)
    Button bt_renminbi_month;
    @Bind(R.id.bt_renminbi_year)
    Button bt_renminbi_year;
    @Bind(R.id.bt_jinbi_month)
    Button bt_jinbi_month;
    @Bind(R.id.bt_jinbi_year)
    Button bt_jinbi_year;
    @Bind(R.id.tv_user_infor)
    TextView tv_user_infor;
    @Bind(R.id.tv_vip_level)
    TextView tv_vip_level;
    @Bind(R.id.load_view)
    LoadView load_view;
    /**
     * Filled only by onEventVipPrice; showPrices treats index 0 as the monthly plan and index 1 as
     * the yearly plan.
     */
    List<Vip> vipPrices = new ArrayList<>();
    /**
     * Read from UserManager in onCreate and again on every EventUserInfo; showUserInfo depends on
     * it not being null.
     */
    private UserInfo userInfo;
    /**
     * 网页开通Vip
     * 返回界面后刷新信息
     */
    private boolean waitingForPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_update_vip);
        // Must run before any bound view is touched; the skin calls and initTitle below use these
        // fields.
        ButterKnife.bind(this);
        // Registered before the requests below are sent, so their result events always have a
        // subscriber.
        EventBusHelper.register(this);
        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor((View) bt_jinbi_month);
        SkinManager.getInstance().applyBackgroundColor((View) bt_jinbi_year);
        SkinManager.getInstance().applyBackgroundColor((View) bt_renminbi_month);
        SkinManager.getInstance().applyBackgroundColor((View) bt_renminbi_year);
        initTitle();
        // The load view stays visible until user info is found; its retry reloads user info, and
        // prices too while none are held.
        showLoading();
        setClickListeners();
        requestVipPrice();

        // If a cached user exists it is shown at once; otherwise the refresh result arrives later
        // through onEventUserInfo.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo!=null){
            load_view.setVisibility(View.GONE);
            showUserInfo();
        }else {
            loadUserInfo();
        }

    }

    private void requestVipPrice() {
        RemoteApi.getInstance().getVipPrice(tag);
    }

    private void setClickListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_renminbi_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVipPage();
            }
        });

        bt_renminbi_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVipPage();
            }
        });

        bt_jinbi_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The points label stays empty until prices arrive, or after an empty price list,
                // so an empty label means the price load failed.
                String s = tv_jinbi_month.getText().toString().trim();
                if (s==null || "".equals(s)){
                    ToastUtil.instance.showMessageInContext(UpdateVipActivity.this,"网络加载失败,请关闭此页重新操作");
                    return;
                }
                // The label text is used as the price, both in the dialog and in the openVipByCoin
                // request.
                showPurchaseDialog(s);
            }
        });

        bt_jinbi_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tv_jinbi_year.getText().toString().trim();
                if (s==null || "".equals(s)){
                    ToastUtil.instance.showMessageInContext(UpdateVipActivity.this,"网络加载失败,请关闭此页重新操作");
                    return;
                }
                showPurchaseDialog(s);
            }
        });
    }

    private void showLoading() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(this, new LoadView.RetryListener() {
                    @Override
                    public void onRetry() {
                        loadUserInfo();
                        if (vipPrices.size()==0){
                            requestVipPrice();
                        }
                    }
        });
    }

    private void showUserInfo() {
        tv_user_infor.setText("升级帐号: " + userInfo.getName());
        // The status "1" shows VIP, and any other value, including null, shows a regular user;
        // calling equals on the constant avoids a NullPointerException on null.
        tv_vip_level.setText("当前级别: " + ("1".equals(userInfo.getVip_status()) ? "VIP会员" : "普通用户"));
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("升级Vip");
    }

    /**
     * 显示价格接口返回的月费和年费
     */
    private void showPrices() {
        // An empty list clears all four labels, which also makes both points buttons stop at their
        // empty-text check.
        if (vipPrices.size()==0){
            tv_renminbi_month.setText("");
            tv_renminbi_year.setText("");
            tv_jinbi_month.setText("");
            tv_jinbi_year.setText("");
        }else {
            // A non-empty list needs at least two entries. For example, with [monthPlan,
            // yearPlan], the monthly money label gets monthPlan.getMoney() and the yearly points
            // label gets yearPlan.getPoints().
            tv_renminbi_month.setText(vipPrices.get(0).getMoney());
            tv_renminbi_year.setText(vipPrices.get(1).getMoney());

            tv_jinbi_month.setText(vipPrices.get(0).getPoints());
            tv_jinbi_year.setText(vipPrices.get(1).getPoints());
        }
    }

    private void openVipPage() {
        // A missing or empty stored "uid" is treated as not logged in and sends the user to the
        // login screen.
        String userId = SpUtils.getString("uid","");
        if (null==userId || userId.equals("")){
            ToastUtil.instance.showMessageInContext(UpdateVipActivity.this,"请先登录");
            LoginHelper.startLoginActivity();
            return;
        }
        // Set before the web page starts, so that onResume refreshes the VIP level when the user
        // comes back.
        waitingForPay=true;
        Intent intent=new Intent(this,WebActivity2.class);
        // The user id is appended directly to the end of OPEN_VIP_URL.
        intent.putExtra("url",ApiConstants.OPEN_VIP_URL+userId);
        intent.putExtra("title","开通VIP");
        intent.putExtra("pay",true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels the requests still in flight for this screen, so their responses are not
        // delivered after it is gone.
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJinBiOpenVip(EventJinBiOpenVip eventJinBiOpenVip){
        // Closes the progress dialog opened in showPurchaseDialog; the failure handler below does
        // the same.
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(UpdateVipActivity.this,"开通成功");
        // The reload ends in onEventUserInfo, which redraws the level label with the new status.
        loadUserInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJinBiOpenVipIOE(EventJinBiOpenVipIOE eventJinBiOpenVipIOE){
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(UpdateVipActivity.this,eventJinBiOpenVipIOE.getMsg());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo eventUserInfo){
        // Takes the user from UserManager instead of from the event object.
        userInfo = UserManager.getInstance().getUserInfo();
        load_view.setVisibility(View.GONE);
        showUserInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoIOE(EventUserInfoIOE e){
        // Shows the failed state; the retry set in showLoading sends a new user-info request.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVipPrice(EventVipPrice eventVipPrice){
        // Appends rather than replaces, so each price event adds its entries after any already
        // held.
        vipPrices.addAll( eventVipPrice.getList());
        if (userInfo!=null){
            load_view.setVisibility(View.GONE);
        }
        showPrices();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVipPriceIOE(EventVipPriceIOE e){
        ToastUtil.instance.showMessageInContext(UpdateVipActivity.this,e.getMsg());
        // Uses the same failed view as the user-info error; its retry requests prices again.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but waitingForPay is still false then, so no
        // extra request is sent.
        if (waitingForPay) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        // The result arrives as either EventUserInfo or EventUserInfoIOE.
        RemoteApi.getInstance().refreshUserInfo(false, tag);
    }

    private void showPurchaseDialog(final String price) {
        // On confirm, a progress dialog is shown and the coin purchase is requested; the outcome
        // arrives as EventJinBiOpenVip or EventJinBiOpenVipIOE.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setIntroText("确定花费:"+price + "金币开通VIP?");
        dialog.setTitleText("开通VIP");
        dialog.setSureListener(new CommonDialog.CommonDialogCallback() {
            @Override
            public void onClick() {
                LoadingDialog.showLoading(UpdateVipActivity.this, "正在处理..",1);
                RemoteApi.getInstance().openVipByCoin(tag,price);

            }
        });
        dialog.show();
    }


}
