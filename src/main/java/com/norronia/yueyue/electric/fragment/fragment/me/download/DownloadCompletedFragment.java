/*
 * Lists the downloads that have finished, newest first: stored ones are read from UserManager when
 * the view is created, and later ones arrive as EventDownloadComplete events. Events that arrive
 * while the fragment is hidden wait in pendingList until setUserVisibleHint merges them in front
 * of the list. refreshAdapter is the one place that builds the adapter, on its first call with
 * header, footer and listeners, and afterwards only notifies it before updating the footer count.
 * In edit mode a bottom bar adds the selected songs to MusicPlayService or deletes them, and
 * exitEditMode clears the selection and hides the bar again.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadComplete;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.recommend.EventUpdateEdit;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载完成
 */
public class DownloadCompletedFragment extends BaseFragment {


    @Bind(R.id.rv_download_completed)
    RecyclerView rv_download_completed;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.ll_wait)
    LinearLayout ll_wait;
    @Bind(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Newest first: stored downloads are reversed on load and each new completion goes in at index
     * 0; the adapter is built over this same list.
     */
    List<MusicDownload> musicList = new ArrayList<>();
    RecommendAdapter adapter;
    BottomView footerView;
    /**
     * Completions that arrive while hidden, also newest first, waiting for setUserVisibleHint to
     * merge them.
     */
    private List<MusicDownload> pendingList = new ArrayList<>();
    View rootView;

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_download_completed, null, false);
        ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);//注册事件
        initViews();
        initData();
        // Runs before the adapter exists so the first build already holds the stored downloads; a
        // null result keeps the list as it was.
        loadCompletedDownloads();
        // onDestroyView keeps the old adapter, so it is dropped here to make refreshAdapter build
        // a new one, with header, footer and listeners, for the newly inflated RecyclerView.
        adapter = null;
        refreshAdapter();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);//反注册EventBus
        super.onDestroyView();
    }

    private void initViews() {
    }

    private void initData() {

    }

    /**
     * 下载完成后加入列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadComplete(EventDownloadComplete eventDownloadComplete) {
        MusicDownload musicDownload = eventDownloadComplete.getMusicDownload();
        // While visible the song goes straight in through addDownloadedMusic, which checks it is
        // completed; hidden songs are kept without that check until merged.
        if (getUserVisibleHint()) {
            addDownloadedMusic(musicDownload);
        } else {
            //不可见时先暂存到pendingList
            //等到setUserVisibleHint的时候再添加到musicList
            pendingList.add(0, musicDownload);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPrePlay) {
        if (musicList.size() == 0) {
            return;
        }
        BaseMusic baseMusic = eventFirstPrePlay.getBaseMusic();
        int position = eventFirstPrePlay.getPosition();
        String currentMusicId = baseMusic.getId();
        int preMusicPosition = eventFirstPrePlay.getPosition();
        // The event's position is passed along with the id of the song about to play; nothing is
        // done while the list is empty.
        MusicPlayService.instance.refreshAfterPosition((List) musicList, rv_download_completed, adapter, position, currentMusicId, true);
    }

    /**
     * 修改底部文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateEdit(EventUpdateEdit eventUpdateEdit) {
        // Counts the selected flags across the whole list each time, so the count stays right
        // after any toggle.
        int selectedCount = 0;
        for (int i = 0; i < musicList.size(); i++) {
            BaseMusic baseMusic = (BaseMusic) musicList.get(i);
            if (baseMusic.isSelected()) {
                selectedCount++;
            }
        }
        // Example: with 3 of 10 songs selected the footer reads 已选(3)首; the total-count text
        // returns on the next refreshAdapter.
        footerView.setCompletedText("已选(" + selectedCount + ")首");
    }

    /**
     * 把暂存的下载完成歌曲加入musicList
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, hiding included; pending songs go in front of the list
        // in their stored order. Example: pending [C, B] and list [A] give [C, B, A].
        if (pendingList.size() > 0) {
            musicList.addAll(0, pendingList);
            refreshAdapter();
            pendingList.clear();
        }
    }

    /**
     * 添加下载完成歌曲至 列表
     */
    private void addDownloadedMusic(MusicDownload musicDownload) {
        // Events for downloads not yet completed are ignored.
        if (musicDownload.isCompleted()) {
            musicList.add(0, musicDownload);
            refreshAdapter();
        }
    }

    private void setupFooter() {
        footerView = new BottomView(getActivity());
        adapter.setFooterView(footerView);
    }

    private void loadCompletedDownloads() {
        List<MusicDownload> musicDownloadList = UserManager.getInstance().getCompletedDownloads();
        if (musicDownloadList != null) {
            // Reversed in place so the last stored download shows first, matching the index-0
            // inserts for new completions.
            Collections.reverse(musicDownloadList);
            musicList.clear();
            musicList.addAll(musicDownloadList);
        }
    }

    private void setupListeners() {
        ll_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only songs whose selected flag is set are added; with none selected a toast
                // appears and edit mode stays on.
                List<BaseMusic> selectedBaseMusicList = new ArrayList<BaseMusic>();
                for (int i = 0; i < musicList.size(); i++) {
                    BaseMusic baseMusic = (BaseMusic) musicList.get(i);
                    if (baseMusic.isSelected()) {
                        selectedBaseMusicList.add(baseMusic);
                    }
                }
                if (selectedBaseMusicList.size() == 0) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请至少选择一首");
                    return;
                }

                MusicPlayService.instance.addMusicList(selectedBaseMusicList);
                ToastUtil.instance.showMessageInContext(getActivity(), "已加入播放列表");
                exitEditMode();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is split when the button is pressed; the confirm callback later
                // uses these two lists, not the list as it is then.
                final List<MusicDownload> deleteMusicList = new ArrayList<MusicDownload>();
                final List<MusicDownload> normalList = new ArrayList<MusicDownload>();
                for (int i = 0; i < musicList.size(); i++) {
                    MusicDownload musicDownload = musicList.get(i);
                    if (musicDownload.isSelected()) {
                        deleteMusicList.add(musicDownload);
                    } else {
                        normalList.add(musicDownload);
                    }
                }

                if (deleteMusicList.size() == 0) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请至少选择一首");
                    return;
                }

                CommonDialog commonDialog = new CommonDialog(getActivity());
                commonDialog.setIntroText("确定删除选中的歌曲?");
                commonDialog.setSureListener(new CommonDialog.CommonDialogCallback() {
                    @Override
                    public void onClick() {
                        // Each chosen song's file is removed through StoragePaths and its record
                        // through UserManager before the list is replaced by the kept songs.
                        for (int i = 0; i < deleteMusicList.size(); i++) {
                            BaseMusic baseMusic = (BaseMusic) deleteMusicList.get(i);
                            String musicId = baseMusic.getId();
                            StoragePaths.deleteMusic(baseMusic);
                            UserManager.getInstance().remove(musicId);
                        }
                        musicList.clear();
                        musicList.addAll(normalList);
                        exitEditMode();
                    }
                });
                commonDialog.show();
            }
        });

        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // As in the bought list, a tap on the song already playing only posts
                // EventOpenPlay; any other tap sends the whole list with the tapped index.
                EventBus.getDefault().post(new EventOpenPlay());
                BaseMusic baseMusic = (BaseMusic) musicList.get(position);
                if (MusicPlayService.instance.isCurrentMusic(baseMusic.getId())) {
                    return;
                }
                EventBus.getDefault().post(new EventSetPlayList((List) musicList, position));
            }
        });
        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic baseMusic = (BaseMusic) musicList.get(position);
                CommonMusicPopupWindow commonMusicPopupWindow = new CommonMusicPopupWindow(getActivity(), baseMusic, rv_download_completed);
                commonMusicPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        adapter.setOnActionClickListener(new RecommendAdapter.OnActionClickListener() {
            @Override
            public void onActionClick() {
                exitEditMode();
            }
        });


        adapter.setOnRetryClickListener(new RecommendAdapter.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The adapter's retry callback enters edit mode: the bottom bar with the add and
                // delete buttons appears and the adapter redraws in edit mode.
                ll_bottom.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
                refreshAdapter();
            }
        });

        adapter.setOnMoreClickListener(new RecommendAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // Plays the whole list from its first song.
                EventBus.getDefault().post(new EventOpenPlay());
                EventBus.getDefault().post(new EventSetPlayList((List) musicList, 0));
            }
        });


    }


    private void addHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_header, rv_download_completed, false);
        adapter.setHeaderView(headerView);
    }


    /**
     * 初始化或刷新adapter
     */
    private void refreshAdapter() {
        // The first call also wires the header, footer and listeners, so setupListeners runs only
        // once per view.
        if (adapter == null) {
            RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_download_completed.setLayoutManager(layoutManager);
            adapter = new RecommendAdapter(getActivity(), musicList);
            addHeaderView();
            setupFooter();
            rv_download_completed.setAdapter(adapter);
            setupListeners();
        } else {
            adapter.notifyDataSetChanged();
        }
        // The footer then shows the total count, replacing any selected count.
        updateCompletedText();
    }

    private void updateCompletedText() {
        if (musicList.size() == 0) {
            // Example: with 12 songs the footer reads 共12首已下载; an empty list gets the empty
            // message.
            footerView.setCompletedText("还没有下载完成的歌曲");
        } else {
            footerView.setCompletedText("共" + musicList.size() + "首已下载");
        }
    }



    private void exitEditMode() {
        // Clearing every selected flag lets the next edit start with nothing chosen and the
        // selected count at 0.
        for (int i = 0; i < musicList.size(); i++) {
            BaseMusic baseMusic = (BaseMusic) musicList.get(i);
            baseMusic.setSelected(false);
        }
        ll_bottom.setVisibility(View.GONE);
        adapter.setEditMode(false);
        // refreshAdapter redraws the rows without selection and puts the total count back in the
        // footer.
        refreshAdapter();
    }

}
