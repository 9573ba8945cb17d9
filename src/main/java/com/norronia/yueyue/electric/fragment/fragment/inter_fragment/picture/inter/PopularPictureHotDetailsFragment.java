/*
 * Shows one picture album as a two-column grid, loading its pages through MusicApi and receiving
 * results and failures back as EventBus events on the main thread. onCreateView binds the views,
 * registers for events, reads the album arguments and sends the first request. The event handlers
 * then fill pictureList, which the grid adapter shares, and refreshList builds or refreshes the
 * grid. A title-bar button switches into a selection mode where images can be ticked, all selected
 * or downloaded, with download gated on a stored uid and the storage permission. currentPage,
 * lastPage and loading together decide whether another page may be requested.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.inter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.image.ImageActivity;
import com.norronia.yueyue.electric.adapter.picture.PictureAlbumDetailsAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbumDetails;
import com.norronia.yueyue.electric.entity.event_bus.picture.EventPictureAlbumDetailsIOE;
import com.norronia.yueyue.electric.entity.event_bus.picture.edit.EventUpdateSelected;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbumDetails;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.utils.download.PicDownloadManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obbetec.PermissionRequester;
import obbetec.events.Callback2;

public class PopularPictureHotDetailsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    View rootView;
    /**
     * Used as the request tag in loadPictures and to cancel those requests in onDestroyView, so
     * both places must use this same value.
     */
    String logTag=PopularPictureHotDetailsFragment.class.getSimpleName();
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_title_view_right)
    TextView tv_title_view_right;
    @Bind(R.id.rl_title_view2)
    RelativeLayout rl_title_view2;
    @Bind(R.id.tv_title_view_left2)
    TextView tv_title_view_left2;
    @Bind(R.id.tv_title_view_name2)
    TextView tv_title_view_name2;
    @Bind(R.id.tv_title_view_right2)
    TextView tv_title_view_right2;
    @Bind(R.id.rv_picture)
    RecyclerView rv_picture;
    @Bind(R.id.load_view)
    LoadView load_view;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    /**
     * Created by the first refreshList call and holds the same pictureList instance, so list
     * changes appear after notifyDataSetChanged.
     */
    PictureAlbumDetailsAdapter adapter;
    BottomView bottomView;
    /**
     * True from the moment a request is sent until a success or failure event arrives; retry and
     * load-more check it so a second request is not sent while one is pending.
     */
    boolean loading;
    /**
     * Page numbers are kept as strings, exactly as the events report them; both start at "1" and
     * are compared in onBGARefreshLayoutBeginLoadingMore.
     */
    String currentPage="1";
    String lastPage="1";
    List<PicAlbumDetails> pictureList=new ArrayList<>();
    String cateName;
    String albumId;
    /**
     * Sent back in EventInterAlbumFragment2Hide when the back arrow is pressed.
     */
    String tag;
    /**
     * Mirrors the adapter's edit mode; the batch-download button sets it and cancel clears it.
     */
    boolean selectMode;

    /**
     * On the first call this builds the adapter, grid layout and child click listener, then
     * attaches them; later calls only notify the adapter. The loading view is hidden either way,
     * since any result, even an empty list, replaces it.
     */
    private void refreshList(boolean isFirst){
        if(adapter==null){
            adapter=new PictureAlbumDetailsAdapter(getActivity(),pictureList);
            initAdapter();
            final GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemType=adapter.getItemViewType(position);
                    LogUtil.debug("itemViewType="+itemType);
                    // Items of view type 3 take one of the two columns, so two sit side by side;
                    // every other type spans the full width. Example: a header followed by four
                    // type-3 images lays out as one full row, then two rows of two.
                    return itemType!=3?layoutManager.getSpanCount():1;
                }
            });
            rv_picture.setLayoutManager(layoutManager);
            setItemClickListener();
            rv_picture.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        load_view.setVisibility(View.GONE);
    }

    private void initAdapter(){
    }

    private void initView(){
    }

    /**
     * Reads the category name shown in the title, the album id sent with every request, and the
     * tag used when asking to hide this screen; the arguments must be set before the view is
     * created.
     */
    private void readArguments(){
        cateName=getArguments().getString("cate_name");
        albumId=getArguments().getString("id");
        tag=getArguments().getString("tag");
    }

    /**
     * Collects every selected image across all groups. Downloads are then enqueued only for images
     * whose file name is not already in this user's download folder.
     */
    private void downloadSelected(){
        List<PicAlbumDetails.PicAlbumDetailsArr> selectList=new ArrayList<>();
        for(int i=0;i<pictureList.size();i++){
            PicAlbumDetails pad=pictureList.get(i);
            List<PicAlbumDetails.PicAlbumDetailsArr> imageList=pad.getList();
            for(int j=0;j<imageList.size();j++){
                PicAlbumDetails.PicAlbumDetailsArr pdd=imageList.get(j);
                if(pdd.isSelected()){
                    selectList.add(pdd);
                }
            }
        }
        // With nothing selected, a toast asks for at least one image and no download starts.
        if(selectList.size()==0){
            ToastUtil.instance.showMessageInContext(getActivity(),"请至少选择一张");
            return;
        }
        int selectedSize=selectList.size();
        String uid=SpUtils.getString("uid","");
        for(int i=0;i<selectList.size();i++){
            String url=selectList.get(i).getPath();
            // The local file name is the part of the URL after the last slash; when there is no
            // slash, lastIndexOf returns -1 and the whole URL is used.
            String urlName=url.substring(url.lastIndexOf("/")+1);
            File file=new File(StoragePaths.getDownloadPicDir(uid),urlName);
            if(file.exists()){
                selectedSize-=1;
            }else {
                PicDownloadManager.getInstance().enqueue(url);
            }
        }
        // removeNum counts the skipped images. Example: with 5 selected and 2 already on disk,
        // selectedSize is 3 and removeNum is 2, so the toast reports 2 removed. With all 5 on
        // disk, the all-downloaded message shows; with none on disk, no toast appears.
        int removeNum=selectList.size()-selectedSize;
        if(removeNum==selectList.size()){
            ToastUtil.instance.showMessageInContext(getActivity(),"已全部下载过");
        }else if(removeNum!=0){
            ToastUtil.instance.showMessageInContext(getActivity(),"已去除下载过的"+removeNum+"张");
        }
    }

    private void setItemClickListener(){
        adapter.setChildClickListener(new PictureAlbumDetailsAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Opens the full-screen viewer on the tapped image's group: all paths of that
                // group are passed, and childPosition is the index to start at.
                ArrayList<String> el=new ArrayList<>();
                PicAlbumDetails pad=pictureList.get(groupPosition);
                List<PicAlbumDetails.PicAlbumDetailsArr> picList=pad.getList();
                for(int i=0;i<picList.size();i++){
                    PicAlbumDetails.PicAlbumDetailsArr arr=picList.get(i);
                    el.add(arr.getPath());
                }
                Intent intent=new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("list",el);
                intent.putExtra("position",childPosition);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out);
            }
        });
    }

    private void setClickListeners(){
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
        tv_title_view_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters selection mode by swapping the normal title bar for the selection bar and
                // showing the download bar.
                selectMode=true;
                rl_title_view.setVisibility(View.GONE);
                rl_title_view2.setVisibility(View.VISIBLE);
                ll_download.setVisibility(View.VISIBLE);
                adapter.setEditMode(selectMode);
                adapter.notifyDataSetChanged();
            }
        });
        tv_title_view_left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves selection mode and clears every image's selected flag, so the next
                // selection starts from none and the counter resets to zero.
                rl_title_view.setVisibility(View.VISIBLE);
                rl_title_view2.setVisibility(View.GONE);
                ll_download.setVisibility(View.GONE);
                for(int i=0;i<pictureList.size();i++){
                    PicAlbumDetails pad=pictureList.get(i);
                    List<PicAlbumDetails.PicAlbumDetailsArr> imageList=pad.getList();
                    for(int j=0;j<imageList.size();j++){
                        PicAlbumDetails.PicAlbumDetailsArr pdd=imageList.get(j);
                        pdd.setSelected(false);
                    }
                }
                selectMode=false;
                adapter.setEditMode(selectMode);
                adapter.notifyDataSetChanged();
                tv_title_view_name2.setText("已选(0)张");
            }
        });
        tv_title_view_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects every image; the count shown is the total number of images across all
                // groups, not the number newly selected.
                int selectNum=0;
                for(int i=0;i<pictureList.size();i++){
                    PicAlbumDetails pad=pictureList.get(i);
                    List<PicAlbumDetails.PicAlbumDetailsArr> imageList=pad.getList();
                    selectNum+=imageList.size();
                    for(int j=0;j<imageList.size();j++){
                        PicAlbumDetails.PicAlbumDetailsArr pdd=imageList.get(j);
                        pdd.setSelected(true);
                    }
                }
                tv_title_view_name2.setText("已选("+selectNum+")张");
                adapter.notifyDataSetChanged();
            }
        });
        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored uid means the user is not logged in, so they are sent to login
                // and nothing downloads. The same uid names the download folder that
                // downloadSelected checks.
                String uid= SpUtils.getString("uid","");
                boolean isLogin=!"".equals(uid);
                if(!isLogin){
                    ToastUtil.instance.showMessageInContext(getActivity(),"请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                // Asks for write access to external storage; reset() runs the download and
                // execute() shows the message asking the user to enable storage.
                PermissionRequester.request(getActivity(), new Callback2() {
                    @Override
                    public void execute() {
                        ToastUtil.instance.showMessage("请打开储存权限");
                    }

                    @Override
                    public void reset() {
                        downloadSelected();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        });
    }

    private void initTitle(){
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(cateName);
        tv_title_view_right.setVisibility(View.VISIBLE);
        tv_title_view_right.setText("批量下载");
    }

    private void initLoadView(){
        // Shown until refreshList hides it. Its retry resends the current page only when no
        // request is already pending.
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if(!loading){
                    loadPictures(false);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initTitle and initLoadView use them, and registration must
        // come before loadPictures so the result events reach this fragment.
        rootView=inflater.inflate(R.layout.fragment_picture_album_details,null,false);
        ButterKnife.bind(this,rootView);
        EventBusHelper.register(this);
        readArguments();
        initTitle();
        initLoadView();
        initView();
        loadPictures(true);
        setClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so the unregister and request cancel that follow keep
        // later events and responses from reaching them.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        OkHttpUtil.getInstance().cancelByTag(logTag);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press; it is left to the caller.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureAlbumDetails(EventPictureAlbumDetails event){
        loading=false;
        List<PicAlbumDetails> el=event.getList();
        // The previous page is kept so onBGARefreshLayoutBeginLoadingMore() can tell whether the server returned a new page.
        lastPage=currentPage;
        currentPage=event.getP();
        boolean isWait=event.isWait();
        // When the event is flagged to wait, the new page replaces the list; otherwise it is
        // appended after the current items.
        if(isWait){
            pictureList.clear();
        }
        pictureList.addAll(el);
        refreshList(isWait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPictureAlbumDetailsIOE(EventPictureAlbumDetailsIOE event){
        String msg=event.getMsg();
        loading=false;
        // A no-data reply empties the list and shows the empty grid. Other failures show the
        // retryable failed state only when nothing is on screen; otherwise just a toast appears
        // and the loaded pictures stay visible.
        if("没有数据".equals(msg)){
            pictureList.clear();
            refreshList(true);
        }else {
            if(pictureList.size()==0){
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            }else {
                ToastUtil.instance.showMessageInContext(getActivity(),"加载失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateSelected(EventUpdateSelected event){
        // Status 0 recounts the selected images across every group and updates the selection
        // counter; other statuses are ignored.
        if(event.getStatus()==0){
            int selectNum=0;
            for(int i=0;i<pictureList.size();i++){
                PicAlbumDetails pad=pictureList.get(i);
                List<PicAlbumDetails.PicAlbumDetailsArr> imageList=pad.getList();
                for(int j=0;j<imageList.size();j++){
                    PicAlbumDetails.PicAlbumDetailsArr pdd=imageList.get(j);
                    if(pdd.isSelected()){
                        selectNum+=1;
                    }
                }
            }
            tv_title_view_name2.setText("已选("+selectNum+")张");
        }
    }

    /**
     * Requests currentPage tagged with logTag. Results come back only through the EventBus
     * handlers, which reset loading.
     */
    private void loadPictures(boolean isFirst){
        loading=true;
        MusicApi.getInstance().loadPictureAlbumDetailList(currentPage,albumId,logTag,isFirst);
    }

    /**
     * Pull-to-refresh does nothing here.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //只有上一页请求已返回新页码时才加载下一页
        if(!loading){
            if(!currentPage.equals(lastPage)){
                bottomView.showLoadingState();
                loadPictures(false);
            }
        }
        // Returns false in every case.
        return false;
    }
}
