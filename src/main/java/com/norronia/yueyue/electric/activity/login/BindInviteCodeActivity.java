/*
 * Lets a signed-in user bind an invite code or skip that step. The screen closes with RESULT_OK
 * once the server confirms the bind. The uid is read once in onCreate. Every bind request sends it
 * together with either the typed code or an empty string for skipping. Requests go out through
 * RemoteApi, and their outcomes come back as EventBus events on the main thread. A loading dialog
 * covers each request and is dismissed by whichever result event arrives first.
 */
package com.norronia.yueyue.electric.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseNoSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindInviteCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindInviteCodeIOE;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定邀请码
 */
public class BindInviteCodeActivity extends BaseNoSwipeNoFragmentActivity {

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.iv_clear1)
    ImageView iv_clear1;
    @Bind(R.id.et_invite_code)
    EditText et_invite_code;

    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.tv_title_view_right)
    TextView tv_title_view_right;

    /**
     * User id sent with every bind request. loadUid sets it before any listener is attached. It
     * can end up as "" if neither the intent nor the stored preferences hold a value.
     */
    private String uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_bind_invite_code);
        // Must run before initTitleBar and initListeners, because both dereference the bound view
        // fields.
        ButterKnife.bind(this);
        // Registered before any request can be sent, so no result event is delivered while the
        // activity is unsubscribed.
        EventBusHelper.register(this);
        initTitleBar();
        loadUid();
        initListeners();

    }

    /**
     * 加载uid
     */
    private void loadUid() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        // The literal string "null" is treated like a missing extra. An intent carrying "null" or
        // "" falls back to the value stored under "uid", or "" if none is stored.
        if ("null".equals(uid) || TextUtils.isEmpty(uid)) {
            uid = SpUtils.getString("uid", "");
        }
    }

    private void initListeners() {
        // The back arrow does not simply close the screen. It fires the skip action, so leaving
        // always sends an empty-code bind first.
        iv_back_local.setOnClickListener(v -> tv_title_view_right.performClick());
        tv_title_view_right.setOnClickListener(v -> {
            LoadingDialog.showLoading(this, "正在处理...", 0);
            // An empty code is the skip request. A success event for it still finishes with
            // RESULT_OK, so the caller sees the same result for skip and for a real bind.
            RemoteApi.getInstance().bindInviteCode(uid, "");
        });
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character.
                if (s.length() != 0) {
                    iv_clear1.setVisibility(View.VISIBLE);
                } else {
                    iv_clear1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_clear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_invite_code.getText().clear();
                iv_clear1.setVisibility(View.GONE);
            }
        });
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here `phone` holds the trimmed invite code. Input made only of spaces trims to
                // "" and is rejected below.
                String phone = et_invite_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.INSTANCE.showWithDuration(BindInviteCodeActivity.this, "请输入邀请码", Toast.LENGTH_SHORT);
                    return;
                }
                LoadingDialog.showLoading(BindInviteCodeActivity.this, "正在处理...", 0);
                RemoteApi.getInstance().bindInviteCode(uid, phone);
            }
        });
    }

    private void initTitleBar() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("绑定邀请码");
        tv_title_view_right.setText("跳过");
        tv_title_view_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. The activity only closes when onEventBindInviteCode
        // finishes it after a successful skip.
        tv_title_view_right.performClick();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views before unregistering. Both steps run on the main thread, as do
        // the MAIN-mode handlers, so no handler can run in between.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindInviteCode(EventBindInviteCode event){
        LoadingDialog.dismissLoading();
        // Sets the result before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindInviteCodeIOE(EventBindInviteCodeIOE event){
        LoadingDialog.dismissLoading();
        String msg = event.getMsg();
        ToastUtil.INSTANCE.showMessageInContext(BindInviteCodeActivity.this, msg);

    }
}
