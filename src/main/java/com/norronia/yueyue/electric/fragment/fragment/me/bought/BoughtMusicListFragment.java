/*
 * Shows the songs of one music box, whose id comes from the fragment arguments, in a list with a
 * footer and a load-more gesture. onCreateView binds the views, registers for EventBus and reads
 * the arguments, then starts the first load. MusicApi returns the results as events, and
 * onEventDownList adds them to musicList and calls refreshAdapter. The first call to
 * refreshAdapter creates the adapter and the footer, and later calls only notify. The strings
 * currentPage and lastPage decide whether another page may be fetched. In edit mode the user
 * selects rows, and the bottom bar adds them to the play queue or starts a delete or a move; the
 * success events for delete and move remove the rows locally.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.bought;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMoveToBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMoveToBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.recommend.EventUpdateEdit;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventSongListDance;
import com.norronia.yueyue.electric.entity.event_bus.song_list.EventSongListDanceIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventDeleteFromBox;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventDeleteFromBoxIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventUpdateMusicBoxList;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBoxMusic;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.MoocRefreshViewHolder;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;
import com.norronia.yueyue.electric.widget.popup.ShowSelectedBoxPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已购买的音乐列表
 */
public class BoughtMusicListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Filled by the generated ViewBinder and set back to null in onDestroyView, so none of these
     * fields can be used after the view is destroyed.
     */
    @Bind(R.id.bga_down)
    BGARefreshLayout bga_down;
    @Bind(R.id.ll_wait)
    LinearLayout ll_wait;
    @Bind(R.id.ll_delete)
    LinearLayout ll_delete;
    @Bind(R.id.ll_move)
    LinearLayout ll_move;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.rv_down)
    RecyclerView rv_down;
    @Bind(R.id.load_view)
    LoadView load_view;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;

    /**
     * Kept so that the song menu popup can be anchored to the whole page.
     */
    View rootView;
    /**
     * Taken from the arguments. It is sent with every load and move request, and it is compared
     * with the target box so a song is not moved into the box it is already in.
     */
    String boxId;
    /**
     * True from the moment requestMusicList sends a request until a success or failure event
     * arrives. While it is true, retry and load-more do nothing.
     */
    boolean loading;
    /**
     * The two values are compared with equals, never as numbers. They start equal, so load-more is
     * refused until the first response sets currentPage to the page number the server returns.
     */
    String currentPage = "1", lastPage = "1";
    //页面音乐
    List<MusicBoxMusic> pageMusics = new ArrayList<>();
    /**
     * Stays null until the first refreshAdapter call creates it, and that call also creates
     * bottomView.
     */
    RecommendAdapter adapter;
    //当前显示的音乐
    List<MusicBoxMusic> musicList = new ArrayList<>();
    String title;

    /**
     * The largest number of rows that loadNextPage moves from pendingMusics in one call.
     */
    private final static int MUSIC_COUNT_PRE_LOAD_PAGE = 15;


    /**
     * Created by initFooter when the adapter is built. updateFooter and load-more assume it
     * already exists.
     */
    BottomView bottomView;
    /**
     * Read from the arguments and sent back in the hide event when the back arrow is pressed.
     */
    String tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427401, null, false);
        ButterKnife.bind(this, rootView);
        // Registration must happen before startLoad, so that the result event of the first request
        // has a subscriber to reach.
        EventBusHelper.register(this);
        // Must run before initTitle and startLoad, because they use title and boxId. It needs
        // arguments to be set; without them getArguments() returns null and this call throws.
        readArguments();
        initTitle();
        initLoadView();
        startLoad();
        initRefreshLayout();
        initClickListeners();
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // Does not consume the back press, so the host handles it.
        return false;
    }


    /**
     * Runs once, when refreshAdapter builds the adapter. It picks the empty text when there are no
     * rows yet and the end text otherwise.
     */
    private void initFooter(){
        bottomView =new BottomView(getActivity());
        adapter.setFooterView(bottomView);
        if(musicList.size()==0){
            bottomView.setCompletedNone("还没有数据哦");
        }else{
            bottomView.showNoData();
        }
    }
    private void addEmptyView(){
        // Inflated with rv_down as its parent but not attached, so the layout params of the
        // RecyclerView apply.
        View view = LayoutInflater.from(getActivity()).inflate(2131427458, rv_down, false);
        adapter.setEmptyView(view);
    }
    private void readArguments(){
        boxId =getArguments().getString("box_id");
        title=getArguments().getString("title");
        tag=getArguments().getString("tag");
    }
    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // EventOpenPlay is posted before the check below, so tapping the song that is
                // already playing still opens the player without restarting it.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = musicList.get(position);
                if(MusicPlayService.PlayerHelper.isCurrent(baseMusic.getId())){
                    return;
                }
                EventBus.getDefault().post(new EventSetPlayList((List) musicList, position));
            }
        });

        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic baseMusic = musicList.get(position);
                // The popup is given the song the user tapped and the list view.
                CommonMusicPopupWindow menu_popup =
                        new CommonMusicPopupWindow(getActivity(),baseMusic,rv_down);
                menu_popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        adapter.setOnMoreClickListener(new RecommendAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // The "more" action queues the whole list and starts at the first row.
                EventBus.getDefault().post(new EventOpenPlay());
                EventBus.getDefault().post(new EventSetPlayList((List) musicList, 0));
            }
        });
        adapter.setOnHeaderClickListener(new RecommendAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                // If no uid is stored, the lookup returns the empty default. The user gets a
                // prompt and the login screen instead of the download page.
                if("".equals(SpUtils.getString("uid",""))){
                    ToastUtil.INSTANCE.show(getActivity(), "请先登录");
                    LoginHelper.startLoginActivity();
                    return;
                }
                Intent intent = new Intent(getActivity(), DownloadActivity.class);
                startActivity(intent);
                // Posted as a sticky event after startActivity. A subscriber that registers later,
                // such as the new activity, still receives the list.
                EventBus.getDefault().postSticky(new EventGoDownload<>(musicList));
            }
        });
        adapter.setOnRetryClickListener(new RecommendAdapter.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Enters edit mode: the title shows zero selected, the action bar appears, and the
                // adapter redraws with selection controls.
                tv_title_view_name.setText("已选0首");
                ll_bottom.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnActionClickListener(new RecommendAdapter.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // Leaves edit mode the same way the action buttons do.
                resetSelection();
            }
        });
    }
    private void initRefreshLayout(){
        bga_down.setDelegate(this);
        MoocRefreshViewHolder lu = new MoocRefreshViewHolder(getActivity(), true);
        lu.setPullDownImageRes(2131231250);
        lu.setReleaseRefreshImageRes(2131230829);
        lu.setLoadingMoreImageRes(2131231261);
        bga_down.setRefreshViewHolder(lu);
        //禁止下拉刷新
        bga_down.setPullDownRefreshEnable(false);
    }
    private void updateFooter(){
        // Equal page values mean no more pages exist, so the footer shows the empty text or the
        // end text. Otherwise it invites the user to pull up for more.
        if(currentPage.equals(lastPage)){
            if(musicList.size()==0){
                bottomView.setCompletedNone("还没有数据哦");
            }else{
                bottomView.showNoData();
            }
        }else{
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }
    private void initClickListeners(){
        //退出
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not remove itself. It posts the hide event with its tag and
                // leaves that work to the subscriber.
                EventBus.getDefault().post(new EventInterAlbumFragment2Hide(tag));
            }
        });
        ll_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the selected rows. The delete and move handlers repeat the same loop,
                // and all three stop with a toast when nothing is selected.
                List<BaseMusic> listSelected = new ArrayList<>();
                for (int i = 0; i < musicList.size(); i++) {
                    BaseMusic music = musicList.get(i);
                    if(music.isSelected()){
                        listSelected.add(music);
                    }
                }
                if (listSelected.size() == 0) {
                    ToastUtil.INSTANCE.show(getActivity(), "请至少选择一首");
                    return;
                }
                //添加到播放列表
                MusicPlayService.instance.addMusicList(listSelected);
                ToastUtil.INSTANCE.show(getActivity(), "已加入播放列表");
                // Clears the selection and leaves edit mode once the songs are queued.
                resetSelection();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BaseMusic> listSelected = new ArrayList<>();
                for (int i = 0; i < musicList.size(); i++) {
                    BaseMusic music = musicList.get(i);
                    if(music.isSelected()){
                        listSelected.add(music);
                    }
                }
                if (listSelected.size() == 0) {
                    ToastUtil.INSTANCE.show(getActivity(), "请至少选择一首");
                    return;
                }
                // Joins the download ids with commas and cuts off the trailing comma. For ids 7
                // and 9 the text "7,9," becomes "7,9". At least one row is selected, so a comma is
                // always present. The cast holds because musicList contains only MusicBoxMusic.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < listSelected.size(); i++) {
                    MusicBoxMusic mic = (MusicBoxMusic) listSelected.get(i);
                    sb.append(mic.getDown_id() + ",");
                }
                String ids = sb.toString();
                ids= ids.substring(0, ids.lastIndexOf(","));
                LoadingDialog.showLoading(getActivity(), "正在处理..",1);
                // The loading dialog stays open until EventDeleteFromBox or EventDeleteFromBoxIOE
                // arrives and closes it.
                MusicApi.getInstance().deleteFromBox(ids, listSelected);
            }
        });
        ll_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final because the anonymous box-selection listener below reads it.
                final List<BaseMusic> listSelected = new ArrayList<>();
                for (int i = 0; i < musicList.size(); i++) {
                    BaseMusic music = musicList.get(i);
                    if(music.isSelected()){
                        listSelected.add(music);
                    }
                }
                if (listSelected.size() == 0) {
                    ToastUtil.INSTANCE.show(getActivity(), "请至少选择一首");
                    return;
                }
                ShowSelectedBoxPopup showSelectedBoxPopup = new ShowSelectedBoxPopup(getActivity());
                showSelectedBoxPopup.setItemSelectListener(new ShowSelectedBoxPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View popView, int pos, MusicBox musicBox, String boxId) {
                        // The listener's boxId parameter hides the field, so the current box is
                        // reached through the outer instance. Choosing the same box only shows a
                        // toast.
                        if(BoughtMusicListFragment.this.boxId.equals(boxId)){
                            ToastUtil.INSTANCE.show(getActivity(), "已在当前音乐盒");
                            return;
                        }
                        StringBuilder s = new StringBuilder();
                        for (int i = 0; i < listSelected.size(); i++) {
                            BaseMusic music = listSelected.get(i);
                            // The move request joins the song ids, while the delete request uses
                            // the download ids.
                            s.append(music.getId() + ",");
                        }
                        String ids = s.toString();
                        ids = ids.substring(0, ids.lastIndexOf(","));
                        LoadingDialog.showLoading(getActivity(), "正在处理..",1);
                        // Sends the target box, the joined ids, the selected songs and the source
                        // box. The result comes back as EventMoveToBox or EventMoveToBoxIOE.
                        MusicApi.getInstance().moveToBox(boxId,ids, listSelected,BoughtMusicListFragment.this.boxId);
                    }
                });
                showSelectedBoxPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }
    private void initLoadView(){
        load_view.setVisibility(View.VISIBLE);
        // A retry is ignored while a request is in progress. When it goes ahead it asks for
        // currentPage with wait false, so the result is added after any rows already shown.
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                if(!loading)
                requestMusicList(false);
            }
        });
    }

    private void resetSelection(){

        // Clears the flag on every row before the redraw, so the next edit session starts with
        // nothing selected.
        for (int i = 0; i < musicList.size(); i++) {
            musicList.get(i).setSelected(false);
        }
        adapter.setEditMode(false);
        // A full redraw, which also refreshes the footer and hides load_view.
        refreshAdapter(true);
        tv_title_view_name.setText(title);
        ll_bottom.setVisibility(View.GONE);
    }
    private void initTitle(){
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(title);
    }
    /**
     * 开始进入页面的时候开始准备加载
     */
    private void startLoad() {
        // pagingEnabled chooses local paging, which begins after a 400 ms delay posted on the list
        // view, or a server request. The server request uses wait true, so the response replaces
        // the list.
        if(pagingEnabled){
            rv_down.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNextPage();
                }
            },400);
        }else{
            requestMusicList(true);
        }
    }

    /**
     * 加载或者刷新
     *
     * @param wait 是否整体刷新列表
     */
    private void refreshAdapter(boolean wait) {
        // The first call sets up the list and the adapter. Later calls only notify the adapter
        // that musicList has changed.
        if (adapter == null) {
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_down.setLayoutManager(linearLayoutManager);
            rv_down.setHasFixedSize(true);
            rv_down.setNestedScrollingEnabled(false);
            adapter = new RecommendAdapter<>(getActivity(), musicList);
            adapter.setHeaderEnabled(true);
            setAdapterListeners();
            //添加空view
            addEmptyView();
            //添加底部view
            initFooter();
            // The adapter is attached only after the empty view and the footer are added.
            rv_down.setAdapter(adapter);
        } else {
            // A full redraw is used for reloads and selection resets. A range insert is used for
            // appended pages.
            if (wait) {
                adapter.notifyDataSetChanged();
            } else {
                // Notifies only the rows just appended, so pageMusics must already be added to the
                // end of musicList. The header row shifts positions by one, so 30 rows after a page
                // of 15 gives start 16 and count 15. If pageMusics is empty the count is 0 and
                // nothing is inserted.
                adapter.notifyItemRangeInserted(musicList.size()-pageMusics.size()+1, pageMusics.size());
            }
        }
        // Runs after both branches. On the first call bottomView has only just been created.
        updateFooter();
        load_view.setVisibility(View.GONE);
    }

    /**
     * 请求音乐列表
     */
    private void requestMusicList(boolean wait) {
        loading = true;
        // The wait flag goes out with the request and returns through isWait() on the result
        // event, so the handler knows whether to replace the rows or append them.
        MusicApi.getInstance().loadBoxMusic(currentPage, wait, boxId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownList(EventSongListDance eventSongListDance) {
        //刷新
        loading = false;
        // Stops the load-more indicator whether or not this response adds rows.
        bga_down.endLoadingMore();
        pageMusics.clear();
        List<MusicBoxMusic> list = eventSongListDance.getList();
        pageMusics.addAll(list);
        // The old currentPage becomes lastPage, and the page number from the response becomes
        // currentPage. When the two are equal, no further page exists: onBGARefreshLayoutBeginLoadingMore refuses
        // to load and updateFooter shows the end text.
        lastPage = currentPage;
        currentPage = eventSongListDance.getP();
        boolean wait = eventSongListDance.isWait();
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
        // With wait true the rows are replaced, as on the first load. With wait false the page is
        // added to the end, and refreshAdapter announces only that range.
        if (wait) {
            musicList.clear();
        }
        musicList.addAll(pageMusics);
        refreshAdapter(wait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownListIOE(EventSongListDanceIOE eventSongListDanceIOE) {
        //刷新
        String msg = eventSongListDanceIOE.getMsg();
        loading = false;
        bga_down.endLoadingMore();
        // The "没有数据" message counts as an empty result, not an error. Rows already shown stay,
        // no further page is requested, and the footer shows the end or empty text.
        if("没有数据".equals(msg)){
            lastPage = currentPage;
            refreshAdapter(true);
        }else{
            // With no rows on screen, the full-page failed view with its retry button is shown.
            // Otherwise the rows stay, the footer is updated and a toast reports the failure.
            if(musicList.size()==0){
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            }else{
                updateFooter();
                ToastUtil.INSTANCE.show(getActivity(), "加载失败");
            }
        }
    }

    /**
     * pendingMusics holds rows waiting for local paging, and loadNextPage takes them from the
     * front. remainingPages counts the pages still to show.
     */
    List<MusicBoxMusic> pendingMusics = new ArrayList<>();
    int remainingPages;
    /*********************** 实现手动加载分页效果 ************************/
    private void loadNextPage() {
        pageMusics.clear();
        // When no pages remain, pageMusics stays empty. refreshAdapter(false) then inserts nothing
        // and only updates the footer.
        if (remainingPages != 0) {
            //一次添加15个，没有则有多少添加多少
            if(pendingMusics.size()>MUSIC_COUNT_PRE_LOAD_PAGE){
                for (int i = 0; i < MUSIC_COUNT_PRE_LOAD_PAGE; i++) {
                    MusicBoxMusic mic = pendingMusics.remove(0);
                    pageMusics.add(mic);
                }
            }else{
                // The size is read before the loop because each remove shrinks the list.
                int size = pendingMusics.size();
                for (int i = 0; i < size; i++) {
                    MusicBoxMusic mic = pendingMusics.remove(0);
                    pageMusics.add(mic);
                }
            }
            // When pages remain, currentPage "2" and lastPage "1" differ, so load-more stays
            // enabled. On the last page both are set to "1", which makes onBGARefreshLayoutBeginLoadingMore stop.
            remainingPages--;
            if(remainingPages==0){
                lastPage="1";
                currentPage="1";
            }else{
                lastPage="1";
                currentPage="2";
            }
            musicList.addAll(pageMusics);
        }

        refreshAdapter(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMoveToBox(EventMoveToBox eventMoveToBox) {
        LoadingDialog.dismissLoading();
        // For each moved song, only the first row with the same id is removed, because of the
        // break. Any later duplicates stay in the list.
        List<BaseMusic> listSelected = eventMoveToBox.getListSelected();
        List<Integer> pos=new ArrayList<>();
        for (int i = 0; i < listSelected.size(); i++) {
            BaseMusic music = listSelected.get(i);
            for (int j = 0; j < musicList.size(); j++) {
                if (music.getId().equals(musicList.get(j).getId())) {
                    musicList.remove(j);
                    break;
                }
            }
        }
        refreshAdapter(true);
        // Leaves edit mode, restores the box title and hides the action bar after the rows are
        // removed.
        resetSelection();
        ToastUtil.INSTANCE.show(getActivity(), "移动成功");

        // Announces that the box contents changed, after the local list has been updated.
        EventBus.getDefault().post(new EventUpdateMusicBoxList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMoveToBoxIOE(EventMoveToBoxIOE eventMoveToBoxIOE) {
        LoadingDialog.dismissLoading();
        // Closes the loading dialog and shows the server's message as it is.
        ToastUtil.INSTANCE.show(getActivity(), eventMoveToBoxIOE.getMsg());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFromBox(EventDeleteFromBox eventDeleteFromBox) {
        LoadingDialog.dismissLoading();
        List<BaseMusic> listSelected = eventDeleteFromBox.getListSelected();
        List<Integer> pos=new ArrayList<>();
        for (int i = 0; i < listSelected.size(); i++) {
            BaseMusic music = listSelected.get(i);
            for (int j = 0; j < musicList.size(); j++) {
                if (music.getId().equals(musicList.get(j).getId())) {
                    musicList.remove(j);
                    break;
                }
            }
        }
        refreshAdapter(true);
        resetSelection();
        ToastUtil.INSTANCE.show(getActivity(), "删除成功");
        EventBus.getDefault().post(new EventUpdateMusicBoxList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteFromBoxIOE(EventDeleteFromBoxIOE eventDeleteFromBoxIOE) {
        LoadingDialog.dismissLoading();
        ToastUtil.INSTANCE.show(getActivity(), "删除失败");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateEdit(EventUpdateEdit eventUpdateEdit) {
        int num=0;
        for (int i = 0; i < musicList.size(); i++) {
            BaseMusic music = musicList.get(i);
            if(music.isSelected()){
                num++;
            }
        }
        // Counts the selected rows again on every edit event. For example, two selected rows give
        // "已选(2)首".
        tv_title_view_name.setText("已选"+"("+num+")"+"首");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPlay) {
        // Ignored while the list is empty. Otherwise the event's position and song id go to playAt
        // together with this list and its adapter.
        if (musicList.size() == 0) {
            return;
        }
        BaseMusic baseMusic = eventFirstPlay.getBaseMusic();
        int position = eventFirstPlay.getPosition();
        String id = baseMusic.getId();
        position = eventFirstPlay.getPosition();
        MusicPlayService.PlayerHelper.playAt((List) musicList, rv_down, adapter,position,id,true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext eventDownloadNext) {
        if (musicList.size() == 0) {
            return;
        }
        String id = eventDownloadNext.getMusicDownload().getId();
        // Plays the row that follows the song with the id carried by the event, within this list.
        MusicPlayService.PlayerHelper.playNext((List) musicList, rv_down, adapter,id, true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A request is already running, or the page values are equal. The indicator is stopped and
        // nothing is fetched.
        if(loading||currentPage.equals(lastPage)){
            bga_down.endLoadingMore();
            return false;
        }
        // Shows the footer spinner before the next page is fetched from memory or from the server.
        bottomView.showLoadingState();
        if(pagingEnabled){
            loadNextPage();
        }else{
            requestMusicList(false);
        }
        return false;
    }
    /**
     * Selects the source for startLoad and load-more: local paging from pendingMusics, or a
     * request to the server.
     */
    boolean pagingEnabled=false;
    @Override
    public void onDestroyView() {
        // Clears the bound views, then unregisters, so that result events arriving later do not
        // reach a fragment whose view is destroyed.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }
}
