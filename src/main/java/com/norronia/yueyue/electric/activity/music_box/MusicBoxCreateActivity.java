/*
 * Lets the user create a new song list, or edit an existing one, with a name, an intro, one
 * category label and an optional cover image. Edit mode applies when a sticky EventSetEditBox has
 * set musicBox before setupViews runs; otherwise the screen creates. onCreate requests the
 * categories, and later EventBus events do the rest: a category reply fills the labels, and create
 * or edit success and failure events close the screen or show a toast. The cover comes from the
 * TakePhoto library, and the activity forwards its lifecycle and permission callbacks to it.
 */
package com.norronia.yueyue.electric.activity.music_box;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCate;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventEditMusicBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventEditMusicBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxAdd;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxAddIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventSetEditBox;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.util.NameValidator;
import com.norronia.yueyue.electric.util.bitmap.BitmapUtils;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.LabelsView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.image.PhotoPreviewDialog;
import com.norronia.yueyue.electric.widget.image.PhotoSelectedView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.popup.SelectedPicPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 新建音乐单页面
 */
public class MusicBoxCreateActivity extends BaseSwipeNoFragmentActivity
        implements TakePhoto.TakeResultListener, InvokeListener {
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_title_view_right)
    TextView tv_title_view_right;
    @Bind(R.id.iv_cover)
    PhotoSelectedView iv_cover;
    @Bind(R.id.labels_view)
    LabelsView labels_view;
    @Bind(R.id.et_music_box_name)
    EditText et_music_box_name;
    @Bind(R.id.et_music_box_intro)
    EditText et_music_box_intro;
    @Bind(R.id.iv_clear1)
    ImageView iv_clear1;
    @Bind(R.id.tv_cover)
    TextView tv_cover;
    @Bind(R.id.iv_back_local)
    View iv_back_local;


    /**
     * coverPath holds the image being shown: the remote path in edit mode, or the local file after
     * a pick. While it is null, tapping the cover opens the picker instead of a preview.
     */
    String coverPath, title, intro;
    /**
     * A non-null value means edit mode. It is set only by the sticky EventSetEditBox handler.
     */
    MusicBox musicBox;
    private TakePhoto takePhoto;

    /**
     * Kept when a permission check answers WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * The category whose label was last clicked, or the one matching musicBox in edit mode. Null
     * sends a null category id to the server.
     */
    LibraryCategoryAll selectedCategory;
    /**
     * Sent as the tag with the category request and compared with each category event, so replies
     * meant for other screens are ignored.
     */
    private String simpleName;
    /**
     * Local file of a newly picked image, which is the only source that gets Base64-encoded on
     * save. It starts empty, so an edit that keeps the old cover has no local file to send.
     * onClearClick sets it to null.
     */
    private String originalCoverPath = "";
    private ArrayList<LibraryCategoryAll> categories = new ArrayList<>();

    /**
     * Runs each time a category list arrives. It shows each category's name as a label, records
     * clicks in selectedCategory, and in edit mode preselects the label whose id equals
     * musicBox.getCate_id().
     */
    private void setupLabels() {
        labels_view.setLabels(categories, (label, position, data) -> data.getName());
        labels_view.setOnLabelClickListener(
                (LabelsView.OnLabelClickListener<LibraryCategoryAll>) (label, data, position) -> selectedCategory = data);

        // The musicBox check in the loop condition skips preselection in create mode. The return
        // stops at the first matching id, so only one label is ever selected.
        for (int i = 0; musicBox != null && i < categories.size(); i++) {
            LibraryCategoryAll category = categories.get(i);
            if (TextUtils.equals(category.getId(), musicBox.getCate_id())) {
                labels_view.setSelects(new int[]{i});
                selectedCategory = category;
                return;
            }
        }
    }


    private void setupListeners() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the root layout or the name row hides the keyboard.
        findViewById(R.id.activity_create_music_box).setOnClickListener(
                view -> KeyboardUtil.hideKeyboard(MusicBoxCreateActivity.this, et_music_box_name));
        findViewById(R.id.ll_music_box_name).setOnClickListener(
                view -> KeyboardUtil.hideKeyboard(MusicBoxCreateActivity.this, et_music_box_name));


        tv_title_view_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(MusicBoxCreateActivity.this, et_music_box_name);
                // Trimming makes a name made only of spaces count as empty.
                title = et_music_box_name.getText().toString().trim();
                intro = et_music_box_intro.getText().toString().trim();
                // An empty intro is replaced by a default text before the comparison and the
                // request, so an edit compares the stored intro with that default.
                if (TextUtils.isEmpty(intro)) {
                    intro = "暂无任何介绍";
                }

                // In edit mode, nothing is sent when all fields match: the screen closes with
                // result code 100. The category counts as unchanged if none was clicked or its id
                // matches. Picking an image sets coverPath to a local file, which differs from
                // musicBox.getPath(), so a new cover always counts as a change.
                if (musicBox != null) {    // 编辑
                    if (TextUtils.equals(coverPath, musicBox.getPath())
                            && TextUtils.equals(title, musicBox.getTitle())
                            && TextUtils.equals(intro, musicBox.getIntro())
                            && (selectedCategory == null
                            || TextUtils.equals(selectedCategory.getId(), musicBox.getCate_id()))) {
                        MusicBoxCreateActivity.this.setResult(100);
                        finish();
                    } else if (TextUtils.isEmpty(title)) {
                        ToastUtil.INSTANCE.showWithDuration(
                                MusicBoxCreateActivity.this, "歌单名不能为空", Toast.LENGTH_SHORT);
                    } else if (!NameValidator.isValid(title)) {
                        ToastUtil.INSTANCE.showWithDuration(
                                MusicBoxCreateActivity.this, "歌单名不能含有特殊字符", Toast.LENGTH_SHORT);
                    } else {
                        // An empty encoding becomes null, so no image is sent. Otherwise the
                        // Base64 text gets a JPEG data-URI prefix, for example "abc" becomes
                        // "data:image/jpeg;base64,abc".
                        String base64 = Base64Encoder.encodeFile(originalCoverPath, null, null);
                        if (TextUtils.isEmpty(base64)) {
                            base64 = null;
                        } else {
                            base64 = "data:image/jpeg;base64," + base64;
                        }
                        // The dialog stays up until an edit success or failure event dismisses it.
                        LoadingDialog.showLoading(
                                MusicBoxCreateActivity.this, "正在处理..", 1);
                        MusicApi.getInstance().editMusicBox(
                                title,
                                selectedCategory == null ? null : selectedCategory.getId(),
                                intro,
                                base64,
                                musicBox.getId());
                    }

                } else {        // 新增
                    // The name is validated when creating; edits apply the same checks before
                    // sending.
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.INSTANCE.showWithDuration(
                                MusicBoxCreateActivity.this, "歌单名不能为空", Toast.LENGTH_SHORT);
                    } else if (!NameValidator.isValid(title)) {
                        ToastUtil.INSTANCE.showWithDuration(
                                MusicBoxCreateActivity.this, "歌单名不能含有特殊字符", Toast.LENGTH_SHORT);
                    } else {
                        String base64;

                        // When no picture was picked, or the pick was cleared, the path is empty
                        // or null and encoding is skipped.
                        if (TextUtils.isEmpty(originalCoverPath)) {
                            base64 = "";
                        } else {
                            base64 = Base64Encoder.encodeFile(originalCoverPath, null, null);
                        }

                        if (TextUtils.isEmpty(base64)) {
                            base64 = null;
                        } else {
                            base64 = "data:image/jpeg;base64," + base64;
                        }
                        // The dialog stays until onEventMusicBoxAdd or onEventMusicBoxAddIOE
                        // dismisses it.
                        LoadingDialog.showLoading(MusicBoxCreateActivity.this, "正在创建..", 1);
                        MusicApi.getInstance().createMusicBox(
                                title,
                                selectedCategory == null ? null : selectedCategory.getId(),
                                intro,
                                base64);
                    }

                }
            }
        });

        iv_cover.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View v) {
                KeyboardUtil.hideKeyboard(MusicBoxCreateActivity.this, et_music_box_name);
                // Without a cover, this opens the picker popup using the takePhoto field, which
                // getTakePhoto filled in onCreate. With a cover, the image is loaded as a bitmap
                // and shown in the preview dialog once it is ready. Returning false lets Glide
                // continue its default handling.
                if (coverPath == null) {
                    SelectedPicPopupWindow popupWindow = new SelectedPicPopupWindow(
                            MusicBoxCreateActivity.this, takePhoto);
                    popupWindow.showAtLocation(iv_cover, Gravity.CENTER, 0, 0);
                } else {
                    PhotoPreviewDialog dialog = new PhotoPreviewDialog(MusicBoxCreateActivity.this);
                    Glide.with(MusicBoxCreateActivity.this).asBitmap().load(coverPath)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    dialog.showImage(resource);
                                    return false;
                                }
                            }).preload();
                }
            }

            @Override
            public void onClearClick(View v) {
                // Clearing both paths makes the next tap open the picker and makes saving send no
                // image. In edit mode, a null coverPath no longer equals the stored path, so
                // saving sends an edit request.
                originalCoverPath = null;
                coverPath = null;
            }
        });

        et_music_box_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the name field has text.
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
                et_music_box_name.getText().clear();//清空输入框
                iv_clear1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every way of closing the screen goes through here, so each one uses the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.dialog_exit);
    }

    /**
     * Creates the TakePhoto instance lazily and bound to this activity, which acts as both result
     * listener and InvokeListener. Later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used. Both paths take its original local file, and the decoded
        // bitmap is shown with corners rounded by the size_6 dimension.
        ArrayList<TImage> list = result.getImages();
        if (list != null && list.size() > 0) {
            coverPath = originalCoverPath = list.get(0).getOriginalPath();
            iv_cover.setClickEnlarge(false);
            Bitmap mainBitmap = BitmapFactory.decodeFile(coverPath);
            Bitmap circleBitmap = BitmapUtils.roundCorners(mainBitmap,
                    getResources().getDimension(R.dimen.size_6));
            iv_cover.setImageBitmap(circleBitmap);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // No action to take
    }

    @Override
    public void takeCancel() {
        // No action to take
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see the result first, so it can finish a pick or crop it started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto restores its saved state, and so the takePhoto
        // field exists before any listener uses it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        simpleName = MusicBoxCreateActivity.class.getSimpleName();
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_create_music_box);
        ButterKnife.bind(this);
        // Registering before setupViews lets a sticky EventSetEditBox set musicBox first, if it is
        // delivered during registration. That decides whether the screen opens in edit mode.
        EventBusHelper.register(this);

        MusicApi.getInstance().loadLibraryCategory(simpleName, 3);
        setupViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and stops receiving events before the activity is destroyed.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * A real edit returns RESULT_OK, while closing with no changes returns 100, so the caller can
     * tell the two apart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditMusicBox(EventEditMusicBox event) {
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showMessageInContext(this, "编辑成功");
        MusicBoxCreateActivity.this.setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditMusicBoxIOE(EventEditMusicBoxIOE event) {
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showMessageInContext(this, "编辑失败");
    }

    /**
     * Replies for other screens are skipped. Clearing before adding replaces the list, so a
     * repeated reply does not duplicate labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCate(EventLibraryCate event) {
        String tagClass = event.getTagClass();
        if (!simpleName.equals(tagClass)) {
            return;
        }
        categories.clear();
        categories.addAll(event.getCate());
        setupLabels();
    }

    /**
     * Only the tag check runs. A failed category load leaves the labels as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCateIOE(EventLibraryCateIOE event) {
        String tagClass = event.getTagClass();
        if (!simpleName.equals(tagClass)) {
            return;
        }
    }

    /**
     * Refreshes the user data before closing after a successful create.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxAdd(EventMusicBoxAdd event) {
        UserManager.getInstance().refresh();

        ToastUtil.INSTANCE.showMessageInContext(this, "创建成功");
        LoadingDialog.dismissLoading();
        MusicBoxCreateActivity.this.setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxAddIOE(EventMusicBoxAddIOE event) {
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.showWithDuration(
                this, "创建失败!", Toast.LENGTH_SHORT);
    }

    /**
     * The sticky event is removed after it is read, so a later opening of this screen does not
     * reuse the same box and start in edit mode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSetEditBox(EventSetEditBox event) {
        musicBox = event.getMusicBox();
        EventBus.getDefault().removeStickyEvent(EventSetEditBox.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager
                .handlePermissionsResult(
                        this,
                        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
                        invokeParam,
                        this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets TakePhoto save its state into the bundle that onCreate later restores.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the create-mode title first. In edit mode it switches the title and fills the fields
     * and cover from musicBox.
     */
    private void setupViews() {
        tv_title_view_name.setText("新建歌单");
        tv_title_view_right.setText("保存");
        tv_title_view_right.setVisibility(View.VISIBLE);

        if (musicBox != null) {
            coverPath = musicBox.getPath();
            title = musicBox.getTitle();
            intro = musicBox.getIntro();
            tv_title_view_name.setText("编辑歌单");
            tv_title_view_right.setText("保存");
            et_music_box_name.setText(title);
            et_music_box_intro.setText(intro);

            RequestManager manager = Glide.with(this);
            // Default rounded-corner options are set before the bitmap request is built from this
            // manager.
            manager.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
            RequestBuilder<Bitmap> builder = manager.asBitmap();
            builder.load(coverPath);
            builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // If the old cover fails to load, coverPath is cleared, so a tap on the cover
                    // opens the picker instead of an empty preview.
                    MusicBoxCreateActivity.this.coverPath = null;
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    iv_cover.setImageBitmap(resource);
                    return false;
                }
            });
            builder.preload();

        }
    }
}
