/*
 * Runs a feedback form where the user picks a category, types a description and an optional phone
 * number, and attaches up to four photos. Tapping a photo slot records its index, then either
 * opens a picker backed by the TakePhoto library or previews the image already chosen. The picked
 * file path comes back through takeSuccess into that slot's picPaths entry. Submission runs on a
 * background thread that uploads each stored photo as a base64 data URI, joins the returned server
 * paths with commas, and sends them with the form fields. Two EventBus subscriptions, delivered on
 * the main thread, either close the screen or show an event's message.
 */
package com.norronia.yueyue.electric.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.RemoteApi;
import com.norronia.yueyue.electric.entity.event_bus.login.EventFeedback;
import com.norronia.yueyue.electric.entity.event_bus.login.EventFeedbackIOE;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.image.FileUtil;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.image.PhotoPreviewDialog;
import com.norronia.yueyue.electric.widget.image.PhotoSelectedView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.popup.SelectedPicPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *** 意见反馈
 */
public class FeedbackActivity extends BaseSwipeNoFragmentActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @Bind(R.id.iv_back_local) ImageView ivBackLocal;
    @Bind(R.id.tv_title_view_name) TextView tvTitleViewName;
    @Bind(R.id.tv_right) TextView tvRight;
    //---------拍摄照片和获取照片--------------------------
    @Bind(R.id.iv_cover) PhotoSelectedView iv_cover;
    @Bind(R.id.iv_cover1) PhotoSelectedView iv_cover1;
    @Bind(R.id.iv_cover2) PhotoSelectedView iv_cover2;
    @Bind(R.id.iv_cover3) PhotoSelectedView iv_cover3;

    /**
     * Only the coverPathN fields decide what a tap does: null opens the picker and non-null opens
     * a preview. The temp paths are only ever set to null in this class.
     */
    private String coverTempPath0, coverTempPath1, coverTempPath2, coverTempPath3;
    String coverPath0, coverPath1, coverPath2, coverPath3;

    String tag = FeedbackActivity.class.getSimpleName();
    /**
     * Created lazily by getTakePhoto. The slot listeners read this field directly, so it must be
     * set before initListeners runs.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting on a permission prompt, so onRequestPermissionsResult
     * can resume it.
     */
    private InvokeParam pendingInvokeParam;
    /**
     * Index i holds the file path for slot i (iv_cover, then iv_cover1 to iv_cover3). A null or
     * empty entry is skipped on upload.
     */
    private String[] picPaths = new String[4];  //拍照或选择获得的图片地址
    /**
     * Set by a slot's click listener before the picker opens. takeSuccess reads it to choose which
     * slot gets the result, because the callback itself does not say which slot it is for.
     */
    private int selectedIndex = 0;    //选中的图片位置

    @Bind(R.id.feedback_tv_classify) TextView feedbackTvClassify;
    @Bind(R.id.feedback_rb_function) RadioButton feedbackRbFunction;
    @Bind(R.id.feedback_rb_music) RadioButton feedbackRbMusic;
    @Bind(R.id.feedback_rb_account) RadioButton feedbackRbAccount;
    @Bind(R.id.feedback_rb_others) RadioButton feedbackRbOthers;
    @Bind(R.id.feedback_rg_title) RadioGroup feedbackRgTitle;
    @Bind(R.id.feedback_tv_describe) TextView feedbackTvDescribe;
    @Bind(R.id.feedback_tv_describe_length) TextView feedbackTvDescribeLength;
    @Bind(R.id.feedback_et_describe) EditText feedbackEtDescribe;
    @Bind(R.id.feedback_et_describe_phone) EditText feedbackEtDescribePhone;
    @Bind(R.id.feedback_iv_cover_hint) TextView feedbackIvCoverHint;

    /**
     * Reused across submissions and reset at the start of each upload; it collects each uploaded
     * path followed by a comma.
     */
    private StringBuilder uploadedPathsBuilder = new StringBuilder();
    /**
     * Replaced by the label of whichever radio button is checked, so the submitted category is
     * that button's text.
     */
    private String feedbackType = "功能建议";
    /**
     * Stays null until the description box first changes; the submit check treats null the same as
     * empty text.
     */
    private String description = null;
    private String phone = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that takePhoto exists, and can restore its saved state,
        // before the listeners that use the field are set up.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_feedback);
        // Views must be bound before initTitleBar and initListeners touch them.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        initTitleBar();
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels HTTP calls registered under tag, the same tag that uploadFeedback passes to
        // submitFeedback.
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroy();
    }

    /**
     * Any EventFeedback posted on the bus closes this screen. It is delivered on the main thread,
     * where finish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFeedback(EventFeedback eventFeedback) {
        finish();
    }

    /**
     * Shows the event's message as a toast without closing the screen, so the form keeps what the
     * user entered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFeedbackIOE(EventFeedbackIOE eventIOE) {
        ToastUtil.instance.showMessage(eventIOE.getMsg());
    }

    @OnClick({R.id.iv_back_local, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_local:
                finish();
                break;
            // Blocks submission when the trimmed description is empty or was never typed.
            // Otherwise the loading dialog stays up until the thread in uploadFeedback dismisses
            // it.
            case R.id.tv_title_view_right:
                if (TextUtils.isEmpty(description)) {
                    ToastUtil.instance.showMessage("请输入意见描述");
                    return;
                }
                LoadingDialog.showLoading(this, "数据上传中..", 1);
                uploadFeedback();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's original path is used. A null or empty list leaves every slot
        // unchanged.
        ArrayList<TImage> images = result.getImages();
        if (images != null && images.size() > 0) {
            Bitmap bitmap;
            // For example, after tapping iv_cover2 the index is 2, so the path goes to coverPath2
            // and picPaths[2], and only iv_cover2 shows the new bitmap.
            switch (selectedIndex) {
                case 0: coverPath0 = images.get(0).getOriginalPath();
                    // The assignment inside the call stores the path in picPaths before the file
                    // is decoded. The bitmap is then scaled with the y300 dimension before
                    // display.
                    bitmap = BitmapUtils.scale(BitmapFactory.decodeFile(picPaths[selectedIndex] = coverPath0), getResources().getDimension(R.dimen.y300));
                    iv_cover.setClickEnlarge(false);
                    iv_cover.setImageBitmap(bitmap);
                    break;
                case 1: coverPath1 = images.get(0).getOriginalPath();
                    bitmap = BitmapUtils.scale(BitmapFactory.decodeFile(picPaths[selectedIndex] = coverPath1), getResources().getDimension(R.dimen.y300));
                    iv_cover1.setClickEnlarge(false);
                    iv_cover1.setImageBitmap(bitmap);
                    break;
                case 2: coverPath2 = images.get(0).getOriginalPath();
                    bitmap = BitmapUtils.scale(BitmapFactory.decodeFile(picPaths[selectedIndex] = coverPath2), getResources().getDimension(R.dimen.y300));
                    iv_cover2.setClickEnlarge(false);
                    iv_cover2.setImageBitmap(bitmap);
                    break;
                case 3: coverPath3 = images.get(0).getOriginalPath();
                    bitmap = BitmapUtils.scale(BitmapFactory.decodeFile(picPaths[selectedIndex] = coverPath3), getResources().getDimension(R.dimen.y300));
                    iv_cover3.setClickEnlarge(false);
                    iv_cover3.setImageBitmap(bitmap);
                    break;
            }
        }
    }
    /**
     * A failed or cancelled pick leaves the slot's previous path and image as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }
    @Override
    public void takeCancel() {
    }

    private void initData() {
    }

    private void initListeners() {
        feedbackRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                feedbackType = radioButton.getText().toString();
            }
        });
        feedbackEtDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.debugWithTag("YOYO", "描述的长度是：" + editable.length());
                description = editable.toString().trim();
                feedbackTvDescribeLength.setText(editable.length() + "/200");
                if (editable.length() <= 20) {
                    feedbackTvDescribeLength.setTextColor(getResources().getColor(R.color.color_979797));
                } else {
                    feedbackTvDescribeLength.setTextColor(getResources().getColor(R.color.color_7f11aa));
                }
            }
        });

        // The four slot listeners differ only in index and fields. Tapping an empty slot shows the
        // picker popup with takePhoto; tapping a filled one decodes its file into a preview
        // dialog.
        iv_cover.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View view) {
                // Must be set before the popup opens, because takeSuccess reads it to route the
                // result.
                selectedIndex = 0;
                LogUtil.debugWithTag("YOYO", "点击了图片选择");
                if (coverPath0 == null) {
                    SelectedPicPopupWindow selectedPicPopupWindow = new SelectedPicPopupWindow(FeedbackActivity.this, takePhoto, false);
                    selectedPicPopupWindow.showAtLocation(iv_cover, Gravity.CENTER, 0, 0);
                } else {
                    PhotoPreviewDialog dialog = new PhotoPreviewDialog(FeedbackActivity.this);
                    dialog.showImage(BitmapFactory.decodeFile(coverPath0));
                }
            }
            // Clearing nulls the slot's paths and its picPaths entry, so the next tap opens the
            // picker again and the upload skips this slot.
            @Override
            public void onClearClick(View view) {
                coverTempPath0 = null;
                coverPath0 = null;
                picPaths[0] = null;
            }
        });
        iv_cover1.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtil.debugWithTag("YOYO", "点击了图片选择");
                selectedIndex = 1;
                if (coverPath1 == null) {
                    SelectedPicPopupWindow selectedPicPopupWindow = new SelectedPicPopupWindow(FeedbackActivity.this, takePhoto, false);
                    selectedPicPopupWindow.showAtLocation(iv_cover1, Gravity.CENTER, 0, 0);
                } else {
                    PhotoPreviewDialog dialog = new PhotoPreviewDialog(FeedbackActivity.this);
                    dialog.showImage(BitmapFactory.decodeFile(coverPath1));
                }
            }
            @Override
            public void onClearClick(View view) {
                coverTempPath1 = null;
                coverPath1 = null;
                picPaths[1] = null;
            }
        });
        iv_cover2.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View view) {
                selectedIndex = 2;
                LogUtil.debugWithTag("YOYO", "点击了图片选择");
                if (coverPath2 == null) {
                    SelectedPicPopupWindow selectedPicPopupWindow = new SelectedPicPopupWindow(FeedbackActivity.this, takePhoto, false);
                    selectedPicPopupWindow.showAtLocation(iv_cover2, Gravity.CENTER, 0, 0);
                } else {
                    PhotoPreviewDialog dialog = new PhotoPreviewDialog(FeedbackActivity.this);
                    dialog.showImage(BitmapFactory.decodeFile(coverPath2));
                }
            }
            @Override
            public void onClearClick(View view) {
                coverTempPath2 = null;
                coverPath2 = null;
                picPaths[2] = null;
            }
        });
        iv_cover3.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtil.debugWithTag("YOYO", "点击了图片选择");
                selectedIndex = 3;
                if (coverPath3 == null) {
                    SelectedPicPopupWindow selectedPicPopupWindow = new SelectedPicPopupWindow(FeedbackActivity.this, takePhoto, false);
                    selectedPicPopupWindow.showAtLocation(iv_cover3, Gravity.CENTER, 0, 0);
                } else {
                    PhotoPreviewDialog dialog = new PhotoPreviewDialog(FeedbackActivity.this);
                    dialog.showImage(BitmapFactory.decodeFile(coverPath3));
                }
            }
            @Override
            public void onClearClick(View view) {
                coverTempPath3 = null;
                coverPath3 = null;
                picPaths[3] = null;
            }
        });
    }


    /**
     * Shows the page title and turns the right-hand text of the shared title bar into the submit
     * label.
     */
    private void initTitleBar() {
        tvTitleViewName.setVisibility(View.VISIBLE);
        tvTitleViewName.setText("意见反馈");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    /**
     * Wraps TakePhotoImpl in TakePhotoInvocationHandler so calls on it pass through invoke, which
     * checks permissions first. Later calls return the same instance.
     */
    public TakePhoto getTakePhoto(){
        if(takePhoto ==null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    /**
     * Maps the grant result to a permission type and lets PermissionManager resume or drop the
     * call that invoke saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }
    /**
     * Lets takePhoto save its own state into the same bundle that onCreate later passes back to
     * it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes camera and gallery results to takePhoto, which reports back through the
        // TakeResultListener methods of this activity.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void uploadFeedback() {
        // Network work runs off the main thread. The loading dialog is dismissed on the UI thread
        // after the try, whether or not the upload worked.
        new Thread(()->{
            try {
                // Clears paths from an earlier attempt so a second submission does not send them
                // twice.
                uploadedPathsBuilder.setLength(0);
                //上传并获取图片地址
                for (String picPath : picPaths) {
                    if (!TextUtils.isEmpty(picPath)) {
                        // The file is sent inline as a JPEG data URI string.
                        String imgBase = "data:image/jpeg;base64," + Base64Encoder.encode(FileUtil.readBytes(picPath), null, null);
                        String responseStr = RemoteApi.getInstance().uploadFile(imgBase);
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String code = jsonObject.getString("code");
                        jsonObject.getString("msg");
                        if ("200".equals(code)) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            String path = result.getString("path");
                            uploadedPathsBuilder = uploadedPathsBuilder.append(path + ",");
                        } else {
                            LogUtil.error("YOYO 图片上传失败： " + picPath);
                        }
                    }
                }
                // Drops the trailing comma: paths a and b build "a,b," and become "a,b". With no
                // uploaded photo the builder is empty, substring(0, -1) throws, and the catch
                // leaves finalAppPics as the empty string.
                String finalAppPics = "";
                try {
                    finalAppPics = uploadedPathsBuilder.toString().substring(0, uploadedPathsBuilder.toString().length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //提交反馈意见
                phone = feedbackEtDescribePhone.getText().toString().trim();
                RemoteApi.getInstance().submitFeedback(tag, feedbackType, finalAppPics, description, phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(()->{
                LoadingDialog.dismissLoading();
            });
        }).start();
    }

}
