/*
 * Lets the user choose between adding a bank card and adding an Alipay account as a payout
 * account, then opens the matching screen. onCreate binds the views, registers for events and
 * sends two requests tagged with the class name. The success events fill cashNumbers, whose
 * entries are passed on as existing accounts, and banks, whose entries supply choices and an id
 * for a new binding. Tapping a row changes which check mark is visible. The add button reads that
 * visibility to pick goToAddBank or goToBindAlipay, which search both lists and start the next
 * activity.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetBankList;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetBankListIOE;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetCashNumberList;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventGetCashNumberListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.retail.Bank;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailAddCardActivity extends BaseSwipeNoFragmentActivity {

    /**
     * Tag attached to every request this screen sends, so onDestroy can cancel them all with the
     * same value.
     */
    String className = RetailAddCardActivity.class.getSimpleName();
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @Bind(R.id.cb_bank)
    CheckBox cbBank;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.cb_alipay)
    CheckBox cbAlipay;
    @Bind(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @Bind(R.id.txt_retail_add)
    MultiShapeView txtRetailAdd;

    /**
     * Both lists start empty and are filled only by the success events, so a tap on add before the
     * responses arrive finds them empty and ends in the try-later toast.
     */
    private ArrayList<MyCashNumber> cashNumbers = new ArrayList<>();
    private ArrayList<Bank> banks = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_retail_add_card);
        // Views must be bound before the skin calls below touch them. Registration comes before
        // loadData so a fast response is not posted before this activity is subscribed.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        SkinManager.getInstance().applyBackgroundColor(rlTitleView);
        SkinManager.getInstance().applyBackgroundColor(txtRetailAdd);
        SkinManager.getInstance().applyButtonDrawable(cbBank, "user_agent_check_box");
        SkinManager.getInstance().applyButtonDrawable(cbAlipay, "user_agent_check_box");
        initTitleView();
        loadData();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Stops any list request still running once the screen closes.
        OkHttpUtil.getInstance().cancelByTag(className);
        super.onDestroy();
    }

    /**
     * Both requests go out at once and complete independently, in either order, each delivering
     * its own event.
     */
    private void loadData() {
        RemoteApi.getInstance().getCashNumberList(className);
        RemoteApi.getInstance().getBankList(className);
    }

    private void initTitleView() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("添加收款账号");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetCashNumberList(EventGetCashNumberList event) {
        // Clearing before addAll makes a repeated response replace the list instead of appending
        // duplicates.
        cashNumbers.clear();
        cashNumbers.addAll(event.getMyCashNumbers());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMyBankList(EventGetBankList event) {
        banks.clear();
        banks.addAll(event.getBanks());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetCashNumberListIOE(EventGetCashNumberListIOE event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMyBankListIOE(EventGetBankListIOE event) {
    }

    /**
     * The two check boxes act as one choice through visibility, not checked state: tapping a row
     * shows its box and hides the other.
     */
    @OnClick({R.id.iv_back_local, R.id.ll_bank, R.id.ll_ali_pay, R.id.txt_retail_add})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.ll_bank:
                cbAlipay.setVisibility(View.GONE);
                cbBank.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_aliPay:
                cbAlipay.setVisibility(View.VISIBLE);
                cbBank.setVisibility(View.GONE);
                break;
            case R.id.txt_retail_add:
                // Bank is tested first, and if neither box is visible the tap does nothing.
                if (cbBank.getVisibility() == View.VISIBLE) {
                    goToAddBank();
                } else {
                    if (cbAlipay.getVisibility() == View.VISIBLE) {
                        goToBindAlipay();
                    }
                }
                break;
        }
    }

    /**
     * Needs a non-empty bank list; otherwise it only shows a try-later toast and stays open. With
     * an existing card entry it opens CashBankActivity with both filtered lists, and without one
     * it opens AddBankActivity in add mode, then finishes. Example: cash entries [an Alipay entry,
     * a card entry] skip the first and match the second, so CashBankActivity opens.
     */
    private void goToAddBank() {
        if (banks != null && banks.size() > 0) {
            MyCashNumber cashNumberEntity = null;
            if (cashNumbers != null) {
                for (MyCashNumber entity : cashNumbers) {
                    // Entries with a null name are skipped, so they are neither matched nor
                    // excluded.
                    if (entity.getName() != null) {
                        if (entity.getName().contains("支付宝") || entity.getName().contains("微信")) continue;
                        cashNumberEntity = entity;
                        break;
                    }
                }
            }

            ArrayList<MyCashNumber> myCashNumbers = new ArrayList<>();
            ArrayList<Bank> myBanks = new ArrayList<>();

            // Both lists passed on keep only entries with a non-null name that contains neither
            // the Alipay nor the WeChat string, so the next screen sees card options only.
            for (Bank bank : banks) {
                if (bank.getName() != null) {
                    if (!bank.getName().contains("支付宝") && !bank.getName().contains("微信")) {
                        myBanks.add(bank);
                    }
                }
            }

            for (MyCashNumber cashNumber : cashNumbers) {
                if (cashNumber.getName() != null) {
                    if (!cashNumber.getName().contains("支付宝") && !cashNumber.getName().contains("微信")) {
                        myCashNumbers.add(cashNumber);
                    }
                }
            }

            if (cashNumberEntity != null) {
                Intent intent = new Intent(this, CashBankActivity.class);
                intent.putParcelableArrayListExtra("listCash", myCashNumbers);
                intent.putParcelableArrayListExtra("listBank", myBanks);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AddBankActivity.class);
                intent.putExtra("listBank", myBanks);
                intent.putExtra("editType", "add");
                startActivity(intent);
            }
            // Closes this chooser after either hand-off, so Back from the next screen does not
            // return here.
            finish();
        } else {
            ToastUtil.instance.showMessage("暂时无法添加，请稍后再试！");
        }
    }
    /**
     * Prefers an existing Alipay entry in cashNumbers and opens CashThirdPartyActivity with it.
     * Otherwise it takes the first Alipay entry in banks and opens BindAlipayActivity with that
     * entry's id in add mode. With neither present, it shows a toast and returns before finish so
     * the user can try again.
     */
    private void goToBindAlipay() {
        Bank aliPayBank = null;
        MyCashNumber aliPayCash = null;
        if (cashNumbers != null) {
            for (MyCashNumber entity : cashNumbers) {
                if (entity.getName() != null) {
                    if (entity.getName().contains("支付宝")) {
                        aliPayCash = entity;
                        break;
                    }
                }
            }
        }

        if (aliPayCash != null) {
            Intent intent = new Intent(this, CashThirdPartyActivity.class);
            intent.putExtra("cashEntity", aliPayCash);
            startActivity(intent);
        } else {
            if (banks != null) {
                for (Bank bank : banks) {
                    if (bank.getName() != null) {
                        if (bank.getName().contains("支付宝")) {
                            aliPayBank = bank;
                            break;
                        }
                    }
                }
            }

            if (aliPayBank != null) {
                Intent intent = new Intent(this, BindAlipayActivity.class);
                intent.putExtra("bankID", aliPayBank.getId());
                intent.putExtra("editType", "add");
                startActivity(intent);
            } else {
                ToastUtil.instance.showMessage("暂时无法添加，请稍后再试！");
                // Returning here keeps the activity open; only the paths that start another screen
                // reach finish below.
                return;
            }
        }
        finish();
    }
}
