/*
 * Drives the forgot-password screen. It checks the phone number, verification code and new
 * password the user types, and asks RemoteApi to send a code, check it and reset the password.
 * Results come back as EventBus events, so the flow is a chain: the next button calls checkCode,
 * EventCheckCode leads to resetPassword, and the success or failure events close the loading
 * dialog. The phone and password fields carry the clicked values to that later reset call.
 * codeSending blocks repeated send requests until a send result arrives, while CountdownManager
 * drives the resend countdown through EventForgetCodeDelayUpdate.
 */
package com.norronia.yueyue.electric.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.CountdownManager;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.login.EventCheckCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventCheckCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventEventRestPasswordIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventForgetCodeDelayUpdate;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCode;
import com.norronia.yueyue.electric.entity.event_bus.login.EventGetPhoneCodeIOE;
import com.norronia.yueyue.electric.entity.event_bus.login.EventRestPassword;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetActivity extends BaseSwipeNoFragmentActivity {
    @Bind(R.id.iv_clear1)
    ImageView iv_clear1;
    @Bind(R.id.iv_clear2)
    ImageView iv_clear2;
    @Bind(R.id.iv_clear3)
    ImageView iv_clear3;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.et_user_name)
    EditText et_user_name;//用户名称
    @Bind(R.id.et_user_code)
    EditText et_user_code;//用户验证码
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;//点击发送验证码
    @Bind(R.id.tv_get_code2)
    TextView tv_get_code2;//验证码发送倒计时

    @Bind(R.id.et_user_password)
    EditText et_user_password;//密码
    @Bind(R.id.iv_show_password)
    ImageView iv_show_password;//显示与隐藏密码
    @Bind(R.id.bt_next)
    Button bt_next;//下一步
    //验证码是否正在发送
    boolean codeSending;
    /**
     * Set by the next button from the trimmed name field and read later by
     * onEventCheckCodeSuccess; the local phone in the send-code listener shadows it and never
     * updates it.
     */
    String phone="";
    /**
     * Set at the same click as phone and sent unchanged to resetPassword once the code is
     * confirmed.
     */
    String password="";
    /**
     * Flipped by iv_show_password; false, the starting value, means the text is masked with
     * PasswordTransformationMethod.
     */
    boolean passwordVisible;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView so the views exist, and must come before registering
        // for events and setupListeners, since both use the bound fields.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        setupTitle();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Unbinds views, stops receiving events and stops the forget countdown, which is started
        // only after a successful send.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        CountdownManager.getInstance().stopForgetCountdown();
        super.onDestroy();
    }

    private void setupTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("忘记密码");
    }

    private void setupListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //显示与隐藏密码
        iv_show_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag: HideReturnsTransformationMethod shows the password as
                // plain text, PasswordTransformationMethod masks it, and the icon is swapped to
                // match.
                if(!passwordVisible){
                    passwordVisible =true;
                    iv_show_password.setImageResource(R.mipmap.ic_show_password);
                    et_user_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    passwordVisible =false;
                    iv_show_password.setImageResource(R.mipmap.ic_hide_password);
                    et_user_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //手机号码监听
        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the field has text; the code and password fields
                // below follow the same pattern with iv_clear2 and iv_clear3.
                if(charSequence.length()!=0){
                    iv_clear1.setVisibility(View.VISIBLE);
                }else {
                    iv_clear1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //手机号码清空
        iv_clear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires onTextChanged with length 0, which hides the icon
                // as well; the explicit hide gives the same result.
                et_user_name.getText().clear();
                iv_clear1.setVisibility(View.GONE);
            }
        });
        //验证码监听
        et_user_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length()!=0){
                    iv_clear2.setVisibility(View.VISIBLE);
                }else {
                    iv_clear2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //验证码清空
        iv_clear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_user_code.getText().clear();
                iv_clear2.setVisibility(View.GONE);
            }
        });
        //密码监听
        et_user_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length()!=0){
                    iv_clear3.setVisibility(View.VISIBLE);
                }else {
                    iv_clear3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //密码清空
        iv_clear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_user_password.getText().clear();
                iv_clear3.setVisibility(View.GONE);
            }
        });
        //获取验证码
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local variable shadows the phone field, so asking for a code does not
                // change the phone used later for the reset.
                String phone = et_user_name.getText().toString().trim();
                // Only a trimmed entry of exactly 11 characters passes; an empty box or a
                // 10-character entry shows the toast and sends nothing. The characters are not
                // checked to be digits.
                if ("".equals(phone) || phone.length() != 11) {
                    ToastUtil.instance.showWithDuration(ForgetActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                    return;
                }
                if (codeSending) {
                    ToastUtil.instance.showWithDuration(ForgetActivity.this, "正在发送..", Toast.LENGTH_SHORT);
                } else {
                    // Set before the request and cleared only by a send result with status 1, so
                    // taps in between just show the sending toast.
                    codeSending = true;
                    RemoteApi.getInstance().sendPhoneCode(phone,1);
                }
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in fields rather than locals because onEventCheckCodeSuccess reads them
                // after the code check returns.
                phone = et_user_name.getText().toString().trim();
                password = et_user_password.getText().toString().trim();
                String checkCode = et_user_code.getText().toString().trim();
                if ("".equals(phone) || phone.length() != 11) {
                    ToastUtil.instance.showWithDuration(ForgetActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
                    return;
                }
                // Only emptiness is checked here; whether the code is right is decided by the
                // checkCode request.
                if ("".equals(checkCode)) {
                    ToastUtil.instance.showWithDuration(ForgetActivity.this, "验证码不正确", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    ToastUtil.instance.showMessageInContext(ForgetActivity.this, "密码不能为空");
                    return;
                }

                // The dialog stays up across both requests and is closed only by the
                // check-failure, reset-success or reset-failure handlers.
                LoadingDialog.showLoading(ForgetActivity.this, "正在找回...", Toast.LENGTH_SHORT);
                // First step of the chain; the reset request is sent only when EventCheckCode
                // arrives.
                RemoteApi.getInstance().checkCode(phone, checkCode,1);
            }
        });
    }

    //校验验证码成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckCodeSuccess(EventCheckCode eventCheckCode){
        //找回密码
        RemoteApi.getInstance().resetPassword(phone, password);
    }

    //校验验证码失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckCodeFail(EventCheckCodeIOE eventCheckCodeIOE) {
        // Handlers marked ThreadMode.MAIN run on the main thread, so they can touch views
        // directly. A failed check closes the loading dialog and no reset is sent.
        LoadingDialog.dismissLoading();
        ToastUtil.instance.showWithDuration(ForgetActivity.this, "验证码不正确", Toast.LENGTH_SHORT);
    }
    //找回密码成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRestPassword(EventRestPassword eventRestPassword){
        ToastUtil.instance.showWithDuration(ForgetActivity.this, "找回成功", Toast.LENGTH_SHORT);
        LoadingDialog.dismissLoading();
        // The screen closes only after a successful reset; the failure handlers leave it open so
        // the user can try again.
        finish();
    }
    //找回密码异常
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEventRestPasswordIOE(EventEventRestPasswordIOE eventEventRestPasswordIOE){
        LoadingDialog.dismissLoading();
        // Shows the message carried by the failure event instead of a fixed text.
        ToastUtil.instance.showWithDuration(ForgetActivity.this, eventEventRestPasswordIOE.getMsg(), Toast.LENGTH_SHORT);
    }

    //发送验证码成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCodeSuccess(EventGetPhoneCode eventGetPhoneCode) {
        // Events whose status is not 1 return at once, leaving codeSending and the countdown as
        // they were.
        if (eventGetPhoneCode.getStatus() != 1) {
            return;
        }
        // Clears the guard in the send-code listener; after this the countdown updates swap
        // tv_get_code2 in for the send button.
        codeSending = false;
        ToastUtil.instance.showMessageInContext(ForgetActivity.this, "发送成功");
        eventGetPhoneCode.getCode();
        // Starts the updates handled by onEventForgetCodeDelayUpdate.
        CountdownManager.getInstance().startForgetCountdown();
    }

    //发送验证码失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCodeFail(EventGetPhoneCodeIOE eventGetPhoneCodeIOE) {
        if (eventGetPhoneCodeIOE.getStatus() != 1) {
            return;
        }
        // A failed send also clears the guard, so the user can ask again at once, with no
        // countdown.
        codeSending = false;
        ToastUtil.instance.showWithDuration(ForgetActivity.this, eventGetPhoneCodeIOE.getMsg(), Toast.LENGTH_SHORT);
    }


    //处理验证码倒计时状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForgetCodeDelayUpdate(EventForgetCodeDelayUpdate eventForgetCodeDelayUpdate) {
        // Each update hides the send button and shows the remaining time; a value of 5, for
        // example, shows 重新发送(5s).
        int seconds = eventForgetCodeDelayUpdate.getTime();
        tv_get_code2.setVisibility(View.VISIBLE);
        tv_get_code.setVisibility(View.GONE);
        tv_get_code2.setText("重新发送(" + seconds + "s)");
        // At 0 the label is first set to 重新发送(0s) and then hidden, and the send button is shown
        // again.
        if (seconds == 0) {
            tv_get_code.setVisibility(View.VISIBLE);
            tv_get_code2.setVisibility(View.GONE);
            CountdownManager.getInstance().stopForgetCountdown();
        }
    }
}
