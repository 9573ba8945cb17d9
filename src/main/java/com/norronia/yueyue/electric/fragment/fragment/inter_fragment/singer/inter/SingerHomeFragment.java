/*
 * Shows a singer's home tab: a header with history, download and like buttons and a count, above a
 * list of the singer's music boxes. onCreateView sends the list request tagged with TAG and builds
 * the header. The reply arrives as EventMusicBoxList, which replaces musicBoxes and lets
 * updateList create the adapter on first use and refresh it afterwards. The header buttons open a
 * RecordingFragment for this singer through EventOpenSingerSliding, and tapping a list item posts
 * events that switch to that music box. An event from the album page can change the singer id,
 * which reloads the list.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.adapter.musicbox.MusicBoxAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2HideBySingerId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventInterSingerFragment2HideByAlbumId;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.EventSingerAlbumShowOrHide;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.singer.sliding.EventOpenSingerSliding;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxList;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxListIOE;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSetContainer;
import com.norronia.yueyue.electric.entity.event_bus.singer.EventSinger;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.request.OkHttpUtil;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.SingerFragment;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SingerHomeFragment extends BaseFragment {
    View rootView;
    View headerView;
    @Bind(2131296934)
    RecyclerView rv_singer_hot;

    /**
     * Used both to cancel this fragment's HTTP requests in onDestroyView and to pick this
     * fragment's replies out of music-box list events.
     */
    String TAG = SingerHomeFragment.class.getSimpleName();

    private MusicBoxAdapter adapter = null;
    private List<MusicBox> musicBoxes = new ArrayList<MusicBox>();
    String singerId;
    /**
     * Names the hosting screen from the arguments; the value "AlbumFragment" changes what an item
     * click posts.
     */
    String tag;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    //加载歌单
    private void loadSingerHot(boolean needClear){
        // The result arrives later as EventMusicBoxList or EventMusicBoxListIOE carrying TAG.
        MusicApi.getInstance().loadMusicBoxList(singerId,true,TAG,3);
    }

    private void readArguments(){
        Bundle bundle = getArguments();
        // singer_id is expected to be present, because onEventInterAlbumFragment2HideBySingerId
        // calls equals on singerId.
        singerId = bundle.getString("singer_id");
        tag = bundle.getString("tag");
    }

    TextView tv_have_num;
    ImageView iv_down_music;
    ImageView iv_like_music;
    ImageView iv_play_music;

    private void initHeader(LayoutInflater inflater){
        // Supplies headerView, tv_have_num and the three image buttons that updateList, the
        // list-result handlers and onEventSinger use, so it must have run before those events are
        // handled.
        headerView = inflater.inflate(2131427526,null,false);
        tv_have_num = headerView.findViewById(2131297204);
        iv_down_music = headerView.findViewById(2131296660);
        iv_like_music = headerView.findViewById(2131296662);
        iv_play_music = headerView.findViewById(2131296661);
        iv_play_music.setOnClickListener(view -> onHistoryClick(view));
        iv_down_music.setOnClickListener(view -> onDownloadClick(view));
        iv_like_music.setOnClickListener(view -> onLikeClick(view));
    }

    //打开歌手的记录列表页
    private void openRecordingPage(int type){
        RecordingFragment recordingFragment = new RecordingFragment();
        Bundle bundle = new Bundle();
        // Type 1 is downloads, 2 is likes and 3 is history, matching RecordingFragment's branches;
        // the page is shown by the handler of EventOpenSingerSliding, not by a fragment
        // transaction here.
        bundle.putString("singer_id", singerId);
        bundle.putInt("type", type);
        recordingFragment.setArguments(bundle);
        EventBus.getDefault().post(new EventOpenSingerSliding(recordingFragment));
    }

    //独立为一个Fragment
    private void onHistoryClick(View view){
        openRecordingPage(3);
    }

    //独立为一个Fragment
    private void onDownloadClick(View view){
        openRecordingPage(1);
    }

    //独立为一个Fragment
    private void onLikeClick(View view){
        openRecordingPage(2);
    }

    //点击适配器中的item时，打开对应的歌单
    private void initItemClickListener(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes musicBoxes directly, so the adapter's data and musicBoxes must
                // stay in the same order.
                MusicBox musicBox = musicBoxes.get(position);
                String _id = musicBox.getId();
                // With tag "AlbumFragment" the singer screen is hidden in favour of that album;
                // otherwise the album is shown with the fixed arguments "dance_list" and 0.
                if ("AlbumFragment".equals(tag)) {
                    //发起事件，隐藏歌手界面，显示专辑界面
                    EventBus.getDefault().post(new EventInterSingerFragment2HideByAlbumId(_id));
                }else {
                    EventBus.getDefault().post(new EventSingerAlbumShowOrHide(_id,"dance_list",0));
                }
            }
        });
    }

    //为适配器设置数据，并设置布局管理器
    private void updateList(){
        // Built once per view. onDestroyView sets adapter to null, so the next view gets a fresh
        // adapter attached to its new RecyclerView.
        if (adapter == null) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity()
                    , LinearLayoutManager.VERTICAL
                    , false);
            rv_singer_hot.setLayoutManager(wrapContentLinearLayoutManager);
            // The header count of 1 matches the single header view added below, so the divider
            // treats that first row as the header.
            GridDividerDecoration dividerBuilder = GridDividerDecoration.createVertical(getContext(),0, ResUtils.getDimenPixels(2131165399)).setHeaderCount(1).setLeftMargin(ResUtils.getDimenPixels(R.dimen.dp_10));
            rv_singer_hot.addItemDecoration(dividerBuilder);
            adapter = new MusicBoxAdapter(2131427490,false);
            adapter.addHeaderView(headerView);
            initItemClickListener();
            rv_singer_hot.setAdapter(adapter);
        }
        // A non-empty list is handed over as the adapter's data; an empty reply only redraws what
        // the adapter already has.
        if (musicBoxes != null && musicBoxes.size() > 0) {
            adapter.setNewData(musicBoxes);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427460,null,false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        // The list view is posted with 0 at creation, and with 1 once the list has loaded or the
        // tab becomes visible again.
        EventSetContainer eventSetContainer = new EventSetContainer(rv_singer_hot,0);
        EventBus.getDefault().post(eventSetContainer);
        readArguments();
        loadSingerHot(false);
        initHeader(inflater);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Cancels requests still tagged with TAG and drops the adapter built for the RecyclerView
        // being destroyed.
        OkHttpUtil.getInstance().cancelByTag(TAG);
        adapter = null;
        super.onDestroyView();
    }

    //来自专辑页面的指示更新新的歌手id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2HideBySingerId(EventInterAlbumFragment2HideBySingerId eventInterAlbumFragment2HideBySingerId){
        // Always scrolls back to the top, even when the singer is unchanged. A new id replaces
        // singerId and reloads the list; the same id keeps the current list.
        if (musicBoxes.size() != 0) {
            rv_singer_hot.scrollToPosition(0);
        }
        String newId = eventInterAlbumFragment2HideBySingerId.getSinger_id();
        if (singerId.equals(newId)) {
            return;
        }
        singerId = newId;
        loadSingerHot(true);
    }

    //歌单加载成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxList(EventMusicBoxList eventMusicBoxList){
        if (!TextUtils.equals(eventMusicBoxList.getTagClass(),TAG)) return;
        List<MusicBox> tmpList = eventMusicBoxList.getList();
        // Replaces the whole list on each reply; the count shown is this reply's size, formatted
        // through a string resource.
        musicBoxes.clear();
        musicBoxes.addAll(tmpList);
        tv_have_num.setText(getString(2131624003,tmpList.size()));
        updateList();
        EventSetContainer eventSetContainer = new EventSetContainer(rv_singer_hot,1);
        EventBus.getDefault().post(eventSetContainer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxListIOE(EventMusicBoxListIOE eventMusicBoxListIOE) {
        if (!TextUtils.equals(eventMusicBoxListIOE.getTagClass(),TAG)) return;
        // On failure the count shows the boxes already held, which is 0 if nothing has loaded yet.
        tv_have_num.setText(getString(2131624003,musicBoxes.size()));
    }

    //收到了歌手的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSinger(EventSinger eventSinger){
        // Only singer details tagged by SingerFragment are used. The three image paths load into
        // the header buttons, so initHeader must have run first.
        if (!TextUtils.equals(SingerFragment.class.getSimpleName(),eventSinger.getTag())) return;
        String down_path = eventSinger.getDown_path();
        String like_path = eventSinger.getLike_path();
        String play_path = eventSinger.getPlay_path();
        Glide.with(this).applyDefaultRequestOptions(ImageOptions.getDefaultOptions()).load(down_path).into(iv_down_music);
        Glide.with(this).applyDefaultRequestOptions(ImageOptions.getDefaultOptions()).load(like_path).into(iv_like_music);
        Glide.with(this).applyDefaultRequestOptions(ImageOptions.getDefaultOptions()).load(play_path).into(iv_play_music);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, so nothing happens until rootView
        // exists. Once the tab is visible, the container is posted again and an empty list is
        // requested again.
        if (!isVisibleToUser) {
            return;
        }
        if (rootView == null) {
            return;
        }
        EventSetContainer eventSetContainer = new EventSetContainer(rv_singer_hot,1);
        EventBus.getDefault().post(eventSetContainer);
        if (musicBoxes.size() == 0) {
            loadSingerHot(true);
        }
    }

}
