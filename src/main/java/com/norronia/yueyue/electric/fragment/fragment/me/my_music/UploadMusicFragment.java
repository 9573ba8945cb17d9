/*
 * Runs a screen that collects a music file, title, song list, price, intro, optional cover and
 * category, and then starts an upload. onCreateView binds the views, registers for bus events,
 * shows a loading view and requests the category list under tagClass. Category events carrying
 * that tag fill the label list, while failure events show a retry state. The selected file path,
 * box id, category and cover path are kept in fields until the save button checks them in turn and
 * passes them to MusicApi.uploadFile.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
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
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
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
 * TakeResultListener supplies the takeSuccess, takeFail and takeCancel callbacks for cover photos.
 * InvokeListener lets the photo library ask this fragment for permission through invoke.
 */
public class UploadMusicFragment extends BaseFragment implements TakePhoto.TakeResultListener,InvokeListener {
    View rootView;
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
     * The same tag labels the category request, filters the category reply events and cancels
     * pending requests in onDestroyView.
     */
    String tagClass = UploadMusicFragment.class.getSimpleName();
    /**
     * The list object is kept and refilled, so labels_view always shows the latest reply.
     */
    List<LibraryCategoryAll> categories = new ArrayList<>();
    /**
     * Stays null until a box is picked in the popup and is passed to the upload as it is.
     */
    private String selectedBoxId;
    /**
     * Stays null until a label is tapped, and save refuses to continue while it is null.
     */
    private LibraryCategoryAll selectedCategory;//选中分类

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.upload_music_fragment, null, false);
        // Binding must come before the init calls below, because each of them uses bound views.
        ButterKnife.bind(this,rootView);
        // Registration happens before loadCategories so the reply handlers exist by the time the
        // request is sent.
        EventBusHelper.register(this);
        initTitle();
        initLoadView();
        initListeners();
        loadCategories();
        return rootView;
    }

    private void initTitle(){
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("上传音乐");
    }

    @Override
    public void onDestroyView() {
        // Views are released and events stopped together, so no late reply reaches a handler whose
        // views are now null.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tagClass);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCate(EventLibraryCate eventLibraryCate) {
        // This local shadows the field, so the comparison uses this.tagClass.
        String tagClass = eventLibraryCate.getTagClass();
        if (this.tagClass.equals(tagClass)) {
            categories.clear();
            categories.addAll(eventLibraryCate.getCate());
            // The loading view is hidden only once categories have arrived.
            load_view.setVisibility(View.GONE);
            initLabels();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCateIOE(EventLibraryCateIOE eventLibraryCateIOE) {
        String tagClass = eventLibraryCateIOE.getTagClass();
        if (this.tagClass.equals(tagClass)) {
            // Clearing the flag is what lets the retry button in load_view send a new request.
            loading = false;
            load_view.setVisibility(View.VISIBLE);
            load_view.setLoadFailed(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadMusic(EventUploadMusic eventUploadMusic){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadMusicIOE(EventUploadMusicIOE eventUploadMusicIOE){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedLocalMusic(EventSelectedLocalMusic eventSelectedLocalMusic){
        LocalMusic localMusic = eventSelectedLocalMusic.getLocalMusic();
        // This text is the only source of the file path that save uploads.
        tv_file_path.setText(localMusic.getUrl());
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * The instance is created lazily. onCreate calls this first, so the takePhoto field used
     * directly by the cover listener is already set.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 获取权限
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap
                .of(this), invokeParam.getMethod());
        // On WAIT the request is remembered so onRequestPermissionsResult can hand it to
        // handlePermissionsResult once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the camera or gallery are forwarded so the library can end in takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before onCreateView, which guarantees that takePhoto is non-null before the
        // listeners are set.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets the library restore its pending state if the fragment is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();

        // Only the first image is used, and its original path becomes coverPath, which save later
        // encodes.
        if (images != null && images.size() > 0) {
            coverPath = images.get(0).getOriginalPath();
            iv_cover.setClickEnlarge(false);
            // The full file is decoded and then scaled to the small_icon dimension just for
            // display.
            Bitmap temp = BitmapFactory.decodeFile(coverPath);
            Bitmap bitmap = BitmapUtils.scale(temp, getResources().getDimension(R.dimen.small_icon));
            iv_cover.setImageBitmap(bitmap);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private void initLabels() {
        // 初始化标签数据源
        labels_view.setLabels(categories, new LabelsView.LabelTextProvider<LibraryCategoryAll>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LibraryCategoryAll data) {
                // Each label shows the category name.
                return data.getName();
            }
        });
        labels_view.setOnLabelClickListener(new LabelsView.OnLabelClickListener<LibraryCategoryAll>() {
            @Override
            public void onLabelClick(TextView label, LibraryCategoryAll data, int position) {
                // The last label tapped wins, and its id is sent on save.
                selectedCategory = data;
            }
        });

    }

    /**
     * Starts empty and becomes null when cleared. TextUtils.isEmpty treats both the same, so both
     * mean there is no cover.
     */
    private String coverPath="";

    private void initListeners(){

        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon asks the main screen to close its sliding panel instead of popping
                // this fragment.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
        tv_file_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScanLocalActivity.class);
                startActivity(intent);
            }
        });
        tv_song_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出box选择框
                ShowSelectedBoxPopup showSelectedBoxPopup = new ShowSelectedBoxPopup(getActivity());
                showSelectedBoxPopup.setItemSelectListener(new ShowSelectedBoxPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, int position, MusicBox musicBox, String boxId) {
                        // The id is kept for the upload, while the title shown here is what save
                        // checks as the non-empty song list.
                        selectedBoxId = boxId;
                        tv_song_list.setText(musicBox.getTitle());
                    }
                });
                showSelectedBoxPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        iv_cover.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View view) {
                // An empty path opens the picker, and an existing cover opens a preview decoded
                // from the same file.
                if (TextUtils.isEmpty(coverPath)) {
                    new SelectedPicPopupWindow(getActivity(), takePhoto).showAtLocation(iv_cover, Gravity.CENTER, 0, 0);
                }else {
                    new PhotoPreviewDialog(getActivity()).showImage(BitmapFactory.decodeFile(coverPath));
                }
            }

            @Override
            public void onClearClick(View view) {
                coverPath = null;
            }
        });

        //保存
        bt_save_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order and stop at the first failure: name, song list,
                // price present, price parses, price at most 99, no leading zero, file chosen,
                // then category.
                String name = et_music_name.getText().toString().trim();
                String song_list = tv_song_list.getText().toString().trim();
                String price = et_money.getText().toString().trim();
                String intro = et_intro.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.Toast2.show(getActivity(), "名称不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(song_list)) {
                    ToastUtil.Toast2.show(getActivity(), "歌手不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.Toast2.show(getActivity(), "金币不能为空!");
                    return;
                }
                // Text that fails to parse is rejected before the range check.
                int du = 0;
                try {
                    du = Integer.parseInt(price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.Toast2.show(getActivity(), "请输入正确的金币");
                    return;
                }
                // Accepts up to 99 coins; above 99 is rejected.
                if (du > 99) {
                    ToastUtil.Toast2.show(getActivity(), "最高金币不能超过99");
                    return;
                }
                // This catches values the parse accepts, for example "0" parses to 0 and passes
                // the range check but is rejected here, and "05" is rejected the same way.
                if (price.startsWith("0")) {
                    ToastUtil.Toast2.show(getActivity(), "请输入正确的金币");
                    return;
                }
                final String selectedFile = tv_file_path.getText().toString().trim();
                if (TextUtils.isEmpty(selectedFile)) {
                    ToastUtil.Toast2.show(getActivity(), "音乐文件不能为空");
                    return;
                }

                String base64coverPath = "";
                if (!TextUtils.isEmpty(coverPath)) {
                    // The cover is optional, so with no path an empty string is sent in place of a
                    // data URI.
                    base64coverPath = "data:image/jpeg;base64," + Base64Encoder.encode(coverPath, null, null);
                }

                if (selectedCategory == null) {
                    ToastUtil.Toast2.show(getActivity(), "未选择歌单");
                    return;
                }

                // The toast and the close event both follow the call directly, without waiting for
                // any upload result.
                ToastUtil.Toast2.show(getActivity(), "已添加到后台上传");
                // Price goes out as the trimmed text, not the parsed int.
                MusicApi.getInstance().uploadFile(selectedFile, base64coverPath, selectedCategory.getId(), selectedBoxId, name, price, intro);
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
    }

    /**
     * Set by loadCategories and cleared only by the failure event, so retry sends no second
     * request while one is in flight.
     */
    boolean loading;

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // The retry callback runs only after a failure has shown the retry state.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    loadCategories();
                }
            }
        });
    }

    private void loadCategories(){
        loading = true;
        MusicApi.getInstance().loadLibraryCategory(tagClass,1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The decision is made only on ACTION_DOWN: a press inside labels_view posts 0 and returns
        // false without calling super, and any other press posts 1.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按在标签区域时禁用侧滑
            if (KeyboardUtil.isTouchInView(ev, labels_view)) {
                EventBus.getDefault().post(new EventMainSlidingEnable(0));
                return false;
            }
            EventBus.getDefault().post(new EventMainSlidingEnable(1));
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
