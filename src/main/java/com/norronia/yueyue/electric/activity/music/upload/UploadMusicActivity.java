/*
 * Collects a song's name, box, price, intro, file path, cover picture and category, checks them,
 * and hands them to MusicApi.uploadFile before closing. onCreate binds views, registers with
 * EventBus and requests categories. Category replies, filtered by tagClass, fill the label strip,
 * and failures switch the load view to a retry state. The file path arrives as a
 * selected-local-music event, and the cover comes from TakePhoto, whose permission checks pass
 * through invoke and onRequestPermissionsResult. The save click then reads the views together with
 * coverPath, selectedCategory and selectedBoxId.
 */
package com.norronia.yueyue.electric.activity.music.upload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.norronia.yueyue.electric.activity.ScanLocalActivity;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCate;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.local_music.EventSelectedLocalMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventUploadMusic;
import com.norronia.yueyue.electric.entity.event_bus.my_music.EventUploadMusicIOE;
import com.norronia.yueyue.electric.entity.normal_entity.LocalMusic;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.LabelsView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.image.PhotoPreviewDialog;
import com.norronia.yueyue.electric.widget.image.PhotoSelectedView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.popup.SelectedPicPopupWindow;
import com.norronia.yueyue.electric.widget.popup.ShowSelectedBoxPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * takeSuccess, takeFail and takeCancel receive picture-picking results. invoke is the permission
 * hook TakePhoto calls before a guarded action.
 */
public class UploadMusicActivity extends BaseSwipeNoFragmentActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.et_music_name)
    EditText et_music_name;
    @Bind(R.id.tv_song_list)
    TextView tv_song_list;
    @Bind(R.id.tv_file_path)
    TextView tv_file_path;
    @Bind(R.id.et_intro)
    EditText et_intro;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.iv_cover)
    PhotoSelectedView iv_cover;
    @Bind(R.id.labels_view)
    LabelsView labels_view;
    @Bind(R.id.bt_save_upload)
    TextView bt_save_upload;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Created on the first getTakePhoto call. onCreate makes that call, so the cover click, which
     * reads this field directly, sees it set.
     */
    private TakePhoto takePhoto;
    /**
     * Set by invoke only when the check answers WAIT. It is passed on in
     * onRequestPermissionsResult so the held-back action can go on after the user answers.
     */
    private InvokeParam pendingInvokeParam;

    /**
     * Sent with the category request and compared against each category event, so replies carrying
     * another tag are dropped. It is also the tag cancelled in onDestroy.
     */
    String tagClass = UploadMusicActivity.class.getSimpleName();
    List<LibraryCategoryAll> categories = new ArrayList<>();
    /**
     * Empty or null both mean no cover, since TextUtils.isEmpty treats them alike. takeSuccess
     * sets it and onClearClick nulls it.
     */
    private String coverPath = "";
    /**
     * Null until a label is clicked. The save click refuses while it is null.
     */
    private LibraryCategoryAll selectedCategory;
    /**
     * True from requestCategories until a failure event arrives. The retry listener does nothing
     * while it is true.
     */
    boolean loading;
    /**
     * Null until a box is picked in the popup. It is passed as is to uploadFile.
     */
    private String selectedBoxId;

    private void showTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("上传音乐");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so only the first touch of each gesture reaches
        // KeyboardUtil. The event is always passed on to super afterwards.
        if (paramMotionEvent.getAction() == 0)
            KeyboardUtil.handleTouchDown(paramMotionEvent, this.labels_view);
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after finish() to replace the closing animation. Both the back icon and a
        // save leave through here.
        overridePendingTransition(2130771984, 2130771999);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps the implementation with this activity as its
            // InvokeListener, so guarded calls pass through invoke first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is in flight, so the parameter is kept for
        // onRequestPermissionsResult. Any other result is returned without storing.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the camera or gallery result first, so it can report through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto restores its saved state. It also creates the
        // field that the cover click reads.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(2131427457);
        // Binds after setContentView and before any helper below touches the views.
        ButterKnife.bind(this);
        // Registered before requestCategories so the reply event cannot arrive unheard.
        EventBusHelper.register(this);
        showTitle();
        initLoadView();
        bindListeners();
        requestCategories();
    }

    @Override
    public void onDestroy() {
        // Views are nulled, events stopped and requests under tagClass cancelled before super, so
        // later replies reach no handler here.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tagClass);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCate(EventLibraryCate ioe) {
        String tagClass = ioe.getTagClass();
        // Other screens can post the same event type; only replies to this screen's request go on.
        if (!this.tagClass.equals(tagClass)) return;
        // The list is replaced, not appended to, so a reply after a retry does not duplicate
        // labels.
        categories.clear();
        categories.addAll(ioe.getCate());
        load_view.setVisibility(View.GONE);
        setupLabels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCateIOE(EventLibraryCateIOE ioe) {
        String tagClass = ioe.getTagClass();
        if (!this.tagClass.equals(tagClass)) return;
        // Cleared so the retry listener will request again.
        loading = false;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedLocalMusic(EventSelectedLocalMusic selected) {
        LocalMusic localMusic = selected.getLocalMusic();
        // No tag check is made, so any such event overwrites the path. The save click later reads
        // this text as songPath.
        tv_file_path.setText(localMusic.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadMusic(EventUploadMusic success) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadMusicIOE(EventUploadMusicIOE ioe) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the user's answer into a permission type, then resumes or drops the call that
        // invoke stored.
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets TakePhoto keep its in-progress state if the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // Only the first image is used, and its original path becomes the file that the save click
        // encodes.
        if (images != null && images.size() > 0) {
            coverPath = images.get(0).getOriginalPath();
            iv_cover.setClickEnlarge(false);
            Bitmap map = BitmapFactory.decodeFile(coverPath);
            // The full-size decode is scaled to a dimension resource for display only; the file at
            // coverPath is unchanged.
            Bitmap dstMap = BitmapUtils.scaleBitmap(map, getResources().getDimension(2131165443));
            iv_cover.setImageBitmap(dstMap);
        }
    }

    private void setupLabels() {
        // Rebuilt from categories on each successful reply, with each label showing the category
        // name.
        labels_view.setLabels(categories, new LabelsView.LabelTextProvider<LibraryCategoryAll>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LibraryCategoryAll data) {
                return data.getName();
            }
        });
        labels_view.setOnLabelClickListener(new LabelsView.OnLabelClickListener<LibraryCategoryAll>() {
            @Override
            public void onLabelClick(TextView label, LibraryCategoryAll data, int position) {
                // Only the last clicked category is kept.
                selectedCategory = data;
            }
        });
    }

    private void bindListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_file_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadMusicActivity.this, ScanLocalActivity.class);
                startActivity(intent);
            }
        });
        tv_song_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectedBoxPopup popup = new ShowSelectedBoxPopup(UploadMusicActivity.this);
                popup.setItemSelectListener(new ShowSelectedBoxPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, int position, MusicBox selectedBox, String boxId) {
                        // The box id is kept for the upload while its title goes into
                        // tv_song_list, whose text is what the save click checks for emptiness.
                        selectedBoxId = boxId;
                        tv_song_list.setText(selectedBox.getTitle());
                    }
                });
                popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        iv_cover.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View view) {
                if (TextUtils.isEmpty(coverPath)) {
                    // 如果没拍照，就选择拍照
                    SelectedPicPopupWindow popupWindow = new SelectedPicPopupWindow(UploadMusicActivity.this, takePhoto);
                    popupWindow.showAtLocation(iv_cover, Gravity.CENTER, 0, 0);
                } else {
                    // 如果已经有封面, 就进行预览
                    PhotoPreviewDialog previewDialog = new PhotoPreviewDialog(UploadMusicActivity.this);
                    // Decodes the file again at full size each time the cover is tapped.
                    Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                    previewDialog.showImage(bitmap);
                }
            }

            @Override
            public void onClearClick(View view) {
                // 删除封面
                coverPath = null;
            }

        });
        // 点击保存
        bt_save_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set from the price text below; text that is not a whole number is refused there.
                int needCoins = 0;
                // Checks run in this order: name, box text, price, file, then category. The first
                // failure shows a toast and returns, so one tap shows at most one message.
                String musicName = et_music_name.getText().toString().trim();
                String songList = tv_song_list.getText().toString().trim(); // 上传到的歌手专辑
                String strMoney = et_money.getText().toString().trim(); // 音乐售价
                String musicIntro = et_intro.getText().toString().trim();
                if (TextUtils.isEmpty(musicName)) {
                    ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "名称不能为空!");
                    return;
                } else if (TextUtils.isEmpty(songList)) {
                    ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "歌手不能为空!");
                    return;
                } else if (TextUtils.isEmpty(strMoney)) {
                    ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "金币不能为空!");
                    return;
                } else {
                    try {
                        needCoins = Integer.parseInt(strMoney);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "请输入正确的金币");
                        return;
                    }
                    // Accepts up to 99; more than 99 is rejected.
                    if (needCoins > 99) {
                        ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "最高金币不能超过99");
                        return;
                    } else if (strMoney.startsWith("0")) {
                        ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "请输入正确的金币");
                        return;
                    }
                }
                String songPath = tv_file_path.getText().toString().trim(); // 音乐文件的路径
                if (TextUtils.isEmpty(songPath)) {
                    ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "音乐文件不能为空");
                    return;
                }
                String coverBase64 = "";
                if (!TextUtils.isEmpty(coverPath)) {
                    // Builds a data URI from the fixed JPEG prefix and the encoded file. With no
                    // cover, coverBase64 stays empty.
                    coverBase64 = "data:image/jpeg" + ";base64," + Base64Encoder.encodeFileToBase64(coverPath, null, null);
                }
                if (selectedCategory == null) {
                    ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "未选择歌单");
                    return;
                }
                ToastUtil.instance.showMessageInContext(UploadMusicActivity.this, "已添加到后台上传");
                // The price is sent as the checked text strMoney, not as the parsed needCoins.
                MusicApi.getInstance().uploadFile(songPath, coverBase64, selectedCategory.getId(), selectedBoxId, musicName, strMoney, musicIntro);
                // Closes the screen as the back button does; the upload goes on without it.
                finish();
            }
        });
    }

    private void initLoadView() {
        // Shown from start until the first category reply hides it.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(this, new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // A tap while a request is running is ignored, so retries cannot stack.
                if (!loading) requestCategories();
            }
        });
    }

    private void requestCategories() {
        // Set before the request so retry taps during it are ignored. The tag lets the event
        // handlers match the reply.
        loading = true;
        MusicApi.getInstance().loadLibraryCategory(tagClass, 1);
    }

}
