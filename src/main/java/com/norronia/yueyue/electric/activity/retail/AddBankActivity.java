/*
 * Lets the user add a new withdrawal bank account or change an existing one, depending on the
 * editType extra. onCreate binds the views and registers for events. It then reads the extras and
 * sets the title and the current-card panel. Tapping the bank field opens a popup list of the
 * passed banks, and the pick is kept in selectedBank. The add button checks the inputs and hands
 * them to RemoteApi.editCashNumber under activityTag. The reply comes back as an
 * EventEditCashNumber, which returns the entered data to the caller and closes, or as an
 * EventEditCashNumberIOE, whose message is shown.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.PopupWindowCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumber;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumberIOE;
import com.norronia.yueyue.electric.entity.normal_entity.retail.Bank;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.CornerTransform;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.emotion.adapter.CommonAdapter;
import com.norronia.yueyue.electric.widget.emotion.adapter.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBankActivity extends BaseSwipeNoFragmentActivity {
    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @Bind(R.id.txt_add)
    MultiShapeView txtAdd;
    @Bind(R.id.txt_bank_number)
    TextView txtBankNumber;
    @Bind(R.id.txt_user_name)
    TextView txtUserName;
    @Bind(R.id.txt_bank_name)
    TextView txtBankName;
    @Bind(R.id.ll_bank_top)
    LinearLayout llBankTop;
    @Bind(R.id.edt_number)
    EditText edtNumber;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.edt_bank_name)
    EditText edtBankName;
    /**
     * Both the tag given to editCashNumber and the value compared with the reply event's tag
     * class, so replies are matched to this screen through it.
     */
    String activityTag = AddBankActivity.class.getSimpleName();
    /**
     * Read from the intent. "add" selects add mode; any other value, including null, selects edit
     * mode in initTitle and fillBankInfo. It is also forwarded to editCashNumber and returned in
     * the result.
     */
    private String editType;
    /**
     * Banks offered in the picker, as supplied by the caller under "listBank".
     */
    private ArrayList<Bank> bankList;
    /**
     * Set only when the user taps a row in the picker. It never comes from the intent, even in
     * edit mode, and submit refuses to send while it is null.
     */
    private Bank selectedBank;
    /**
     * The account being changed in edit mode. Its fields fill the top panel and its id is sent
     * with the request. It is null when the caller passed none.
     */
    private MyCashNumber myCashNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_add_bank);

        // Views must be bound before the skin calls below, which use the bound title bar, add
        // button and top panel.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the reply events reach this screen only while it
        // is registered.
        EventBusHelper.register(this);
        SkinManager.getInstance().applyBackgroundColor(rlTitleView);
        SkinManager.getInstance().applyBackgroundColor((View) txtAdd);
        SkinManager.getInstance().applyBackgroundRes(llBankTop, "bank_bg");

        // Extras are read first because initTitle and fillBankInfo both branch on editType and
        // myCashNumber.
        loadIntentExtras();
        initTitle();
        fillBankInfo();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        // When a key is missing, its field stays null; nothing here sets a default.
        if (intent != null) {
            editType = intent.getStringExtra("editType");
            bankList = intent.getParcelableArrayListExtra("listBank");
            myCashNumber = intent.getParcelableExtra("myCash");
        }
    }

    private void fillBankInfo() {
        // Comparing from the literal keeps a null editType from throwing; null falls into the edit
        // branch.
        if ("add".equals(editType)) {
            llBankTop.setVisibility(View.GONE);
        } else {
            // In edit mode with no passed account, the panel stays visible and is left as laid
            // out.
            if (myCashNumber != null) {
                txtBankNumber.setText("卡号：" + myCashNumber.getBank_number());
                txtUserName.setText("姓名：" + myCashNumber.getBank_user());
                txtBankName.setText("开户行：" + myCashNumber.getName());
            }
        }

    }

    private void initTitle() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("add".equals(editType) ? "添加银行账号" : "修改银行账号");
    }


    @Override
    public void onDestroy() {
        // Views are unbound and the subscriber removed before super.onDestroy. Then any pending
        // requests filed under activityTag, the tag submit uses, are cancelled.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(activityTag);
        super.onDestroy();
    }


    /**
     * Handles a successful reply. BindAlipayActivity listens for the same event type, so any event
     * not tagged with this screen's activityTag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCashNumber(EventEditCashNumber event) {
        if (!activityTag.equals(event.getTagClass())) {
            return;
        }
        // Reads the fields again at this point rather than keeping the values that were submitted.
        // Along with them it returns the chosen Bank and editType.
        Intent intent = new Intent();
        String bankNumber = edtNumber.getText().toString();
        String bankUser = edtName.getText().toString();
        intent.putExtra("bank_number", bankNumber);
        intent.putExtra("bank_user", bankUser);
        intent.putExtra("bank_entity", selectedBank);
        intent.putExtra("editType", editType);
        // -1 equals Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCashNumberIOE(EventEditCashNumberIOE event) {
        // Shows the failure message carried by the event; the screen stays open so the user can
        // try again.
        ToastUtil.instance.showMessage(event.getMsg());
    }


    /**
     * All three clicks go through one handler keyed by view id, and the bank name field opens the
     * picker.
     */
    @OnClick({R.id.iv_back_local, R.id.txt_add, R.id.edt_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.txt_add:
                submit();
                break;
            case R.id.edt_bank_name:
                showBankPicker();
                break;
        }
    }

    private void showBankPicker() {
        // rlTitleView only supplies layout params for the popup root; because attachToRoot is
        // false, the view is not added to it.
        final View popView = getLayoutInflater().inflate(R.layout.popwindow_bank_list, rlTitleView, false);
        ListView list = popView.findViewById(R.id.lv_bank_list);

        // A new adapter and popup are built on every tap. Each row shows the bank name and an icon
        // loaded from bank.getPath() with CornerTransform applied.
        list.setAdapter(new CommonAdapter<Bank>(this, bankList, R.layout.adapter_bank_list_item) {
            @Override
            public void bindItem(ViewHolder viewHolder, Bank bank) {
                ImageView imgIcon = (ImageView) viewHolder.findView(R.id.iv_bank_icon);
                TextView txtBankName = (TextView) viewHolder.findView(R.id.txt_bank_name);
                txtBankName.setText(bank.getName());
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.centerCrop().transform(new CornerTransform(context));
                RequestManager requestManager = Glide.with(context);
                requestManager.applyDefaultRequestOptions(requestOptions);
                requestManager.load(bank.getPath()).into(imgIcon);
            }
        });
        // Created before the item listener so that the listener can dismiss this same window,
        // which it captures as a final local.
        final PopupWindow popupWindow = new PopupWindow(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bankList directly, which is valid because the adapter was built
                // from that same list.
                selectedBank = bankList.get(position);
                edtBankName.setText(selectedBank.getName());
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together, focusable, a background drawable and outside-touchable let a tap outside the
        // list or the back key close the popup without a pick, leaving selectedBank unchanged.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.HerbMenuAnimation);
        popupWindow.setOutsideTouchable(true);
        // Shift up by the field's height so the list opens over the bank name field
        PopupWindowCompat.showAsDropDown(popupWindow, edtBankName, 0, -edtBankName.getHeight(), Gravity.BOTTOM);
    }

    /**
     * Checks run in the order account number, holder name, bank choice. The first that fails shows
     * its prompt and returns, so a tap shows at most one prompt. The request is sent only after
     * all three pass, and its outcome arrives later as an event.
     */
    private void submit() {
        String bankNumber = edtNumber.getText().toString();
        if (TextUtils.isEmpty(bankNumber)) {
            ToastUtil.instance.showMessage("请输入账号");
            return;
        }

        String name = edtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.instance.showMessage("请输入姓名");
            return;
        }

        if (selectedBank == null) {
            ToastUtil.instance.showMessage("请选择开户行");
            return;
        }
        // When no account was passed, an empty id is sent; otherwise the passed account's id goes
        // with the request.
        RemoteApi.getInstance().editCashNumber(activityTag, editType,
                myCashNumber != null ? myCashNumber.getId() : "", selectedBank.getId(), bankNumber, name);
    }
}
