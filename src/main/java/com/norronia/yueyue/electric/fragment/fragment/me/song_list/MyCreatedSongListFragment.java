/*
 * Shows one list of the user's playlists, picked by the type argument, in a RecyclerView with a
 * count footer, and handles taps, the more-actions popup and deletes. onCreateView reads the type,
 * shows the loading view and asks MusicApi for the list. List and delete results come back as
 * EventBus events, filtered by type and, for list results, by tag, so the type 1 and type 2 copies
 * in one pager stay apart. Each accepted list is copied into musicBoxes and shown by refreshList.
 * Creates and edits reload through onActivityResult, and deletes trim the list in place.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.song_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.activity.music_box.MusicBoxCreateActivity;
import com.norronia.yueyue.electric.adapter.musicbox.MusicBoxAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventCloseBoughtSliding;
import com.norronia.yueyue.electric.entity.event_bus.bought.sliding.EventOpenBoughtSliding;
import com.norronia.yueyue.electric.entity.event_bus.event_inter.album.EventInterAlbumFragment2Hide;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventDeleteMusicBox;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventDeleteMusicBoxIOE;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxList;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.EventUpdateMusicBoxList;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.fragment.fragment.inter_fragment.album.AlbumFragment;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.loading.LoadingDialog;
import com.norronia.yueyue.electric.widget.popup.MusicBoxMorePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建的歌单列表
 */
public class MyCreatedSongListFragment extends BaseFragment {

    @Bind(2131296851)
    RecyclerView recyclerView;

    @Bind(2131296752)
    LoadView load_view;

    /**
     * Set by readArguments. MySongListFragment passes 1 or 2, and 1 turns on the placeholder row,
     * the footer adjustment and the moreShowBtn flag.
     */
    int type;
    /**
     * Class name plus type, e.g. "MyCreatedSongListFragment1". It filters list events and is
     * handed to AlbumFragment.
     */
    String tag;

    private MusicBoxAdapter adapter = null;
    BottomView footerView;

    List<MusicBox> musicBoxes = new ArrayList<>();

    View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427426, null, false);
        ButterKnife.bind(this, rootView);
        // This registration is undone in onDestroyView.
        EventBusHelper.register(this);

        // Must run before requestMusicBoxes, which sends the type and tag set here.
        readArguments();

        initData();
        initViews();
        // The loading view is shown before the request so it covers the list until refreshList
        // hides it or a failure event shows the error state.
        initLoadView();
        requestMusicBoxes();

        return rootView;
    }

    private void addFooterView() {
        footerView = new BottomView(getActivity());
        // Added once per adapter from refreshList. updateFooterText writes the count into this
        // view.
        adapter.addFooterView(footerView);
    }

    private void requestMusicBoxes() {
        MusicApi.getInstance().loadMusicBoxList(true, tag, type);
    }

    private void initViews() {

    }

    private void initData() {

    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // A bundle without TYPE_KEY gives type 1; with no arguments at all, type stays 0.
            type = bundle.getInt("TYPE_KEY", 1);
        }

        // Type is read first because it is part of the tag.
        tag = MyCreatedSongListFragment.class.getSimpleName() + type;
    }

    private void bindAdapterListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions come from the adapter and index musicBoxes directly, since the adapter
                // holds this same list.
                MusicBox box = musicBoxes.get(position);

                // A box with a null or empty id opens the create screen instead of an album.
                // Request code 100 makes onActivityResult reload on success.
                if(TextUtils.isEmpty(box.getId())){
                    Intent intent = new Intent(getActivity(), MusicBoxCreateActivity.class);
                    startActivityForResult(intent, 100);
                    getActivity().overridePendingTransition(2130771984, 0);
                    return;
                }

                AlbumFragment albumFragment = new AlbumFragment();
                Bundle bundle = new Bundle();
                bundle.putString("album_id", box.getId());

                if(type==1){
                    bundle.putInt("moreShowBtn", 1);
                }
                // onEventInterAlbumFragment2Hide below compares against this same tag before
                // closing the sliding panel.
                bundle.putString("tag", tag);
                albumFragment.setArguments(bundle);
                // The album is shown by posting it to whoever handles EventOpenBoughtSliding, not
                // by a fragment transaction here.
                EventBus.getDefault().post(new EventOpenBoughtSliding(albumFragment));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.my_music_box_item_btn_detail){
                    // Position 0 is refused for both types, not only for the type 1 placeholder
                    // row.
                    if(position==0){
                        ToastUtil.instance.showMessageInContext(getActivity(), "该分组不支持编辑");
                        return;
                    }
                    showMorePopup(musicBoxes.get(position), position);
                }
            }
        });
    }

    private void updateFooterText() {
        // An empty list shows the "no playlists" footer. For type 1 the placeholder is not
        // counted.
        int count = type == 1 ? musicBoxes.size() - 1 : musicBoxes.size();
        // For example, type 1 with three boxes from the server holds four entries, so the footer
        // reads 共3个歌单.
        if (count == 0) {
            footerView.setCompletedNone("还没有歌单哦");
        } else {
            footerView.setCompletedText("共" + count + "个歌单");
        }
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        load_view.showLoadingWithRetry(getActivity(), new LoadView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry repeats the same request as requestMusicBoxes.
                MusicApi.getInstance().loadMusicBoxList(true, tag, type);
            }
        });
    }

    private void refreshList() {
        // The first result sets up the layout, divider, adapter and footer once per list view. Later
        // results only notify the adapter, because musicBoxes is the adapter's own list.
        if (null == adapter) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            GridDividerDecoration decoration = GridDividerDecoration.createVertical(getContext(),
                    0, ResUtils.getDimenPixels(2131165399));
            decoration.setDrawMode(1);
            decoration.setFirstDividerSize(ResUtils.getDimenPixels(R.dimen.dp_10));

            recyclerView.addItemDecoration(decoration);

            adapter = new MusicBoxAdapter(2131427478, type==1);
            // Listeners and the footer are attached only in this branch, so they are never added
            // twice to one adapter.
            bindAdapterListeners();
            addFooterView();
            adapter.setNewData(musicBoxes);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        updateFooterText();

        // Hidden after every successful refresh, including after a delete.
        load_view.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // Clearing the adapter makes refreshList build a fresh adapter and decoration for the next
        // view, since musicBoxes and the other fields outlive the view.
        adapter = null;
        super.onDestroyView();
    }

    private MusicBoxMorePopupWindow morePopupWindow = null;

    private void showMorePopup(MusicBox box, int position) {
        // A new popup is built for each tap, and its listener holds the box and position for the
        // chosen action.
        morePopupWindow = new MusicBoxMorePopupWindow(getActivity(), box.getTitle());
        morePopupWindow.setListener(new MoreMenuListener(this, box, position));

        morePopupWindow.showAtLocation(recyclerView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxList(final EventMusicBoxList event) {
        // Both tag and type must match, because the two pager instances share these event classes.
        if (!TextUtils.equals(event.getTagClass(), tag)) {
            return;
        }

        if(type!=event.getType()){
            return;
        }

        List<MusicBox> list = event.getList();
        musicBoxes.clear();

        if(type==1){
            // For type 1 an empty MusicBox goes first, shifting server items to positions 1 and
            // up; updateFooterText subtracts it from the count.
            musicBoxes.add(new MusicBox());
        }

        musicBoxes.addAll(list);

        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxListIOE(final EventMusicBoxListIOE event) {
        if (!TextUtils.equals(event.getTagClass(), tag)) {
            return;
        }

        if(type!=event.getType()){
            return;
        }

        // Makes the load view visible again with its failed state. The listener set in
        // initLoadView repeats the request on retry.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteMusicBox(final EventDeleteMusicBox event) {
        // Delete events are matched by type only, not by tag.
        if(type!=event.getType()){
            return;
        }

        // Closes the loading dialog opened by DeleteConfirmListener.
        LoadingDialog.dismissLoading();

        int position = event.getPosition();
        // The position is the one the popup was opened for. It must still index musicBoxes, or
        // remove throws IndexOutOfBoundsException.
        musicBoxes.remove(position);

        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteMusicBoxIOE(final EventDeleteMusicBoxIOE event) {
        if(type!=event.getType()){
            return;
        }

        LoadingDialog.dismissLoading();

        // On failure the list is left unchanged and the event's message is shown.
        ToastUtil.instance.showMessageInContext(getActivity(), event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterAlbumFragment2Hide(final EventInterAlbumFragment2Hide event) {
        String tag = event.getTag();

        // Compares with this.tag, because the local variable shadows the field.
        if (!this.tag.equals(tag)) {
            return;
        }

        EventBus.getDefault().post(new EventCloseBoughtSliding());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMusicBoxList(final EventUpdateMusicBoxList event) {
        // Only the type 1 list is fetched again and shows the loading view.
        if (type == 1) {
            load_view.setVisibility(View.VISIBLE);
            MusicApi.getInstance().loadMusicBoxList(true, tag, type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with request code 100, from the create or edit screen, reloads.
        // The request always passes type 1 with this instance's tag.
        if(resultCode==Activity.RESULT_OK) {
            if (requestCode == 100) {
                load_view.setVisibility(View.VISIBLE);
                MusicApi.getInstance().loadMusicBoxList(true, tag, 1);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
