/*
 * Binds a phone number to the current uid in two server steps: the SMS code is checked first, and
 * only when that succeeds is the number bound. Getting a code calls sendPhoneCode with status 2.
 * Result handlers drop events with any other status, so code sends made by other screens are
 * ignored here. A successful send starts a countdown, whose tick events switch the get-code button
 * to a "resend (Ns)" label until it reaches zero. The loading dialog opened by the next button
 * stays up across checkCode and bindPhone. Either a bind result or a check failure dismisses it.
 */
package com.norronia.yueyue.electric.activity.login;

import android.content.Intent;
import android.graphics.Paint;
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
import com.norronia.yueyue.electric.activity.UserAgentActivity;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.CountdownManager;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhone;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhoneCodeDelayUpdate;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhoneIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventCheckCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventCheckCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCodeIOE;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseSwipeNoFragmentActivity {

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.iv_clear1)
    ImageView iv_clear1;
    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.iv_clear2)
    ImageView iv_clear2;
    @Bind(R.id.et_user_code)
    EditText et_user_code;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.tv_get_code2)
    TextView tv_get_code2;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.tv_user_agent)
    TextView tv_user_agent;

    /**
     * Number captured when the next button is tapped. onEventCheckCodeSuccess later binds this
     * saved value, not the field's current text.
     */
    String phone = "";
    private String uid;
    /**
     * Blocks repeat code requests while one is in flight. A send success or failure event carrying
     * status 2 clears it.
     */
    boolean sending;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        loadUid();
        initTitleBar();
        initListeners();

    }


    /**
     * 加载uid
     */
    private void loadUid() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        // A literal "null" extra counts as missing, so the stored "uid" value (default "") is used
        // instead.
        if ("null".equals(uid) || TextUtils.isEmpty(uid)) {
            uid = SpUtils.getString("uid", "");
        }
    }

    private void initListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each clear icon tracks its own field, shown only while that field is non-empty.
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
                et_user_name.getText().clear();
                iv_clear1.setVisibility(View.GONE);
            }
        });
        et_user_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    iv_clear2.setVisibility(View.VISIBLE);
                } else {
                    iv_clear2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_clear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_user_code.getText().clear();
                iv_clear2.setVisibility(View.GONE);
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires exactly 11 characters after trimming. A 10-character entry, or 11
                // digits padded with spaces to 13, ends up rejected or accepted by trimmed length
                // only.
                String phone = et_user_name.getText().toString().trim();
                if ("".equals(phone) || phone.length() != 11) {
                    ToastUtil.INSTANCE.showWithDuration(BindPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                    return;
                }
                // The flag is set before the request is made. A second tap before a result event
                // arrives shows "sending" and sends nothing.
                if (!sending) {
                    sending = true;

                } else {
                    ToastUtil.INSTANCE.showWithDuration(BindPhoneActivity.this, "正在发送..", Toast.LENGTH_SHORT);
                    return;
                }
                // Status 2 tags this request. The send-result handlers match on it to tell this
                // screen's sends apart from others.
                RemoteApi.getInstance().sendPhoneCode(phone, 2);
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned to the field, not a local, so the later bind step can use this number
                // after the code check returns.
                phone = et_user_name.getText().toString().trim();
                String code = et_user_code.getText().toString().trim();
                if ("".equals(phone) || phone.length() != 11) {
                    ToastUtil.INSTANCE.showWithDuration(BindPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                    return;
                }
                if ("".equals(code)) {
                    ToastUtil.INSTANCE.showWithDuration(BindPhoneActivity.this, "验证码不正确", Toast.LENGTH_SHORT);
                    return;
                }
                LoadingDialog.showLoading(BindPhoneActivity.this, "正在绑定...", 0);
                // Only checks the code. The actual bind is started from onEventCheckCodeSuccess,
                // while the dialog shown above stays open.
                RemoteApi.getInstance().checkCode(phone, code, 2);
            }
        });
        tv_user_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindPhoneActivity.this, UserAgentActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("status", 0);
                startActivity(intent);
            }
        });
    }

    private void initTitleBar() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("绑定手机号");
        // Any non-empty "new" extra reveals the hint. A missing or empty one leaves the hint as
        // the layout declares it.
        String fromLogin = getIntent().getStringExtra("new");
        if (!TextUtils.isEmpty(fromLogin)) {
            tv_hint.setVisibility(View.VISIBLE);
        }
        // setFlags replaces every paint flag with the underline flag alone. That would drop
        // anti-aliasing, which is why the next line turns it back on.
        tv_user_agent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_user_agent.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Stops the countdown so no more tick events are produced for this screen after it is
        // gone.
        CountdownManager.getInstance().stopBindPhoneCountdown();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindPhone(EventBindPhone event) {
        ToastUtil.INSTANCE.showWithDuration(this, "绑定成功", Toast.LENGTH_SHORT);
        LoadingDialog.dismissLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindPhoneIOE(EventBindPhoneIOE event) {
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showWithDuration(this, event.getMsg(), Toast.LENGTH_SHORT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCodeSuccess(EventGetPhoneCode event) {
        // Send results for requests made with any status other than 2 are ignored and leave
        // `sending` unchanged.
        if (event.getStatus() != 2) {
            return;
        }
        sending = false;
        ToastUtil.INSTANCE.showMessageInContext(this, "发送成功");
        String code = event.getCode();
        CountdownManager.getInstance().startBindPhoneCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCodeFail(EventGetPhoneCodeIOE event) {
        if (event.getStatus() != 2) {
            return;
        }
        sending = false;

        ToastUtil.INSTANCE.showWithDuration(this, event.getMsg(), Toast.LENGTH_SHORT);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckCodeSuccess(EventCheckCode event) {
        // Second step: the code is valid, so bind the number saved in `phone` to uid. The loading
        // dialog is still showing.
        RemoteApi.getInstance().bindPhone(uid, phone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckCodeFail(EventCheckCodeIOE event) {
        // A failed check ends the flow here. No bind request is made, and a fixed message is shown
        // in place of any server text.
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showWithDuration(this, "验证码不正确", Toast.LENGTH_SHORT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateCode(EventBindPhoneCodeDelayUpdate event) {
        // Each tick swaps the get-code button for the countdown label. For example, time 5 shows
        // "重新发送(5s)" with tv_get_code hidden. At time 0 the label is set to 0s and then hidden
        // again, tv_get_code returns, and the countdown is stopped.
        int delay = event.getTime();
        tv_get_code2.setVisibility(View.VISIBLE);
        tv_get_code.setVisibility(View.GONE);
        tv_get_code2.setText("重新发送(" + delay + "s)");
        if (delay == 0) {
            tv_get_code.setVisibility(View.VISIBLE);
            tv_get_code2.setVisibility(View.GONE);
            CountdownManager.getInstance().stopBindPhoneCountdown();
        }
    }
}
