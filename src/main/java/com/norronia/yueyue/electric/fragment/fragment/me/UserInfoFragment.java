/*
 * Profile editing screen that loads the current user's data, shows it, and lets the user change
 * avatar, nickname, sex, intro and birthday or open phone binding. Each change goes out through a
 * RemoteApi call, and its outcome comes back as a main-thread EventBus event. A success event
 * updates the shared userInfo field, saves it through UserManager, redraws the affected view and
 * dismisses the loading dialog, while an IOE event toasts its message and dismisses the dialog.
 * The TakePhoto helper is created in onCreate, before onCreateView wires the listeners, because
 * the avatar popup reads the field directly. onCreateView binds views, registers for events and
 * starts the first load, and onDestroyView undoes those steps.
 */
package com.norronia.yueyue.electric.fragment.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.login.BindPhoneActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.login.EventBindPhone;
import com.norronia.yueyue.electric.entity.event_bus.me.EventChangeHeader;
import com.norronia.yueyue.electric.entity.event_bus.me.EventChangeHeaderIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectBirthday;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectBirthdayIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectIntro;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectIntroIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectNickName;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectNickNameIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectSex;
import com.norronia.yueyue.electric.entity.event_bus.me.EventCorrectSexIOE;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfo;
import com.norronia.yueyue.electric.entity.event_bus.me.EventUserInfoIOE;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.popup.CommonPopupWindow;
import com.norronia.yueyue.electric.widget.popup.SelectedPicPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */

public class UserInfoFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Tag passed with the user-info request so onDestroyView can cancel it; the two suffixed tags
     * are cancelled there as well.
     */
    String requestTag = UserInfoFragment.class.getSimpleName();
    String requestTag1 = UserInfoFragment.class.getSimpleName() + "1";
    String requestTag2 = UserInfoFragment.class.getSimpleName() + "2";

    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tvRight)
    TextView tvRight;

    @Bind(R.id.rl_change_header)
    RelativeLayout rl_change_header;
    @Bind(R.id.rl_change_nick_name)
    RelativeLayout rl_change_nick_name;
    @Bind(R.id.rl_change_intro)
    RelativeLayout rl_change_intro;
    @Bind(R.id.rl_change_birthday)
    RelativeLayout rl_change_birthday;
    @Bind(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;

    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.user_infor_rb_man)
    RadioButton user_infor_rb_man;
    @Bind(R.id.user_infor_rb_woman)
    RadioButton user_infor_rb_woman;
    @Bind(R.id.tv_intro)
    TextView tv_intro;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_bind_phone)
    TextView tv_bind_phone;
    @Bind(R.id.tv_bind_phone_hint)
    TextView tv_bind_phone_hint;

    @Bind(R.id.user_infor_rg)
    RadioGroup user_infor_rg;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Set only when the photo library has to wait for a runtime permission, so
     * onRequestPermissionsResult can resume the pending call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * Local path of the last picked photo; once non-empty, showUserInfo and the avatar success
     * handler display it instead of the server path.
     */
    private String imagePath = "";
    /**
     * True from requestUserInfo until onEventUserInfo or onEventUserInfoIOE clears it; the retry
     * callback checks it so a second request is not started while one is in flight.
     */
    boolean loading;

    /**
     * Stays null until the first onEventUserInfo; the intro and birthday rows and the success
     * handlers all dereference it.
     */
    UserInfo userInfo;

    View rootView;

    private void setListeners() {
        //头部返回点击事件
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseMainSliding());  //通知主页关闭侧滑
            }
        });
        //修改头像
        rl_change_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the takePhoto field rather than getTakePhoto(), which works because
                // onCreate has already built it.
                SelectedPicPopupWindow selectedPicPopupWindow = new SelectedPicPopupWindow(getActivity(), takePhoto);
                selectedPicPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });
        //修改昵称
        rl_change_nick_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity(), new CommonPopupWindow.OnPopupButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonPopupWindow commonPopupWindow, View view) {
                        commonPopupWindow.dismiss();
                    }
                }, new CommonPopupWindow.OnPopupButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonPopupWindow commonPopupWindow, View view) {
                        // Positive button: validates the trimmed text and hands it to RemoteApi;
                        // the popup closes only once the request is sent, so a rejected name keeps
                        // the dialog open for correction.
                        String newName = commonPopupWindow.et2.getText().toString().trim();
                        if ("".equals(newName) || newName == null) {
                            ToastUtil.instance.showWithDuration(getActivity(), "请输入正确的用户名", 0);
                            return;
                        }
                        // The old name is read from SpUtils preferences under "nickname", not from
                        // userInfo, so the duplicate check compares against whatever is stored
                        // under that key.
                        String oldName = SpUtils.getString("nickname", "");
                        if (oldName.equals(newName)) {
                            ToastUtil.instance.showWithDuration(getActivity(), "不能与旧昵称相同", 0);
                            return;
                        }
                        // Hides the keyboard before the loading dialog appears; the dialog is
                        // dismissed by onEventCorrectNickNameSuccess or its IOE handler.
                        KeyboardUtil.hideSoftInput(getActivity(), view);
                        LoadingDialog.showLoading(getActivity(), "正在处理..", 1);
                        RemoteApi.getInstance().updateNickName(newName);
                        commonPopupWindow.dismiss();
                    }
                });
                // The shared popup has two input rows; hiding the first row and its divider leaves
                // only et2, which both buttons read.
                commonPopupWindow.ll_1.setVisibility(View.GONE);
                commonPopupWindow.view_lin_1.setVisibility(View.GONE);
                // Caps the nickname at 12 characters; longer typed or pasted text is cut by the
                // filter rather than rejected.
                commonPopupWindow.et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                commonPopupWindow.et2.setHint("新的昵称");
                String nickname = SpUtils.getString("nickname", "");
                commonPopupWindow.et2.setText(nickname);
                commonPopupWindow.tv_title.setText("修改昵称");
                commonPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

        user_infor_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        user_infor_rb_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex codes sent are "1" for man and "2" for woman, the same codes
                // showUserInfo maps back to the buttons; no loading dialog is opened for this
                // call.
                RemoteApi.getInstance().updateSex("男", "1");
            }
        });
        user_infor_rb_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteApi.getInstance().updateSex("女", "2");
            }
        });
        //修改签名
        rl_change_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPopupWindow commonPopupWindow = new CommonPopupWindow(getActivity(), new CommonPopupWindow.OnPopupButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonPopupWindow commonPopupWindow, View view) {
                        commonPopupWindow.dismiss();
                    }
                }, new CommonPopupWindow.OnPopupButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonPopupWindow commonPopupWindow, View view) {
                        String newIntro = commonPopupWindow.et2.getText().toString().trim();
                        // An empty entry is replaced by a default text, so clearing the intro
                        // sends that text instead of an empty string.
                        if (TextUtils.isEmpty(newIntro)) {
                            newIntro = "这个人很懒，什么都没有留下！";
                        }

                        String oldIntro = userInfo.getIntro();
                        // The duplicate check is skipped when the entry is the word null in any
                        // letter case or when the stored intro is null; an old intro "hi" and a
                        // new entry "hi" is rejected, while a null old intro lets any entry
                        // through.
                        if (!"null".equalsIgnoreCase(newIntro) && newIntro != null && oldIntro != null && oldIntro.equals(newIntro)) {
                            ToastUtil.instance.showWithDuration(getActivity(), "不能与旧签名相同", 0);
                            return;
                        }
                        KeyboardUtil.hideSoftInput(getActivity(), view);
                        LoadingDialog.showLoading(getActivity(), "正在处理..", 1);
                        RemoteApi.getInstance().updateIntro(newIntro);
                        commonPopupWindow.dismiss();
                    }
                });
                commonPopupWindow.ll_1.setVisibility(View.GONE);
                commonPopupWindow.view_lin_1.setVisibility(View.GONE);
                commonPopupWindow.et2.setHint("输入签名");
                // Caps the intro at 40 characters.
                commonPopupWindow.et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                // Prefills the field with the stored intro; a null intro leaves the field empty.
                String intro = userInfo.getIntro();
                commonPopupWindow.et2.setText(intro);
                commonPopupWindow.tv_title.setText("修改签名");
                commonPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });

        //实现时间选择器
        rl_change_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Birthdays are stored as a string of seconds; an empty or null value falls back
                // to a fixed seconds value so the picker still opens on a day.
                String oldBirthday = userInfo.getBirthday();
                String birthday = oldBirthday;
                if (birthday == null || "".equals(birthday)) {
                    birthday = "946656000";
                }
                // Seconds become milliseconds for Date, e.g. "1500000000" becomes 1500000000000; a
                // non-numeric stored value throws NumberFormatException here.
                long startDate = Long.parseLong(birthday) * 1000;
                final Calendar selectedDate = Calendar.getInstance();
                Date date = new Date(startDate);
                selectedDate.setTime(date);

                // Lower bound of the picker range; Calendar months are zero-based, so month 0 with
                // day 1 is the first day of that year.
                Calendar startDate1 = Calendar.getInstance();
                startDate1.set(1900, 0, 1);
                TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picker range ends at the current moment, and a pick at or after
                        // System.currentTimeMillis() is also turned away here.
                        if (date.getTime() >= System.currentTimeMillis()) {
                            ToastUtil.instance.showMessageInContext(getActivity(), "生日不能超过当前时间");
                            return;
                        }

                        String oldBirthday = userInfo.getBirthday();
                        // Converts back to whole seconds by integer division, e.g. 1500000000999
                        // ms gives "1500000000", matching the stored format so the equality check
                        // with the old value works.
                        String birthday = date.getTime() / 1000 + "";
                        if (birthday.equals(oldBirthday)) {
                            ToastUtil.instance.showMessageInContext(getActivity(), "生日不能与旧的相同");
                            return;
                        }
                        // No loading dialog is opened for this call; the result comes back through
                        // onEventCorrectBirthday or onEventCorrectBirthdayIOE.
                        RemoteApi.getInstance().updateBirthday(birthday);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTextColorCenter(getActivity().getResources().getColor(R.color.default_content))
                        .setTitleText("年龄选择")
                        .setOutSideCancelable(true)
                        .setTitleColor(getActivity().getResources().getColor(R.color.default_content))
                        .setTitleBgColor(getActivity().getResources().getColor(R.color.white))
                        .setSubmitColor(getActivity().getResources().getColor(R.color.default_content))
                        .setCancelColor(getActivity().getResources().getColor(R.color.default_content))
                        .setBgColor(getActivity().getResources().getColor(R.color.white))
                        .setDate(selectedDate)
                        .isCenterLabel(false)
                        .setRangDate(startDate1, Calendar.getInstance())
                        .build();
                pvTime.show();
            }
        });
        //绑定手机
        rl_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bindPhoneNumber = tv_bind_phone.getText().toString().trim();

                // Opens the binding screen; when an EventBindPhone event later arrives,
                // onEventBindPhone reloads the profile.
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                startActivity(intent);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.showLoading(getActivity(), "数据上传中..", 1);
            }
        });
    }

    /**
     * 显示加载视图,失败时可点击重试
     */
    private void initLoadView() {
        // The load view covers the form until showUserInfo hides it; its retry action reissues the
        // request only when no load is running.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) requestUserInfo(true);
            }
        });
    }

    /**
     * isShowFail is passed on to RemoteApi; the answer arrives as EventUserInfo or
     * EventUserInfoIOE, and both clear loading.
     */
    private void requestUserInfo(boolean isShowFail) {
        loading = true;
        RemoteApi.getInstance().refreshUserInfo(isShowFail, requestTag);
    }

    private void showUserInfo() {
        // Without a phone the row shows a prompt and keeps the layout's hint text; with one, the
        // number is shown and the hint becomes a change-number label.
        String endPhoneStr = "";
        String phone = userInfo.getPhone();
        if (TextUtils.isEmpty(phone)) {
            endPhoneStr = "您还未绑定手机哦";
        } else {
            endPhoneStr = phone;
            tv_bind_phone_hint.setText("更换手机号");
        }
        tv_bind_phone.setText(endPhoneStr);
        tv_nick_name.setText(userInfo.getName());
        // Sex 1 and the unset value 0 both check the man button, and sex 2 checks the woman
        // button. Any other value leaves the radio group as the layout or the previous state left it.
        if ("1".equals(userInfo.getSex())) {
            user_infor_rb_man.setChecked(true);
        } else {
            if ("0".equals(userInfo.getSex())) { //未设置性别，默认男
                user_infor_rb_man.setChecked(true);
            } else if ("2".equals(userInfo.getSex())) {
                user_infor_rb_woman.setChecked(true);
            }
        }

        // Age is the difference of calendar years only, not of exact days; someone born in
        // December of one year shows 1 in January of the next.
        String endStr = "";
        String startDateStr = userInfo.getBirthday();
        if (startDateStr != null && !"".equals(startDateStr)) {
            long startDate = Long.parseLong(startDateStr) * 1000;
            Calendar now = Calendar.getInstance();
            int nowYear = now.get(Calendar.YEAR);
            now.setTime(new Date(startDate));
            int time = now.get(Calendar.YEAR);
            endStr = "" + (nowYear - time);
        } else {
            endStr = "暂无";
        }
        tv_birthday.setText(endStr);

        String intro = userInfo.getIntro();
        if (intro == null || "".equals(intro)) {
            intro = "暂无简介";
        }
        tv_intro.setText(intro);

        // A locally picked photo takes priority over the server path for the rest of this view's
        // life.
        ViewUtils.loadImage(this, iv_header, !TextUtils.isEmpty(imagePath) ? imagePath : userInfo.getPath());
        // Hiding the load view reveals the filled form.
        load_view.setVisibility(View.GONE);
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE); //标题文字显示
        tv_title_view_name.setText("编辑资料");
    }

    /**
     * Lazily builds the TakePhoto instance wrapped by TakePhotoInvocationHandler, which routes
     * permission checks through invoke() on this fragment; later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check returns WAIT, the parameter is kept for onRequestPermissionsResult; any
        // other result is returned without storing anything.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used; a null or empty result returns before any dialog is shown.
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.size() <= 0) return;
        imagePath = images.get(0).getOriginalPath();
        // The picked file is sent inline as a base64 JPEG data URI string.
        String path = "data:image/jpeg;base64," + Base64Encoder.encodeImage(imagePath, null, null);
        LoadingDialog.showLoading(getActivity(), "正在上传···", 1);
        RemoteApi.getInstance().changeHeader(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so camera and gallery results reach TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so the helper can restore its state from savedInstanceState,
        // and so the field exists before onCreateView wires the avatar row.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result and lets PermissionManager continue or drop the call stored in
        // invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets TakePhoto keep its pending state across recreation of the fragment.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before the title and listeners touch them, and
        // registration comes before the first request so its result event finds this subscriber.
        rootView = inflater.inflate(R.layout.fragment_change_info_ioe, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        initTitle();
        initLoadView();
        setListeners();
        requestUserInfo(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinds views, stops events and cancels the tagged requests so no handler or response
        // touches views after they are gone.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(requestTag);
        OkHttpUtil.getInstance().cancelByTag(requestTag1);
        OkHttpUtil.getInstance().cancelByTag(requestTag2);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeHeaderSuccess(EventChangeHeader event) {
        // Starts a full refresh and also updates the cached avatar path at once, so UserManager
        // holds the new path even before the refresh returns.
        requestUserInfo(true);  //刷新
        ToastUtil.instance.showWithDuration(getActivity(), "修改头像成功", 0);
        String path = event.getPath();
        userInfo.setPath(path);
        UserManager.getInstance().saveUserInfo(userInfo);
        new RequestOptions();
        // Loads the local file rather than the returned path, so the image shows without a
        // download.
        ViewUtils.loadImage(this, iv_header, imagePath);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeHeaderIOE(EventChangeHeaderIOE event) {
        String msg = event.getMsg();
        ToastUtil.instance.showWithDuration(getActivity(), msg, 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectBirthday(EventCorrectBirthday event) {
        // The event carries the new birthday in seconds; the age shown uses the same
        // year-difference rule as showUserInfo.
        String birthday = event.getBirthday();

        long startDate = Long.parseLong(birthday) * 1000;
        userInfo.setBirthday(birthday);
        UserManager.getInstance().saveUserInfo(userInfo);
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        now.setTime(new Date(startDate));
        int time = now.get(Calendar.YEAR);
        String endStr = "" + (nowYear - time);
        tv_birthday.setText(endStr);

        ToastUtil.instance.showWithDuration(getActivity(), "修改年龄成功", 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectBirthdayIOE(EventCorrectBirthdayIOE event) {
        String msg = event.getMsg();
        ToastUtil.instance.showWithDuration(getActivity(), msg, 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindPhone(EventBindPhone event) {
        // Puts the load view back over the form and reloads with isShowFail false, so the bound
        // number appears once onEventUserInfo runs.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoading(getActivity());
        requestUserInfo(false);  //重新获取个人信息
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectNickNameSuccess(EventCorrectNickName event) {
        // The refresh and the local update both run; the local update lets the new name show right
        // away.
        requestUserInfo(true);  //刷新
        userInfo.setName(event.getName());  //保存新的用户名
        UserManager.getInstance().saveUserInfo(userInfo);
        tv_nick_name.setText(event.getName());

        ToastUtil.instance.showWithDuration(getActivity(), "修改昵称成功", 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectNickNameIOE(EventCorrectNickNameIOE event) {
        String msg = event.getMsg();
        ToastUtil.instance.showWithDuration(getActivity(), msg, 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectSex(EventCorrectSex event) {
        // Only the cached copy is updated; the radio button already shows the choice because the
        // user clicked it.
        userInfo.setSex(event.getSex());
        UserManager.getInstance().saveUserInfo(userInfo);
        ToastUtil.instance.showWithDuration(getActivity(), "修改性别成功", 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectSexIOE(EventCorrectSexIOE event) {
        String msg = event.getMsg();
        ToastUtil.instance.showWithDuration(getActivity(), msg, 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectIntro(EventCorrectIntro event) {
        // The new intro is shown as sent, including the default text used for empty entries.
        String intro = event.getIntro();
        userInfo.setIntro(intro);
        tv_intro.setText(intro);
        UserManager.getInstance().saveUserInfo(userInfo);
        ToastUtil.instance.showWithDuration(getActivity(), "修改简介成功", 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCorrectIntroIOE(EventCorrectIntroIOE event) {
        String msg = event.getMsg();
        ToastUtil.instance.showWithDuration(getActivity(), msg, 0);
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(EventUserInfo event) {
        // Reads the copy UserManager now holds rather than data from the event, saves it back and
        // redraws the whole form.
        userInfo = UserManager.getInstance().getUserInfo(); //重新获取信息
        UserManager.getInstance().saveUserInfo(userInfo);
        loading = false;
        showUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoIOE(EventUserInfoIOE event) {
        // Clearing loading lets the load view's retry action start a new request.
        loading = false;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(getActivity());
    }
}
