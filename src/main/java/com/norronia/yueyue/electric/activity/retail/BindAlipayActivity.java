/*
 * Collects an Alipay account number and holder name and sends them as a cash-account add or edit
 * through RemoteApi.editCashNumber. The bank id, existing account id and edit type come in as
 * intent extras and are forwarded unchanged; the screen only checks the two text fields. Replies
 * arrive over the event bus. An EventEditCashNumber tagged with this screen returns the entered
 * values to the caller and closes the screen, while an EventEditCashNumberIOE shows its message.
 * onDestroy unregisters and cancels requests under activityTag.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumber;
import com.norronia.yueyue.electric.entity.event_bus.retail.EventEditCashNumberIOE;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.MultiShapeView;
import com.norronia.yueyue.electric.widget.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindAlipayActivity extends BaseSwipeNoFragmentActivity {
    /**
     * Sent with each request and compared with the reply's tag class, so only replies to this
     * screen's own requests close it.
     */
    String activityTag = BindAlipayActivity.class.getSimpleName();

    @Bind(R.id.tv_title_view_name)
    TextView tvTitleViewName;
    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;
    @Bind(R.id.rl_title_view)
    RelativeLayout rlTitleView;
    @Bind(R.id.txt_bind)
    MultiShapeView txtBind;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.edt_number)
    EditText edtNumber;
    /**
     * These three are set only from the intent. A missing extra leaves null, and that null is sent
     * as is.
     */
    private String editType;
    private String bankId;
    private String myCashId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_bind_alipay);

        ButterKnife.bind(this);
        EventBusHelper.register(this);
        SkinManager.getInstance().applyBackgroundColor(rlTitleView);
        SkinManager.getInstance().applyBackgroundColor((View) txtBind);

        // The extras must be loaded before any tap reaches submit, which forwards them.
        loadIntentExtras();
        initTitle();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(activityTag);
        super.onDestroy();
    }


    /**
     * The number is checked before the name, and an empty field shows its prompt and returns
     * without sending. Unlike AddBankActivity there is no bank choice, because bankId comes from
     * the caller.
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

        RemoteApi.getInstance().editCashNumber(activityTag, editType, myCashId, bankId, bankNumber, name);
    }


    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            bankId = intent.getStringExtra("bankID");
            myCashId = intent.getStringExtra("myCashID");
            editType = intent.getStringExtra("editType");
        }
    }

    private void initTitle() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("绑定支付宝");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCashNumber(EventEditCashNumber event) {
        // AddBankActivity listens for the same event type, so this tag check keeps each screen
        // from acting on the other's reply.
        if (!activityTag.equals(event.getTagClass())) {
            return;
        }
        Intent intent = new Intent();
        String bankNumber = edtNumber.getText().toString();
        String bankUser = edtName.getText().toString();
        // Only the number and holder name are returned. The result code -1 equals
        // Activity.RESULT_OK.
        intent.putExtra("bank_number", bankNumber);
        intent.putExtra("bank_user", bankUser);
        setResult(-1, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddCashNumberIOE(EventEditCashNumberIOE event) {
        ToastUtil.instance.showMessage(event.getMsg());
    }

    @OnClick({R.id.iv_back_local, R.id.txt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.txt_bind:
                submit();
                break;
        }
    }
}
