/*
 * Shows one singer's download, like or play-history records as a paged list, picked by the "type"
 * argument, with load-more but no pull-down refresh. onCreateView binds views, registers for
 * events and sends the first request. Replies come back as tagged EventBus events that feed
 * onLoadSuccess or onLoadError, which update musicList and call refreshList. refreshList builds
 * the adapter, empty view and footer on first use and later only notifies the adapter. Paging
 * state is the pair pageCursor/lastPageCursor plus the loading flag, shared by the request, the
 * load-more callback, the retry button and the footer.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.activity.download.DownloadActivity;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.bought.EventDownList;
import com.norronia.yueyue.electric.entity.event_bus.bought.EventDownListIOE;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventRecording;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventRecordingIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.myBGA.RefreshViewHolder;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordingFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private String singerId;
    /**
     * Selects the record kind: 1 is downloads, 2 is likes, and any other value is play history; it
     * picks both the API constant and the title.
     */
    private int type;
    View rootView;
    RecommendAdapter adapter;
    List<BaseMusic> musicList = new ArrayList<BaseMusic>();
    List musicDownloads;
    /**
     * Sent with each request and compared against the tag of every result event, so replies
     * carrying another tag are ignored.
     */
    private String tag = RecordingFragment.class.getSimpleName();

    @Bind(2131296899)
    RelativeLayout rl_title_view;
    @Bind(2131296603)
    ImageView iv_back_local;
    @Bind(2131297157)
    TextView tv_title_view_name;

    @Bind(2131296930)
    RecyclerView rv_relative;
    @Bind(2131296329)
    BGARefreshLayout bga_music_list;
    @Bind(2131296754)
    LoadView load_view;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    BottomView bottomView;
    /**
     * Needs the adapter to exist already. The bottomView created here is what updateFooterState
     * and the load-more callback use later, so neither may run before the first refreshList.
     */
    private void initFooterView(){
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);
        if (musicList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        }else {
            bottomView.showNoData();
        }
    }
    //加载无数据时显示的空白布局
    private void initEmptyView(){
        // Inflated with rv_relative as parent but not attached, so the view gets the list's layout
        // params without being added to it.
        View view = LayoutInflater.from(getActivity()).inflate(2131427472,rv_relative,false);
        adapter.setEmptyView(view);
    }

    //发起网络请求加载歌曲
    private void loadMusic(boolean needClear){
        // Set before the request and cleared only in onLoadSuccess or onLoadError, so retry and
        // load-more cannot start a second request while one is pending.
        loading = true;
        if (type == 1) {
            MusicApi.getInstance().loadRecordList(ApiConstants.DOWN_RECORD,singerId,pageCursor,needClear,tag);
        }else if (type == 2) {
            MusicApi.getInstance().loadRecordList(ApiConstants.LIKE_RECORD,singerId,pageCursor,needClear,tag);
        }else {
            MusicApi.getInstance().loadRecordList(ApiConstants.PLAY_HISTORY,singerId,pageCursor,needClear,tag);
        }
    }

    private void readArguments(){
        // Expects a bundle holding singer_id and type, as SingerHomeFragment.openRecordingPage
        // supplies; a missing type reads as 0, which falls through to play history.
        Bundle bundle = getArguments();
        singerId = bundle.getString("singer_id");
        type = bundle.getInt("type");
    }

    private void onLoadError(String msg){
        loading = false;
        bga_music_list.endLoadingMore();
        // The server's no-data message ends paging. If the cursors already match, for example on
        // the first request where both are "1", the list is cleared and the empty footer shows.
        // Otherwise lastPageCursor catches up with pageCursor, which makes the two equal and stops
        // further load-more.
        if ("没有数据".equals(msg)) {
            if (pageCursor.equals(lastPageCursor)) musicList.clear();
            else lastPageCursor = pageCursor;
            refreshList();
        }else {
            // Any other failure shows the full-screen failure view only when nothing is listed
            // yet; with items on screen, a toast is enough and the list stays.
            if (musicList.size() == 0) {
                load_view.setVisibility(View.VISIBLE);
                load_view.setLoadFailed(getActivity());
            }else {
                ToastUtil.instance.show(getActivity(), "加载失败");
            }
        }
    }
    
    private void onLoadSuccess(List<MusicDownload> list, String p){
        loading = false;
        bga_music_list.endLoadingMore();
        musicDownloads = list;
        // Shifts the cursors. With pageCursor "1" and a reply page of "2", lastPageCursor becomes
        // "1" and pageCursor "2", so more pages remain. A later reply of "2" for cursor "2" makes
        // both "2", which marks the end.
        lastPageCursor = pageCursor;
        pageCursor = p;
        // Appends rather than replaces, so each page extends the list already shown.
        musicList.addAll(list);
        refreshList();
    }
    
    private void refreshList(){
        // The first call builds the layout manager and adapter, then the empty and footer views,
        // which must come after the adapter because both attach to it. Later calls only redraw the
        // changed musicList.
        if (adapter == null) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_relative.setLayoutManager(wrapContentLinearLayoutManager);
            adapter = new RecommendAdapter(getActivity(),musicList);
            adapter.setHeaderEnabled(true);
            adapter.setShowNumber(false);
            adapter.setEditMode(false);
            initEmptyView();
            initFooterView();
            rv_relative.setAdapter(adapter);
            setAdapterListeners();
        }else {
            adapter.notifyDataSetChanged();
        }
        updateFooterState();
        // Hides the loading view after every refresh, including one with no results.
        load_view.setVisibility(View.GONE);
    }
    private void setAdapterListeners(){
        adapter.setOnMoreClickListener(new RecommendAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                //为了打开播放界面
                EventBus.getDefault().post(new EventOpenPlay());
                //设置播放列表
                EventSetPlayList eventSetPlayList = new EventSetPlayList(musicList,0);
                EventBus.getDefault().post(eventSetPlayList);
            }
        });
        adapter.setOnHeaderClickListener(new RecommendAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                //将歌曲批量加入到下载中
                String uid = SpUtils.getString("uid","");
                // An empty saved uid means the user is not logged in, so nothing is queued for
                // download.
                if ("".equals(uid)) {//未登录点击一键下载提示
                    ToastUtil.instance.show(getActivity(),"请先登录");
                    return;
                }
                Intent intent = new Intent(getActivity(), DownloadActivity.class);
                startActivity(intent);
                EventGoDownload eventGoDownload = new EventGoDownload(musicList);
                // Posted sticky, so a subscriber that registers after this post, once the new
                // screen starts, still receives the list: EventBus keeps the last sticky event of
                // each type for later subscribers.
                EventBus.getDefault().postSticky(eventGoDownload);
            }
        });
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                //为了打开播放界面
                EventBus.getDefault().post(new EventOpenPlay());
                // The play screen has already been opened even if the tapped song is playing. In
                // that case the play list is left as it is instead of being reset to start at the
                // tapped position.
                BaseMusic mp3 = musicList.get(postion);
                if (MusicPlayService.PlayerHelper.isPlaying(mp3.getId())) {
                    return;
                }
                //设置播放列表
                EventSetPlayList eventSetPlayList = new EventSetPlayList(musicList,postion);
                EventBus.getDefault().post(eventSetPlayList);
            }
        });
        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic mp3 = musicList.get(position);
                CommonMusicPopupWindow commonMusicPopupWindow = new CommonMusicPopupWindow(getActivity(),mp3,rv_relative);
                // The popup is anchored to rootView at the bottom centre with no offset.
                commonMusicPopupWindow.showAtLocation(rootView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
    }

    private void initRefreshLayout(){
        bga_music_list.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getActivity(),true);
        refreshViewHolder.setPullDownImageRes(2131231261);
        refreshViewHolder.setBackgroundRes(2131230830);
        refreshViewHolder.setLoadingMoreImageRes(2131231272);
        bga_music_list.setRefreshViewHolder(refreshViewHolder);
        // Only load-more is used; pull-down refresh is off, which is why
        // onBGARefreshLayoutBeginRefreshing does nothing.
        bga_music_list.setPullDownRefreshEnable(false);
    }

    //当前是否已经到达了这一页的最大页码
    private void updateFooterState(){
        // Equal cursors mean the last reply did not advance the page, so nothing more can load.
        // The footer then separates an empty list from a finished one.
        if (pageCursor.equals(lastPageCursor)) {
            if (musicList.size() == 0) {
                bottomView.setCompletedNone("还没有数据哦");
            }else {
                bottomView.showNoData();
            }
        }else {
            bottomView.setCompletedMoreText("上拉加载更多");
        }
    }

    private void initBackClick(){
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the surrounding sliding container through an event; this
                // fragment does not pop itself.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
    }

    private void initLoadView(){
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Ignored while a request is still pending.
                if (!loading) {
                    loadMusic(false);
                }
            }
        });
    }

    private void initTitle(){
        tv_title_view_name.setVisibility(View.VISIBLE);
        String str =null;
        if (type == 1) {
            str = "下载";
        }else if (type == 2) {
            str = "喜欢";
        }else {
            str = "历史";
        }
        tv_title_view_name.setText(str);
    }

    @Override//每次刷新开始时
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
    }

    /**
     * Both start at "1", so load-more stays blocked until the first successful reply moves
     * pageCursor away from lastPageCursor.
     */
    String pageCursor = "1";
    String lastPageCursor = "1";
    boolean loading = false;
    @Override//当加载更多时，从网络获取数据
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Ends the loading animation at once when a request is pending or no pages remain.
        // Otherwise bottomView already exists, because the cursors can only differ after
        // onLoadSuccess has called refreshList.
        if (loading || pageCursor.equals(lastPageCursor)) {
            bga_music_list.endLoadingMore();
        }else {
            bottomView.showLoadingState();
            loadMusic(false);
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. Views are bound before the init methods touch them, and the fragment
        // registers before the request so the reply events reach it. Arguments are read before
        // initTitle and loadMusic use type and singerId.
        rootView = inflater.inflate(2131427449,null,false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        initBackClick();
        readArguments();
        initTitle();
        initLoadView();
        initRefreshLayout();
        loadMusic(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and events unregistered together, so no handler runs against the
        // nulled view fields afterwards.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    //同步列表中正在播放的歌曲
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPrePlay){
        // Nothing to sync while the list is empty; the song's position and id from the event pick
        // the entry in this list.
        if (musicList.size() == 0) {
            return;
        }
        BaseMusic baseMusic = eventFirstPrePlay.getBaseMusic();
        int position = eventFirstPrePlay.getPosition();
        String mid = baseMusic.getId();
        eventFirstPrePlay.getPosition();
        MusicPlayService.PlayerHelper.playAt(musicList,rv_relative,adapter,position,mid,true);
    }

    //按下一首的歌曲 id 同步列表
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext eventDownloadNext){
        // Same empty-list guard; the next song is identified only by the id of its download entry.
        if (musicList.size() == 0) {
            return;
        }
        MusicDownload musicDownload = eventDownloadNext.getMusicDownload();
        String mid = musicDownload.getId();
        MusicPlayService.PlayerHelper.playNext(musicList,rv_relative,adapter,mid,true);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventRecording(EventRecording eventRecording){
        // Replies with another tag are dropped; matching ones go through the same onLoadSuccess
        // path as EventDownList.
        if (!tag.equals(eventRecording.getTag())) {
            return;
        }
        List<MusicDownload> list = eventRecording.getList();
        String p = eventRecording.getP();
        onLoadSuccess(list,p);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventRecordingIOE(EventRecordingIOE eventRecordingIOE){
        // Failures with another tag are dropped; matching ones share onLoadError with
        // EventDownListIOE.
        if (!tag.equals(eventRecordingIOE.getTag())) {
            return;
        }
        String msg = eventRecordingIOE.getMsg();
        onLoadError(msg);
    }

    //下载记录加载成功
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventDownList(EventDownList eventDownList){
        // Either this event or EventRecording can deliver a page of records together with the next
        // cursor p.
        if (!tag.equals(eventDownList.getTag())) {
            return;
        }
        List<MusicDownload> list = eventDownList.getList();
        String p = eventDownList.getP();
        onLoadSuccess(list,p);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventDownListIOE(EventDownListIOE eventDownListIOE){
        if (!tag.equals(eventDownListIOE.getTag())) {
            return;
        }
        String msg = eventDownListIOE.getMsg();
        onLoadError(msg);
    }

}
