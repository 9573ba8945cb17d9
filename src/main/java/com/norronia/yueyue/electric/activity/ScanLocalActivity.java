/*
 * Lists scanned local music tracks and lets the user pick one. MusicApi.getLocalMusic starts the
 * scan, and the result comes back on the main thread as an EventLocalMusic, which replaces
 * musicList and redraws the list. Tapping a track whose file exists and ends in .mp3 or .flac
 * posts an EventSelectedLocalMusic and closes the screen. The adapter and footer are created on
 * the first result and reused after that.
 */
package com.norronia.yueyue.electric.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.adapter.library.LibraryMultiAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.local_music.EventLocalMusic;
import com.norronia.yueyue.electric.entity.event_bus.local_music.EventSelectedLocalMusic;
import com.norronia.yueyue.electric.entity.normal_entity.LocalMusic;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.BottomView;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanLocalActivity extends BaseSwipeNoFragmentActivity {
    @Bind(R.id.rl_title_view) RelativeLayout rl_title_view;
    @Bind(R.id.tv_title_view_name) TextView tv_title_view_name;
    @Bind(R.id.iv_back_local) ImageView iv_back_local;
    @Bind(R.id.bga_local) BGARefreshLayout bga_local;
    @Bind(R.id.rv_local) RecyclerView rv_local;
    @Bind(R.id.load_view) LoadView load_view;

    LibraryMultiAdapter adapter;
    /**
     * Null until the first EventLocalMusic arrives, since refreshMusicList creates it together
     * with the adapter.
     */
    private BottomView footer;
    List<LocalMusic> musicList = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        setContentView(2131427382);
        ButterKnife.bind(this);

        EventBusHelper.register(this);
        initTitle();
        initLoadView();
        initBackButton();

        // Only starts the scan; nothing is listed until onEventLocalMusic runs.
        loadLocalMusic();
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void initTitle() {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText("音乐选择");
    }

    private void initLoadView() {
        load_view.setVisibility(View.VISIBLE);
        // Retry simply starts a new scan.
        load_view.showLoadingWithRetry(this, new LoadView.RetryListener() {
            @Override public void onRetry() {
                loadLocalMusic();
            }
        });
    }

    private void initBackButton() {
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadLocalMusic() {
        MusicApi.getInstance().getLocalMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLocalMusic(EventLocalMusic eventLocalMusic) {
        // Each event carries the full list, so old entries are dropped rather than merged.
        musicList.clear();
        musicList.addAll(eventLocalMusic.getList());

        refreshMusicList();
    }

    private void refreshMusicList() {
        // The first call builds the layout manager and the adapter and adds the footer after the
        // items; later calls only notify the adapter.
        if (adapter == null) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(this);
            rv_local.setLayoutManager(wrapContentLinearLayoutManager);
            adapter = new LibraryMultiAdapter<>(2131427493);
            adapter.setNewData(musicList);
            rv_local.setAdapter(adapter);
            setItemClickListener();
            //bottom
            adapter.addFooterView(footer = new BottomView(this));
        } else {
            adapter.notifyDataSetChanged();
        }

        // The load view is hidden as soon as any result arrives, even an empty one, and the footer
        // then shows either the nothing-scanned message or its completed text.
        load_view.setVisibility(View.GONE);
        if (musicList.size() == 0) {
            footer.setCompletedNone("没扫描到歌曲");
        } else {
            footer.setCompletedText("");
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // No header is added, so position indexes musicList directly, and the footer comes
            // after the items.
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = musicList.get(position).getUrl();
                File file = new File(url);
                // If the track's file is gone since the scan, a toast appears and the screen stays
                // open.
                if (file.exists()) {
                    String name = file.getName().toLowerCase(Locale.US);
                    // Only checks the file name's extension, ignoring case.
                    if (name.endsWith(".mp3") || name.endsWith(".flac")) {
                        // The chosen LocalMusic is posted to subscribers on the default bus before
                        // the activity closes.
                        EventBus.getDefault().post(new EventSelectedLocalMusic(musicList.get(position)));
                        finish();
                    } else {
                        ToastUtil.instance.showMessage("请上传MP3格式音频文件");
                    }
                } else {
                    ToastUtil.instance.showMessage("文件不存在");
                }
            }
        });
    }


}
