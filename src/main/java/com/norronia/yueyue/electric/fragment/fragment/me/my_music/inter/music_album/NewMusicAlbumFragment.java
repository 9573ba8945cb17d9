/*
 * Shows a form for creating a music album: two horizontal pick lists, text fields for name,
 * singer, company and intro, and a cover image chosen through TakePhoto. Categories come from a
 * tagged server request whose answer arrives as an EventBus event, while album names come from a
 * string array. Both lists are built when the category result arrives, and only then is the
 * loading view hidden. Saving checks every field, encodes the cover file as a base64 data URL and
 * calls the add-album API, and the result event closes the dialog and shows a toast.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventMainSlidingEnable;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCate;
import com.norronia.yueyue.electric.entity.event_bus.library.EventLibraryCateIOE;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventAddMusicAlbum;
import com.norronia.yueyue.electric.entity.event_bus.my_music.music_album.EventAddMusicAlbumIOE;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.entity.normal_entity.my_music.MyMusicAlbumAll;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.keyboard.KeyboardUtil;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.popup.SelectedPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增专辑:选择分类,专辑名,封面,专辑描述,保存上传
 */
public class NewMusicAlbumFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Key for both EventBus filtering and request cancelling; every handler below drops events
     * whose tagClass differs, so answers meant for other screens are ignored.
     */
    String tag = NewMusicAlbumFragment.class.getSimpleName();

    @Bind(R.id.rv_category_cate)
    RecyclerView rv_category_cate;
    @Bind(R.id.rv_category_cate2)
    RecyclerView rv_category_cate2;

    @Bind(R.id.et_music_name)
    EditText et_music_name;

    @Bind(R.id.et_singer_name)
    EditText et_singer_name;

    @Bind(R.id.et_company)
    EditText et_company;

    @Bind(R.id.et_intro)
    EditText et_intro;

    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.tv_selector_cover)
    TextView tv_selector_cover;

    @Bind(R.id.bt_save_upload)
    Button bt_save_upload;

    View rootView;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Set to true before each category request and cleared in the failure handler; retry and
     * visibility reloads check it so they do not start a second request.
     */
    boolean loading;

    /**
     * Selected position in cateList; it starts at 0, so the first category is used on save unless
     * the user taps another.
     */
    int cateIndex;
    List<LibraryCategoryAll> cateList = new ArrayList<>();
    LibraryMultiAdapter cateAdapter;

    /**
     * Selected position in albumList, whose entry name is sent as the album on save.
     */
    int cateIndex2;
    List<MyMusicAlbumAll> albumList = new ArrayList<>();
    LibraryMultiAdapter cateAdapter2;


    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Stays empty until takeSuccess sets it, and save refuses to upload while it is empty.
     */
    private String coverPath = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me_my_music_inter_music_album_new, null, false);
        // Must run before the setup calls below, which all read the bound fields.
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);

        setupLoadView();
        setupClickListeners();
        // Fills albumList before any category answer can arrive, so the second list has data when
        // setupCate2Adapter first builds it.
        loadDefaultAlbums();
        requestCategories();
        return rootView;
    }

    private void setupLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Ignores retry taps while a category request is still running.
                if (!loading) requestCategories();
            }
        });
    }

    private void setupCateAdapter() {
        // The adapter is built once per view. Later results only refresh it, because cateList is the same
        // list object passed to setNewData and is refilled in place.
        if (cateAdapter == null) {
            LinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_category_cate.setLayoutManager(llm);

            cateAdapter = new LibraryMultiAdapter(2131427469);
            // Selection is set before the data so the first drawing already highlights cateIndex.
            cateAdapter.setSelectedPosition(cateIndex);
            cateAdapter.setNewData(cateList);
            setupCateClickListener();
            rv_category_cate.setAdapter(cateAdapter);
        } else {
            cateAdapter.notifyDataSetChanged();
        }
    }

    private void setupCateClickListener() {
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item that is already selected does nothing; any other tap moves the
                // highlight and redraws the whole list.
                if (cateIndex == position) return;

                cateIndex = position;
                cateAdapter.setSelectedPosition(cateIndex);
                cateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupCate2Adapter() {
        if (cateAdapter2 == null) {
            LinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_category_cate2.setLayoutManager(llm);

            cateAdapter2 = new LibraryMultiAdapter(2131427469);
            cateAdapter2.setSelectedPosition(cateIndex2);
            cateAdapter2.setNewData(albumList);
            setupCate2ClickListener();
            rv_category_cate2.setAdapter(cateAdapter2);
        } else {
            cateAdapter2.notifyDataSetChanged();
        }
        // The loading view is hidden only here, after a category result has built both lists.
        load_view.setVisibility(View.GONE);
    }

    private void setupCate2ClickListener() {
        cateAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (cateIndex2 == position) return;

                cateIndex2 = position;
                cateAdapter2.setSelectedPosition(cateIndex2);
                cateAdapter2.notifyDataSetChanged();
            }
        });
    }

    private void setupClickListeners() {
        tv_selector_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the takePhoto field directly; it is already set because onCreate calls
                // getTakePhoto before the view is created.
                SelectedPicPopupWindow menuWindow = new SelectedPicPopupWindow(getActivity(), takePhoto);
                //显示窗口
                menuWindow.showAtLocation(v, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

            }
        });
        bt_save_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so text made only of spaces counts as empty. The checks run
                // in order, and the first empty field shows its toast and stops the save.
                String musicName = et_music_name.getText().toString().trim();
                String singerName = et_singer_name.getText().toString().trim();
                String company = et_company.getText().toString().trim();
                String intro = et_intro.getText().toString().trim();
                if (TextUtils.isEmpty(musicName)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "名称不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(singerName)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "歌手不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "公司不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(intro)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "简介不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(coverPath)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "封面不能为空");
                    return;
                }

                // The file is always given the image/jpeg prefix, so a picked file becomes
                // "data:image/jpeg;base64," followed by its encoded bytes.
                String cover = "data:image/jpeg;base64," + Base64Encoder.encodeFile(coverPath, null, null);
                // The category is sent by its id, but the album is sent by its name from the local
                // array.
                String sortId = cateList.get(cateIndex).getId();
                String album = albumList.get(cateIndex2).getName();

                // Either add-album event closes this dialog.
                LoadingDialog.showLoading(getActivity(), "正在创建..", 1);
                MusicApi.getInstance().addMusicAlbum(musicName, singerName, company, cover, album, intro, sortId, tag);
            }
        });
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in TakePhotoInvocationHandler, which routes TakePhoto calls
            // through invoke below for permission checks; the instance is created once and reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // When the permission check must wait for the user, the call is kept so
        // onRequestPermissionsResult can resume it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera and gallery results to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the call stored by invoke, depending on the permission result.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // TakePhoto keeps its own state in the fragment's bundle so a pending capture can survive
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Creates takePhoto before super.onCreate and therefore before onCreateView.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // Only the first image is used; a null or empty result keeps the previous cover and path.
        if (images != null && images.size() > 0) {
            coverPath = images.get(0).getOriginalPath();

            ViewUtils.loadImage(this, iv_cover, coverPath);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the view exists, so nothing is loaded then. Later,
            // categories are requested only if none are loaded and no request is running.
            if (rootView == null) return;
            if (!loading && cateList.size() == 0) requestCategories();
        }
    }

    private void requestCategories() {
        loading = true;
        MusicApi.getInstance().loadLibraryCategory(tag, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCate(EventLibraryCate event) {
        String tagClass = event.getTagClass();
        if (!tag.equals(tagClass)) return;

        // Refills the same list object in place, because the adapter holds this exact list.
        cateList.clear();
        cateList.addAll(event.getCate());
        // Both lists are set up on every category result, so the album list first appears together
        // with the categories.
        setupCateAdapter();
        setupCate2Adapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLibraryCateIOE(EventLibraryCateIOE event) {
        String tagClass = event.getTagClass();
        if (!tag.equals(tagClass)) return;

        // Clearing the flag lets the retry button and the visibility reload request categories
        // again.
        loading = false;

        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddMusicAlbum(EventAddMusicAlbum event) {
        String tagClass = event.getTagClass();
        if (!tag.equals(tagClass)) return;

        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(getActivity(), "创建成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddMusicAlbumIOE(EventAddMusicAlbumIOE event) {
        String tagClass = event.getTagClass();
        if (!tag.equals(tagClass)) return;

        LoadingDialog.dismissLoading();
        ToastUtil.instance.showMessageInContext(getActivity(), event.getMsg());
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels any request still running under this fragment's tag once the view is gone.
        OkHttpUtil.getInstance().cancelByTag(tag);
        // Without this, the next onCreateView would only notify adapters attached to the destroyed
        // RecyclerViews instead of building new ones.
        cateAdapter = null;
        cateAdapter2 = null;
        super.onDestroyView();
    }

    private void loadDefaultAlbums() {
        String[] array = getResources().getStringArray(R.array.album_default_name);
        albumList.clear();
        for (int i = 0; i < array.length; i++) {
            MyMusicAlbumAll entity = new MyMusicAlbumAll();
            // Ids are array positions as strings; for example, the second name gets id "1".
            entity.setId(i + "");
            entity.setName(array[i]);
            albumList.add(entity);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press outside both horizontal lists posts 0 and declines the event, and a press
            // inside either list posts 1 before default handling.
            if (KeyboardUtil.isOutsideView(event, rv_category_cate) && KeyboardUtil.isOutsideView(event, rv_category_cate2)) {
                EventBus.getDefault().post(new EventMainSlidingEnable(0));
                return false;
            } else {
                EventBus.getDefault().post(new EventMainSlidingEnable(1));
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
