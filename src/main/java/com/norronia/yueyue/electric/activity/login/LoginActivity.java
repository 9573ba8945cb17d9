/*
 * Signs the user in with phone and password, or with phone and an SMS code (a new number is
 * registered that way); tv_type_login switches between the two, tv_switch_login goes to the code
 * mode. RemoteApi.login stores the session and posts EventLogin; a new user (or one without a
 * phone) gets EventLoginBlock instead, and is sent through BindPhoneActivity and/or
 * BindInviteCodeActivity before the same login is sent again without that check. WeChat and QQ
 * sign-in are not available.
 */
package com.norronia.yueyue.electric.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.CountdownManager;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLogin;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginBlock;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginCodeDelayUpdate;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventLoginWithout;
import com.norronia.yueyue.electric.util.DeviceUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseSwipeNoFragmentActivity {
    /**
     * Request id of this screen's code sends and logins (ForgetActivity uses 1, BindPhoneActivity 2).
     */
    private static final int REQUEST_LOGIN = 3;
    /**
     * Request code of both bind screens; loginBlock, not this code, tells which bind step is done,
     * and onActivityResult ignores every other code.
     */
    private static final int REQUEST_BIND = 1;

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.et_user_name)
    EditText et_user_name;//手机号
    @Bind(R.id.iv_clear1)
    ImageView iv_clear1;
    @Bind(R.id.et_user_password)
    EditText et_user_password;//密码或验证码
    @Bind(R.id.iv_clear2)
    ImageView iv_clear2;
    @Bind(R.id.iv_show_password)
    ImageView iv_show_password;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.tv_type_login)
    TextView tv_type_login;//切换登录方式
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    @Bind(R.id.tv_switch_login)
    TextView tv_switch_login;//注册：新号码用验证码登录
    @Bind(R.id.cb_user_agent)
    CheckBox cb_user_agent;
    @Bind(R.id.ll_login_chat)
    LinearLayout ll_login_chat;
    @Bind(R.id.ll_login_qq)
    LinearLayout ll_login_qq;

    /**
     * false: phone + password; true: phone + SMS code.
     */
    boolean codeLogin;
    /**
     * Whether the password is shown as plain text; showLoginType resets it to false on every
     * switch of login type.
     */
    boolean passwordVisible;
    //验证码是否正在发送
    boolean codeSending;
    /**
     * The phone and password or code of the last login, sent again once the bind steps are done.
     */
    String phone = "";
    /**
     * The password in password mode or the SMS code in code mode; login() sends it in the matching
     * argument and "" in the other.
     */
    String secret = "";
    /**
     * The bind steps still to do for the last login; null when none.
     */
    EventLoginBlock loginBlock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered before any request is sent, because every login and code result arrives here
        // as an event.
        EventBusHelper.register(this);
        tv_title_view_name.setText("登录");
        setupListeners();
        // codeLogin starts false, so the screen opens in password mode.
        showLoginType();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Stops the countdown so CountdownManager does not keep ticking for a closed screen.
        CountdownManager.getInstance().stopLoginCountdown();
        super.onDestroy();
    }

    /**
     * Shows the password or the code form in the second field.
     */
    private void showLoginType() {
        // Clearing on each switch keeps a typed password from being sent as a code or a code as a
        // password; the clear also hides iv_clear2 through its ClearWatcher.
        et_user_password.getText().clear();
        passwordVisible = false;
        iv_show_password.setImageResource(R.mipmap.ic_hide_password);
        if (codeLogin) {
            et_user_password.setHint("请输入验证码");
            et_user_password.setInputType(InputType.TYPE_CLASS_NUMBER);
            iv_show_password.setVisibility(View.GONE);
            tv_get_code.setVisibility(View.VISIBLE);
            tv_forgot_password.setVisibility(View.GONE);
            tv_type_login.setText("密码登录");
        } else {
            et_user_password.setHint("请输入密码");
            et_user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_show_password.setVisibility(View.VISIBLE);
            tv_get_code.setVisibility(View.GONE);
            tv_forgot_password.setVisibility(View.VISIBLE);
            tv_type_login.setText("验证码登录");
        }
    }

    private void setupListeners() {
        iv_back_local.setOnClickListener(v -> finish());
        tv_type_login.setOnClickListener(v -> {
            // Each tap flips the mode, and showLoginType redraws the second field for it.
            codeLogin = !codeLogin;
            showLoginType();
        });
        tv_switch_login.setOnClickListener(v -> {
            // Only ever switches into code mode; the toast is shown even when code mode is already
            // on.
            if (!codeLogin) {
                codeLogin = true;
                showLoginType();
            }
            ToastUtil.instance.showMessageInContext(this, "新用户请用验证码登录");
        });
        tv_forgot_password.setOnClickListener(v -> startActivity(new Intent(this, ForgetActivity.class)));
        ll_login_chat.setOnClickListener(v -> ToastUtil.instance.showMessageInContext(this, "暂不支持微信登录"));
        ll_login_qq.setOnClickListener(v -> ToastUtil.instance.showMessageInContext(this, "暂不支持QQ登录"));
        //显示与隐藏密码
        iv_show_password.setOnClickListener(v -> {
            passwordVisible = !passwordVisible;
            iv_show_password.setImageResource(passwordVisible ? R.mipmap.ic_show_password : R.mipmap.ic_hide_password);
            et_user_password.setTransformationMethod(passwordVisible
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        et_user_name.addTextChangedListener(new ClearWatcher(iv_clear1));
        iv_clear1.setOnClickListener(v -> et_user_name.getText().clear());
        et_user_password.addTextChangedListener(new ClearWatcher(iv_clear2));
        iv_clear2.setOnClickListener(v -> et_user_password.getText().clear());
        //获取验证码
        tv_get_code.setOnClickListener(v -> {
            // This local phone shadows the field, so sending a code leaves the stored login phone
            // unchanged.
            String phone = et_user_name.getText().toString().trim();
            // The number must be exactly 11 characters after trimming; 10 or 12 characters show
            // the toast and nothing is sent.
            if ("".equals(phone) || phone.length() != 11) {
                ToastUtil.instance.showWithDuration(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                return;
            }
            // Blocks a second send until onEventSendCodeSuccess or onEventSendCodeFail clears the
            // flag.
            if (codeSending) {
                ToastUtil.instance.showWithDuration(this, "正在发送..", Toast.LENGTH_SHORT);
                return;
            }
            codeSending = true;
            RemoteApi.getInstance().sendPhoneCode(phone, REQUEST_LOGIN);
        });
        bt_login.setOnClickListener(v -> {
            // Kept in fields, not locals, because nextBindStep sends the same login again with
            // login(false) after the bind screens.
            phone = et_user_name.getText().toString().trim();
            secret = et_user_password.getText().toString().trim();
            if ("".equals(phone) || phone.length() != 11) {
                ToastUtil.instance.showWithDuration(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                return;
            }
            if ("".equals(secret)) {
                ToastUtil.instance.showWithDuration(this, codeLogin ? "请输入验证码" : "密码不能为空", Toast.LENGTH_SHORT);
                return;
            }
            if (!cb_user_agent.isChecked()) {
                ToastUtil.instance.showWithDuration(this, "请先同意用户协议", Toast.LENGTH_SHORT);
                return;
            }
            // Drops a block left over from an earlier attempt, so onActivityResult cannot act on
            // it.
            loginBlock = null;
            // With the check on, the server may answer with EventLoginBlock instead of EventLogin.
            login(true);
        });
    }

    private void login(boolean ifCheckCode) {
        LoadingDialog.showLoading(this, "正在登录...", 0);
        // Arguments in order: phone, password ("" in code mode), device id, SMS code ("" in
        // password mode), request id, check flag.
        RemoteApi.getInstance().login(phone, codeLogin ? "" : secret, DeviceUtils.getDeviceId(this),
                codeLogin ? secret : "", REQUEST_LOGIN, ifCheckCode);
    }

    /**
     * Opens the next bind screen the login asked for; with none left, signs in again without the
     * check so that RemoteApi stores the session.
     */
    private void nextBindStep() {
        // Phone binding comes before the invite code, and each flag is cleared before its screen
        // opens so the next call moves on; e.g. with both flags set the first call opens
        // BindPhoneActivity, the second (after RESULT_OK) BindInviteCodeActivity, and the third
        // finds none and calls login(false).
        Intent intent = null;
        if (loginBlock.isBindPhone()) {
            loginBlock.setBindPhone(false);
            intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("new", "1");
        } else if (loginBlock.isInviteCode()) {
            loginBlock.setInviteCode(false);
            intent = new Intent(this, BindInviteCodeActivity.class);
        }
        if (intent == null) {
            loginBlock = null;
            login(false);
            return;
        }
        // Both bind screens get the uid from the login answer.
        intent.putExtra("uid", loginBlock.getUid());
        startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing to do when the result is from another screen or no login is pending.
        if (requestCode != REQUEST_BIND || loginBlock == null) {
            return;
        }
        // 未绑定手机号则不登录
        if (resultCode == RESULT_OK) {
            nextBindStep();
        } else {
            // Any result other than RESULT_OK, at either step, drops the pending login; the user
            // has to press login again.
            loginBlock = null;
        }
    }

    //登录成功：RemoteApi已保存uid、昵称和头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(EventLogin event) {
        // Results from other screens travel on the same bus with their own request ids and are
        // skipped here.
        if (event.getStatus() != REQUEST_LOGIN) {
            return;
        }
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showWithDuration(this, "登录成功", Toast.LENGTH_SHORT);
        // Sticky, for the drawer: it shows the signed-in user and the sign-out button.
        EventBus.getDefault().postSticky(new EventLoginWithout());
        // Closes the screen once the session is stored.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginIOE(EventLoginIOE event) {
        if (event.getStatus() != REQUEST_LOGIN) {
            return;
        }
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showWithDuration(this, event.getMsg(), Toast.LENGTH_SHORT);
    }

    //新用户或未绑定手机号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginBlock(EventLoginBlock event) {
        // Unlike the other handlers, this one does not check a request id.
        LoadingDialog.dismissLoading();
        // Replaces any block still pending from an earlier answer.
        loginBlock = event;
        nextBindStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCodeSuccess(EventGetPhoneCode event) {
        if (event.getStatus() != REQUEST_LOGIN) {
            return;
        }
        // Clears the guard so a new code can be requested after a success.
        codeSending = false;
        ToastUtil.instance.showMessageInContext(this, "发送成功");
        // Its ticks come back as EventLoginCodeDelayUpdate.
        CountdownManager.getInstance().startLoginCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCodeFail(EventGetPhoneCodeIOE event) {
        if (event.getStatus() != REQUEST_LOGIN) {
            return;
        }
        // Clears the guard on failure too, so the user can try again at once.
        codeSending = false;
        ToastUtil.instance.showWithDuration(this, event.getMsg(), Toast.LENGTH_SHORT);
    }

    //验证码倒计时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginCodeDelayUpdate(EventLoginCodeDelayUpdate event) {
        int seconds = event.getTime();
        // The button is enabled only at zero; e.g. 45 disables it and shows "重新发送(45s)", 0 enables
        // it, shows "获取验证码" and stops the countdown.
        tv_get_code.setEnabled(seconds == 0);
        tv_get_code.setText(seconds == 0 ? "获取验证码" : "重新发送(" + seconds + "s)");
        if (seconds == 0) {
            CountdownManager.getInstance().stopLoginCountdown();
        }
    }

    /**
     * Shows a field's clear icon while the field has text.
     */
    static class ClearWatcher implements TextWatcher {
        /**
         * The clear icon whose visibility follows the watched field.
         */
        final View clear;

        ClearWatcher(View clear) {
            this.clear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs after every edit, including clear() from an icon, so the icon hides as soon as
            // the field is empty.
            clear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
