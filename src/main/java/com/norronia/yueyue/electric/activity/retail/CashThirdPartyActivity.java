/*
 * Shows the account already bound for cash withdrawal and lets the user edit it. onCreate binds
 * the views, skins the title bar, button and checkbox, reads the MyCashNumber parcel from the
 * launching intent into cashNumber, then writes its account number into the label. cashNumber must
 * be set before showBoundAlipayInfo runs and before the bind button is tapped, since both read it.
 * Tapping the bind button opens BindAlipayActivity in edit mode with request code 10, and a
 * RESULT_OK reply replaces the shown number with the returned "bank_number".
 */
package com.norronia.yueyue.electric.activity.retail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.entity.normal_entity.retail.MyCashNumber;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.MultiShapeView;

public class CashThirdPartyActivity extends BaseSwipeNoFragmentActivity {

    @Bind(R.id.iv_back_local)
    ImageView ivBackLocal;

    @Bind(R.id.tv_titleView_name)
    TextView tvTitleViewName;

    @Bind(R.id.rl_titleView)
    RelativeLayout rlTitleView;

    @Bind(R.id.txt_bind)
    MultiShapeView txtBind;

    @Bind(R.id.txt_cash_number)
    TextView txtCashNumber;

    @Bind(R.id.cb_icon)
    CheckBox cbIcon;

    /**
     * Entity read from the "cashEntity" extra in loadCashEntity; supplies the account number shown
     * and the ids passed on for editing. It stays null when getIntent() returns null or the extra
     * is absent.
     */
    MyCashNumber cashNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_cash_third_party);
        // Binding must come before the skin calls and the label update below, because they use the
        // fields it fills.
        ButterKnife.bind(this);
        SkinManager.getInstance().applySkin(rlTitleView);
        SkinManager.getInstance().applySkin((View) txtBind);
        SkinManager.getInstance().applyCheckBoxSkin(cbIcon, "user_agent_check_box");
        // The entity has to be loaded first, because showBoundAlipayInfo dereferences cashNumber.
        loadCashEntity();
        showBoundAlipayInfo();
    }

    @Override
    public void onDestroy() {
        // The view fields are cleared before the base class tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back_local, R.id.txt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            case R.id.txt_bind:
                Intent intent=new Intent(CashThirdPartyActivity.this,BindAlipayActivity.class);
                // Passes the ids of the current record and marks the request as an edit; request
                // code 10 is what onActivityResult matches on.
                intent.putExtra("bankID",cashNumber.getBank_id());
                intent.putExtra("myCashID",cashNumber.getId());
                intent.putExtra("editType","edit");
                startActivityForResult(intent,10);
                break;
            default:
                break;
        }
    }

    /**
     * 加载收款账号的实体类
     */
    private void loadCashEntity() {
        Intent intent = getIntent();
        if (intent != null) {
            cashNumber = intent.getParcelableExtra("cashEntity");
        }
    }

    /**
     * 显示绑定支付宝账户信息
     */
    private void showBoundAlipayInfo() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("已绑定支付宝");
        txtCashNumber.setText("已绑定支付宝账户：" + cashNumber.getBank_number());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply for request code 10 updates the label; a cancelled reply or any
        // other code leaves the old number shown.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 10:
                    // The edited number comes back in the "bank_number" extra and only the label
                    // changes; cashNumber keeps its old fields, so a later edit sends the same ids
                    // again.
                    String account=data.getStringExtra("bank_number");
                    txtCashNumber.setText("已绑定支付宝账户：" + account);
                    break;
            }
        }
    }
}
