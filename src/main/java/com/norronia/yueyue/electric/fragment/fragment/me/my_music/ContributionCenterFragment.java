/*
 * Lets the user fill in a music contribution form and hands it to MusicApi for upload. The form
 * covers a title, a song list, a local music file, an intro, a coin price, an optional cover image
 * and one category label. On view creation the fragment binds its views, registers with EventBus,
 * shows a loading view and requests categories under its own simple class name as tag; category
 * replies are acted on only when they carry that tag. Cover pictures come through TakePhoto, and
 * the fragment forwards its lifecycle, activity result and permission callbacks to it.
 * selectedBoxId, selectedCategory and picPath are set by the pickers and read when the upload
 * button runs its checks.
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
import com.norronia.yueyue.electric.activity.UserAgentActivity;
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

public class ContributionCenterFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    View rootView;

    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;

    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.tv_contribution_rule)
    TextView tv_contribution_rule;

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
     * Request tag passed to loadLibraryCategory and cancelByTag, and compared with each category
     * event's tag class so only replies to this screen's requests are handled.
     */
    String tag = ContributionCenterFragment.class.getSimpleName();

    /**
     * Labels shown in labels_view; cleared and refilled on each successful category event.
     */
    List<LibraryCategoryAll> categories = new ArrayList<>();

    private TakePhoto takePhoto;
    /**
     * Set by invoke when a TakePhoto action has to wait for a permission, then handed back in
     * onRequestPermissionsResult so the action can continue.
     */
    private InvokeParam pendingInvokeParam;
    /**
     * Song list id from the popup; stays null if none is chosen and is passed to the upload as is.
     */
    private String selectedBoxId;
    /**
     * Label the user last tapped; the upload does not start while this is null.
     */
    private LibraryCategoryAll selectedCategory;
    /**
     * Local path of the chosen cover. Empty or null means no cover, and both the cover click and
     * the upload test it with TextUtils.isEmpty.
     */
    private String picPath = "";


    private void initTitle(){
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("投稿条件检测");
    }

    /**
     * Builds the TakePhoto instance on first use, wrapped by TakePhotoInvocationHandler with this
     * fragment as its InvokeListener. onCreate calls this first, so the cover popup later receives
     * a non-null takePhoto field.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_contribution_center, null, false);
        ButterKnife.bind(this, rootView);
        // Registration comes before requestCategories, so the reply event finds a subscriber.
        EventBusHelper.register(this);
        initTitle();
        initLoadView();
        initListeners();
        requestCategories();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling by tag stops pending category requests, and unregistering stops events that
        // would touch views already unbound.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(tag);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCate(EventLibraryCate event) {
        // Replies from requests made under another tag return early; a matching reply hides the
        // loading view and rebuilds the labels.
        String eventTag = event.getTagClass();
        if (!tag.equals(eventTag)) {
            return;
        }
        categories.clear();
        categories.addAll(event.getCate());
        load_view.setVisibility(View.GONE);
        initLabels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCateIOE(EventLibraryCateIOE event) {
        String eventTag = event.getTagClass();
        if (!tag.equals(eventTag)) {
            return;
        }
        // Clearing loading lets the retry callback in initLoadView send a new request while the
        // load view shows its failed state.
        loading = false;
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadMusic(EventUploadMusic event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadMusicIOE(EventUploadMusicIOE event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedLocalMusic(EventSelectedLocalMusic event) {
        // Not filtered by tag: any selected local music event fills tv_file_path, whose text later
        // becomes the upload's file path.
        LocalMusic localMusic = event.getLocalMusic();
        tv_file_path.setText(localMusic.getUrl());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library turns the raw grant results into a permission type, then resumes or drops
        // the action stored by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this.getActivity(), type, pendingInvokeParam, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used. Example: picking three images keeps the first one's
        // original path in picPath. The bitmap is decoded from that path and given corners rounded
        // by the px_10 dimension, and enlarge-on-click is turned off, so taps go to onImageClick.
        ArrayList<TImage> images = result.getImages();
        if(images != null && images.size() > 0){
            TImage tImage = images.get(0);
            picPath = tImage.getOriginalPath();
            iv_cover.setClickEnlarge(false);
            float border = getResources().getDimension(R.dimen.px_10);
            Bitmap bitmap = BitmapUtils.getRoundedCornerBitmap(BitmapFactory.decodeFile(picPath), border);
            iv_cover.setImageBitmap(bitmap);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private void initLabels(){
        // Each label shows its category's name. Tapping a label records its category, the only
        // place selectedCategory is assigned.
        labels_view.setLabels(categories, (label, position, category) -> category.getName());
        labels_view.setOnLabelClickListener((LabelsView.OnLabelClickListener<LibraryCategoryAll>) (label, category, position) -> selectedCategory = category);
    }

    private void initListeners(){
        // Back posts EventCloseMainSliding instead of popping a back stack.
        iv_back_local.setOnClickListener(view -> {
            EventBus.getDefault().post(new EventCloseMainSliding());
        });
        tv_contribution_rule.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), UserAgentActivity.class);
            // Opens UserAgentActivity with type "5" and status 0 as extras.
            intent.putExtra("type", "5");
            intent.putExtra("status", 0);
            startActivity(intent);
        });
        tv_file_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked file comes back later as an EventSelectedLocalMusic, handled by
                // onEventSelectedLocalMusic.
                Intent intent = new Intent(getActivity(), ScanLocalActivity.class);
                startActivity(intent);
            }
        });
        tv_song_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup hands over both the chosen MusicBox and its id; the id is kept for the
                // upload and the box title is shown in tv_song_list.
                final ShowSelectedBoxPopup selectedBoxPopup = new ShowSelectedBoxPopup(getActivity());
                selectedBoxPopup.setItemSelectListener(new ShowSelectedBoxPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View v, int pos, MusicBox item, String selectedBoxId) {
                        ContributionCenterFragment.this.selectedBoxId = selectedBoxId;
                        tv_song_list.setText(item.getTitle());
                    }
                });
                selectedBoxPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        iv_cover.setListener(new PhotoSelectedView.PhotoClickListener() {
            @Override
            public void onImageClick(View v) {
                // With no cover yet, this opens the picker popup with the TakePhoto instance; with
                // a cover, it decodes the file again and shows it in a preview dialog.
                if(TextUtils.isEmpty(picPath)){
                    SelectedPicPopupWindow selectedPopupWindow = new SelectedPicPopupWindow(getActivity(), takePhoto);
                    selectedPopupWindow.showAtLocation(iv_cover, Gravity.CENTER, 0, 0);
                }else{
                    PhotoPreviewDialog photoPreviewDialog = new PhotoPreviewDialog(getActivity());
                    Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                    photoPreviewDialog.showImage(bitmap);
                }
            }

            @Override
            public void onClearClick(View v) {
                // Clearing only resets the path, so the next tap opens the picker and the upload
                // sends no cover.
                picPath = null;
            }
        });
        bt_save_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a toast: title,
                // tv_song_list text, coins, file path, then category.
                String musicTitle = et_music_name.getText().toString().trim();
                String composer = tv_song_list.getText().toString().trim();
                String money = et_money.getText().toString().trim();
                String intro = et_intro.getText().toString().trim();
                if(TextUtils.isEmpty(musicTitle)){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "名称不能为空!");
                    return;
                }
                if(TextUtils.isEmpty(composer)){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "歌手不能为空!");
                    return;
                }
                if(TextUtils.isEmpty(money)){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "金币不能为空!");
                    return;
                }
                // Non-numeric text is rejected here. Any input that is not positive or starts
                // with "0" is rejected next, so "0", "05" and "-5" all fail.
                int num = 0;
                try {
                    num = Integer.parseInt(money);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "请输入正确的金币");
                    return;
                }
                // 99 itself is accepted, so the accepted range is 1 to 99. Example: "99" passes,
                // "100" fails.
                if(num > 99){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "最高金币不能超过99");
                    return;
                }
                if(num <= 0 || money.startsWith("0")){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "请输入正确的金币");
                    return;
                }
                String filePath = tv_file_path.getText().toString().trim();
                if(TextUtils.isEmpty(filePath)){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "音乐文件不能为空");
                    return;
                }
                // The cover is optional. Without one, coverData stays an empty string; with one,
                // the file's Base64 text gets the prefix "data:image/jpeg;base64,".
                String coverData ="";
                if(!TextUtils.isEmpty(picPath)){
                    coverData = Base64Encoder.encodeFile(picPath, null, null);
                    coverData = "data:image/jpeg;base64," + coverData;
                }

                // This check runs after the cover is encoded, so a missing category is reported
                // only once every earlier field has passed.
                if(null == selectedCategory){
                    ToastUtil.Toast2.showMessageInContext(getActivity(), "未选择歌单");
                    return;
                }
                // The toast appears before uploadFile is called. The coins go over as the checked
                // string money, not as num.
                ToastUtil.Toast2.showMessageInContext(getActivity(), "已添加到后台上传");
                MusicApi.getInstance().uploadFile(
                        filePath,
                        coverData,
                        selectedCategory.getId(),
                        selectedBoxId,
                        musicTitle,
                        money,
                        intro
                );
                // Closes the sliding panel once the upload has been handed off.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
    }

    /**
     * Keeps requests from overlapping: requestCategories sets it, and in this class only the
     * failure event clears it.
     */
    boolean loading = false;
    private void initLoadView(){
        load_view.setVisibility(View.VISIBLE);
        // The retry callback sends a new request only when none is marked as in flight.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if (!loading) {
                    requestCategories();
                }
            }
        });
    }


    /** 请求分类数据 */
    private void requestCategories() {
        // Passes 3 along with the tag; the reply comes back as an EventLibraryCate or
        // EventLibraryCateIOE carrying that tag.
        loading = true;
        MusicApi.getInstance().loadLibraryCategory(tag, 3);
    }

    /**
     * A press inside labels_view posts EventMainSlidingEnable(0) and returns false without calling
     * super. Any other press posts it with 1 and falls through to super, and other actions go
     * straight to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if(KeyboardUtil.isTouchInView(ev, labels_view)){
                EventBus.getDefault().post(new EventMainSlidingEnable(0));
                return false;
            }else{
                EventBus.getDefault().post(new EventMainSlidingEnable(1));
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes back; sliding is driven by the EventMainSlidingEnable events.
        return false;
    }
}
