/*
 * Shows the recently played songs in a RecyclerView and lets the user play them, open the download
 * screen, or delete selected entries. onCreateView binds views, registers for events, copies the
 * recent list from UserManager into musicList, and builds the adapter through refreshList; on its
 * first call refreshList also attaches the header, footer and click listeners. Edit mode is a
 * combination of the title text, the bottom bar's visibility and the adapter's edit flag, and
 * resetSelection returns all three to normal mode. Event handlers pass the list to
 * MusicPlayService to refresh rows, and onDestroyView drops the adapter and list so the next view
 * starts fresh.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.relative;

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
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.EventOpenPlay;
import com.norronia.yueyue.electric.entity.event_bus.download.EventDownloadNext;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.drag_left.EventCloseMainSliding;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.event_bus.play.EventSetPlayList;
import com.norronia.yueyue.electric.entity.event_bus.recommend.EventUpdateEdit;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.popup.CommonMusicPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 最近播放
 */
public class RelativeFragment extends BaseFragment {

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;

    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;

    @Bind(R.id.rv_relative)
    RecyclerView rv_relative;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Bind(R.id.ll_delete)
    LinearLayout ll_delete;

    /**
     * Kept so the per-item popup can be shown at the bottom of the whole fragment view.
     */
    View rootView;

    /**
     * Null until the first refreshList call and again after onDestroyView. refreshList uses null
     * to decide whether to build everything from scratch.
     */
    RecommendAdapter adapter;

    /**
     * Passed to the adapter's constructor and to the play and download events. The delete handler
     * clears and refills it in place rather than assigning a new list.
     */
    List<BaseMusic> musicList = new ArrayList<>();

    /**
     * Footer created once in initBottomView. Its text shows either the song count or the empty
     * message.
     */
    BottomView bottomView;

    /**
     * Inflates a layout against rv_relative without attaching it, and installs it as the adapter's
     * header view, so adapter must already exist.
     */
    private void addFooterView() {
        View view = LayoutInflater.from(getActivity()).inflate(2131427463, rv_relative, false);
        adapter.setHeaderView(view);
    }

    /**
     * 读取最近播放列表
     */
    private void loadLocalMusic() {
        // The manager's list is appended rather than assigned, so musicList stays the same object.
        // A null result leaves it empty.
        List<BaseMusic> list = UserManager.getInstance().getRecentPlayList();

        if (list != null) {
            musicList.addAll(list);
        }

        // Reverses the order returned by the manager; for example, [a, b, c] is shown as c, b, a.
        Collections.reverse(musicList);
    }

    private void setListeners() {

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除选中项
                List<BaseMusic> selectList = new ArrayList<>();
                List<BaseMusic> noSelectList = new ArrayList<>();

                // Splits the list in one pass. With a and c selected out of a, b, c, selectList
                // becomes [a, c] and noSelectList becomes [b].
                for (int i = 0; i < musicList.size(); i++) {
                    BaseMusic baseMusic = musicList.get(i);
                    if (baseMusic.isSelected()) {
                        selectList.add(baseMusic);
                    } else {
                        noSelectList.add(baseMusic);
                    }
                }

                // With nothing selected, only a toast is shown, and the list and edit mode stay as
                // they are.
                if (selectList.size() == 0) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请至少选择一首");
                    return;
                }

                // 从最近播放中移除选中项
                for (int i = 0; i < selectList.size(); i++) {
                    // Each selected song is removed by id from the manager's recent list, keeping
                    // it in step with musicList.
                    BaseMusic baseMusic = selectList.get(i);
                    String id = baseMusic.getId();
                    UserManager.getInstance().removeRecentPlay(id);
                }

                // Refilled in place with the unselected songs in their displayed order.
                // resetSelection then leaves edit mode and refreshes the adapter and count.
                musicList.clear();
                musicList.addAll(noSelectList);

                /************* 刷新列表 *************/
                resetSelection();
            }
        });

        // Enters edit mode: the title starts at zero selected, the delete bar appears, and the
        // adapter's edit flag is set. onEventUpdateEdit then keeps the count current as rows
        // change.
        adapter.setOnRetryClickListener(new RecommendAdapter.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                tv_title_view_name.setText("已选0首");
                ll_bottom.setVisibility(View.VISIBLE);

                adapter.setEditMode(true);

                refreshList();
            }
        });

        // Leaves edit mode and clears every selection through resetSelection.
        adapter.setOnActionClickListener(new RecommendAdapter.OnActionClickListener() {
            @Override
            public void onActionClick() {
                /************* 刷新列表 *************/
                resetSelection();
            }
        });

        adapter.setOnMoreClickListener(new RecommendAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // Posts EventOpenPlay, then sets the play list to all of musicList starting at
                // index 0.
                EventBus.getDefault().post(new EventOpenPlay());
                EventBus.getDefault().post(new EventSetPlayList(musicList, 0));
            }
        });

        adapter.setOnHeaderClickListener(new RecommendAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                // An empty stored uid is treated as not logged in, and the download screen is not
                // opened.
                String uid = SpUtils.getString("uid", "");

                if ("".equals(uid)) {
                    ToastUtil.instance.showMessageInContext(getActivity(), "请先登录");
                    return;
                }

                Intent intent = new Intent(getActivity(), DownloadActivity.class);
                startActivity(intent);

                // Posted sticky so DownloadActivity, started just above, still receives the list
                // if it subscribes after this post.
                EventBus.getDefault().postSticky(new EventGoDownload(musicList));
            }
        });

        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventOpenPlay());
                // If the tapped song is already the current one, only EventOpenPlay is posted and
                // the play list is left unchanged.
                BaseMusic baseMusic = musicList.get(position);
                String current_id = baseMusic.getId();

                if (MusicPlayService.instance.isCurrentMusic(current_id))
                    return;

                EventBus.getDefault().post(new EventSetPlayList(musicList, position));
            }
        });

        adapter.setOnItemMoreClickListener(new RecommendAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                BaseMusic baseMusic = musicList.get(position);
                // Popup for the tapped song, given rv_relative, and shown at the bottom centre of
                // rootView with no offset.
                CommonMusicPopupWindow menuWindow = new CommonMusicPopupWindow(getActivity(), baseMusic, rv_relative);
                menuWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * 设置底部统计文字
     */
    private void updateCompletedText() {
        // An empty list shows the empty message; otherwise the total is shown, so 12 songs gives
        // 共12首.
        if (musicList.size() == 0) {
            bottomView.setCompletedText("还没有数据哦");
        } else {
            bottomView.setCompletedText("共" + musicList.size() + "首");
        }
    }

    private void setBackListener() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon only posts EventCloseMainSliding and does nothing else itself.
                EventBus.getDefault().post(new EventCloseMainSliding());
            }
        });
    }

    private void refreshList() {
        // The first call builds the layout manager, adapter, header, footer and listeners.
        // initBottomView and setListeners need adapter to be set, so they follow its creation,
        // while later calls only notify the adapter of changes.
        if (adapter == null) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            rv_relative.setLayoutManager(layoutManager);
            adapter = new RecommendAdapter(getActivity(), musicList);
            addFooterView();
            initBottomView();
            rv_relative.setAdapter(adapter);
            setListeners();
        } else {
            adapter.notifyDataSetChanged();
        }
        // Runs on both paths, so the footer count follows every refresh, including the one after a
        // deletion.
        updateCompletedText();
    }

    private void resetSelection() {
        // Clears every selection flag before leaving edit mode, so the next edit starts with none
        // selected.
        for (int i = 0; i < musicList.size(); i++) {
            musicList.get(i).setSelected(false);
        }
        tv_title_view_name.setText("最近播放");

        ll_bottom.setVisibility(View.GONE);

        adapter.setEditMode(false);

        refreshList();
    }

    /**
     * 初始化头部标题
     */
    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("最近播放");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind then fills the @Bind fields, which must
        // happen before initTitle and the listeners touch them.
        rootView = inflater.inflate(2131427442, null, false);
        ButterKnife.bind(this, rootView);
        // Registers the @Subscribe handlers below; onDestroyView unregisters them.
        EventBusHelper.register(this);

        /************* 开始初始化 *************/
        initTitle();
        setBackListener();
        // The list must be loaded before refreshList, so the adapter and footer start with the
        // stored songs.
        loadLocalMusic();
        refreshList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. Clearing adapter makes the next refreshList rebuild
        // everything for the new view, and the new empty musicList keeps loadLocalMusic from
        // appending to old entries.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        adapter = null;
        musicList = new ArrayList<>();
        super.onDestroyView();
    }

    /**
     * 接收事件 下载下一首
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadNext(EventDownloadNext eventDownloadNext) {
        // Ignored while the list is empty.
        if (musicList.size() == 0)
            return;

        String current_id = eventDownloadNext.getMusicDownload().getId();
        // Hands the list, view, adapter and the downloaded song's id to
        // MusicPlayService.refreshNextItem.
        MusicPlayService.instance.refreshNextItem(musicList, rv_relative, adapter, current_id, true);
    }

    /**
     * 播放收到通知，看看是否在，有则刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay eventFirstPrePlay) {
        // 刷新选中的
        if (musicList.size() == 0)
            return;

        BaseMusic baseMusic = eventFirstPrePlay.getBaseMusic();
        int position = eventFirstPrePlay.getPosition();
        String current_id = baseMusic.getId();
        eventFirstPrePlay.getPosition();
        // Passes the event's position and song id to refreshAfterPosition, together with the list,
        // view and adapter.
        MusicPlayService.instance.refreshAfterPosition(musicList, rv_relative, adapter, position, current_id, true);
    }

    /**
     * 刷新编辑的标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateEdit(EventUpdateEdit eventUpdateEdit) {
        // 选择的数目
        int choose = 0;
        // Recounts by scanning the whole list on each event; two of five songs selected sets the
        // title to 已选(2)首.
        for (int i = 0; i < musicList.size(); i++) {
            BaseMusic baseMusic = musicList.get(i);
            if (baseMusic.isSelected()) {
                choose++;
            }
        }
        tv_title_view_name.setText("已选(" + choose + ")首");
    }

    private void initBottomView() {
        // Only called from refreshList after adapter exists, because the footer is set on it.
        bottomView = new BottomView(getActivity());
        adapter.setFooterView(bottomView);

        // An empty list uses setCompletedNone with the empty message; otherwise showNoData is
        // called, and updateCompletedText sets the count afterwards.
        if (musicList.size() == 0) {
            bottomView.setCompletedNone("还没有数据哦");
        } else {
            bottomView.showNoData();
        }

    }
}
