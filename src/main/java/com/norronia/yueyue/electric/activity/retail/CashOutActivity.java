/*
 * Withdrawal screen that shows the user's cash balance and lets them enter an amount. The user
 * picks one of the payout accounts passed in under "listCash", and the request is submitted
 * through RemoteApi. The balance text from UserManager is parsed once into cashBalance, and the
 * amount watcher uses it to reject input above the balance. Submitting shows a loading dialog and
 * waits for an EventBus event: EventRequestCash closes the screen with RESULT_OK, and
 * EventRequestCashIOE only shows its message. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.PopupWindowCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestCash;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventRequestCashIOE;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.CornerTransform;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.emotion.adapter.CommonAdapter;
import com.norronia.yueyue.electric.widget.emotion.adapter.ViewHolder;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.watcher.MoneyTextWatcher;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashOutActivity extends BaseSwipeNoFragmentActivity {

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_money)
    TextView tv_money;//余额
    @Bind(R.id.et_money)
    EditText et_money;//金额
    @Bind(R.id.edt_bank_name)
    EditText edt_bank_name;//type
    @Bind(R.id.bt_retail_get)
    TextView bt_retail_get;

    /**
     * Balance as text; it is shown in tv_money and written back into the amount field when the
     * input goes over it.
     */
    String cashMoney = "";
    /**
     * Parsed balance. It stays 0 when the text does not parse, and then the watcher refuses any
     * positive amount.
     */
    double cashBalance = 0;
    private ArrayList<MyCashNumber> cashNumberList = new ArrayList<>();
    /**
     * Account chosen in the picker; it stays null until a row is tapped, which blocks submission.
     */
    private MyCashNumber selectedBank;

    /**
     * Checks run in order: empty amount, amount below 1, no account chosen. Each failure shows a
     * toast and returns before the loading dialog appears. The trimmed text, not the parsed
     * number, is sent to requestCash.
     */
    private void submitCash() {
        // check amount
        String cash = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(cash)) {
            ToastUtil.instance.showMessageInContext(CashOutActivity.this, "提现金额不能为空");
            return;
        }

        try {
            double amount = Double.parseDouble(cash);
            // For example "0.5" parses to 0.5 and is refused, while "1" or "1.00" passes.
            if (amount < 1) {
                ToastUtil.instance.showMessageInContext(this, "提现金额不能低于1元");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // check bank selection
        if (selectedBank == null) {
            ToastUtil.instance.showMessageInContext(CashOutActivity.this, "请选择提现方式");
            return;
        }

        // be loading
        LoadingDialog.showLoading(this, "正在处理..", 1);

        RemoteApi.getInstance().requestCash(selectedBank.getId(), cash);
    }

    /**
     * Two watchers are added to the same field, the balance check first and then MoneyTextWatcher.
     */
    private void watchAmountInput() {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input counts as 0, so clearing the field never triggers the check.
                double balance = 0;
                try {
                    if (!TextUtils.isEmpty(s)) {
                        balance = Double.parseDouble(s.toString());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // With a balance of 100, typing "150" gives 150 > 100, so a toast is shown and the
                // field is reset to "100" with the cursor at the end. When cashMoney parses, the
                // reset text equals cashBalance and passes the check when the watcher fires again,
                // so the reset does not repeat.
                if (balance > cashBalance) {
                    ToastUtil.instance.showMessage("可提现金额不足");
                    et_money.setText(cashMoney);
                    et_money.setSelection(cashMoney.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_money.addTextChangedListener(new MoneyTextWatcher(et_money));
    }

    private void showMoney() {
        tv_money.setText(cashMoney + "元");
    }

    /**
     * Builds a new popup on each call that lists the passed-in accounts. A tap stores the account
     * in selectedBank, shows its name in edt_bank_name and closes the popup. The search field only
     * copies its hint from edt_bank_name; this method does not filter the list by its text.
     */
    private void showBankPicker() {
        View view = getLayoutInflater()
                .inflate(R.layout.popup_precise_tag, rl_title_view, false);
        ListView lv_tag = view.findViewById(R.id.lv_tag);
        EditText edt_tag_search = view.findViewById(R.id.edt_tag_search);
        edt_tag_search.setHint(edt_bank_name.getHint());
        lv_tag.setAdapter(new CommonAdapter<MyCashNumber>(this, cashNumberList, R.layout.item_tourist_spot) {
            @Override
            public void bindItem(ViewHolder holder, MyCashNumber myCash) {
                ImageView civ_photo = (ImageView) holder.findView(R.id.civ_item_image);
                TextView txt_name = (TextView) holder.findView(R.id.txt_cash_type_name);
                txt_name.setText(myCash.getName() + "(" + myCash.getBank_number() + ")");
                RequestOptions options = new RequestOptions();
                options.centerCrop().transform(new CornerTransform(context));
                RequestManager glide = Glide.with(context);
                glide.applyDefaultRequestOptions(options);
                glide.load(myCash.getPath()).into(civ_photo);
            }
        });

        PopupWindow popup = new PopupWindow(CashOutActivity.this);
        lv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedBank = cashNumberList.get(i);
                edt_bank_name.setText(selectedBank.getName());
                popup.dismiss();
            }
        });
        popup.setContentView(view);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        // The background drawable is set together with outside-touchable so that a touch outside
        // the popup closes it.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setAnimationStyle(R.style.AnimationMenuTag);
        popup.setOutsideTouchable(true);
        // The y offset is minus the field's height, which moves the popup up so it opens over
        // edt_bank_name instead of below it.
        PopupWindowCompat.showAsDropDown(popup, edt_bank_name, 0, -edt_bank_name.getHeight(), Gravity.BOTTOM);
    }

    private void showTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("提现");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_cash_out);
        ButterKnife.bind(this);

        // Registered before any submission can happen, so the result events of a request sent from
        // this screen reach its handlers.
        EventBusHelper.register(this);

        SkinManager.getInstance().applyBackgroundColor(rl_title_view);
        SkinManager.getInstance().applyBackgroundColor(bt_retail_get);
        showTitle();
        // loadCashData must run before showMoney, which shows cashMoney, and before
        // watchAmountInput starts comparing against cashBalance.
        loadCashData();
        showMoney();
        watchAmountInput();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * On success, RESULT_OK is set before finishing so the calling screen can tell that the
     * request went through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailByAliPay(EventRequestCash event) {
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(this, "提现申请已提交");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * On failure the screen stays open with its input, so the user can change it and submit again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetailByAliPayIOE(EventRequestCashIOE event) {
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(this, event.getMsg());
    }

    @OnClick({R.id.iv_back_local, R.id.bt_retail_get, R.id.edt_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            // edt_bank_name works as a button here: tapping it opens the account picker.
            case R.id.edt_bank_name:
                showBankPicker();
                break;
            case R.id.bt_retail_get:
                submitCash();
                break;
        }
    }

    /**
     * Reads the balance text of the current user. If it does not parse, cashBalance keeps its
     * previous value, which is 0 on the first run.
     */
    private void loadCashData() {
        cashMoney = UserManager.getInstance().getUserInfo().getCash_money();
        try {
            cashBalance = Double.parseDouble(cashMoney);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        cashNumberList = intent.getParcelableArrayListExtra("listCash");
    }
}
