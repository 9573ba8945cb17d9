/*
 * Shows a list of songs received through a sticky EventGoDownload event, lets the user select
 * songs one by one or all at once, and starts a download of the selected ones. The same list
 * object is given to DownloadAdapter, so selection flags changed here are what the adapter draws
 * after notifyDataSetChanged. The title bar follows the selection: the select-all button rewrites
 * it directly, and EventUpdateDownloadSelected recounts the flags after single-item changes. A
 * download goes to DownloadUtils as a comma-joined id string together with the selected BaseMusic
 * items.
 */
package com.norronia.yueyue.electric.activity.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeActivity;
import com.norronia.yueyue.electric.adapter.download.DownloadAdapter;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.download.EventGoDownload;
import com.norronia.yueyue.electric.entity.event_bus.download.EventUpdateDownloadSelected;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.utils.download.DownloadUtils;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadActivity extends BaseSwipeActivity{

    @Bind(R.id.rl_title_view)
    RelativeLayout rl_title_view;
    @Bind(R.id.iv_back_local)
    ImageView iv_back_local;
    @Bind(R.id.tv_title_view_name)
    TextView tv_title_view_name;
    @Bind(R.id.tv_title_view_right)
    TextView tv_title_view_right;

    @Bind(R.id.rv_download)
    RecyclerView rv_download;
    @Bind(R.id.ll_download)
    LinearLayout ll_download;

    DownloadAdapter adapter;
    /**
     * Stays null until onEventGoDownload assigns it; every handler below iterates it without a
     * null check.
     */
    List<BaseMusic> musicList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);

        // musicList is only assigned in onEventGoDownload, so the subscriber is registered before
        // setupRecyclerView passes musicList to the adapter.
        EventBusHelper.register(this);

        // The right-hand label set here is later compared literally in the select-all click
        // handler, so the texts must match exactly.
        updateTitleBar("批量操作", "全选");

        setupRecyclerView();
        setupListeners();
    }

    private void setupRecyclerView(){
        // The adapter is built only on the first call; any later call just refreshes the existing
        // adapter.
        if (adapter == null) {
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(DownloadActivity.this);
            rv_download.setLayoutManager(linearLayoutManager);
            rv_download.setHasFixedSize(true);
            //关闭RecyclerView的嵌套滑动
            rv_download.setNestedScrollingEnabled(false);

            adapter = new DownloadAdapter(this, musicList);
            rv_download.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupListeners(){
        iv_back_local.setOnClickListener((View view) -> {
            finish();
        });
        tv_title_view_right.setOnClickListener((View view) -> {
            boolean isAll = false;
            // The button's current label decides the action; any other label falls through with
            // isAll false, which clears every selection.
            if(tv_title_view_right.getText().equals("全选")){
                isAll = true;
            }else if(tv_title_view_right.getText().equals("全不选")){
                isAll = false;
            }
            for (int i = 0; i < musicList.size(); i++) {
                musicList.get(i).setSelected(isAll);
            }
            adapter.notifyDataSetChanged();

            // Example: with 5 songs and the label 全选, every item is selected, the title becomes
            // 已选定5首 and the button switches to 全不选.
            String title = "";
            String titleRight = "";
            if (isAll) {
                title = "已选定" + musicList.size() + "首";
                titleRight = "全不选";
            } else {
                title = "批量操作";
                titleRight = "全选";
            }

            updateTitleBar(title, titleRight);
        });

        ll_download.setOnClickListener((View view) -> {
            List<BaseMusic> selectedList = new ArrayList<>();
            selectedList.clear();
            //1.获取选择的id拼接
            StringBuffer buffer = new StringBuffer();
            BaseMusic baseMusic;
            // Each selected id is followed by a comma, so ids 3 and 7 build 3,7, while the same
            // loop collects the matching BaseMusic objects in list order.
            for (int i = 0; i < musicList.size(); i++) {
                baseMusic = musicList.get(i);

                if (baseMusic.isSelected()) {
                    buffer.append(baseMusic.getId() + ",");
                    selectedList.add(baseMusic);
                }
            }
            // An empty string means nothing was selected; otherwise the trailing comma is cut at
            // its last index, turning 3,7, into 3,7 before DownloadUtils receives it with the
            // clicked view and the selected items.
            String songIds = buffer.toString();

            //2.空的提示
            if (TextUtils.isEmpty(songIds)) {
                ToastUtil.instance.showMessageInContext(DownloadActivity.this, "请至少选择一首歌曲");
                return;
            }
            //3.获取最终的ids
            String ids = songIds.substring(0, songIds.lastIndexOf(","));

            //4.调用下载
            DownloadUtils.getInstance().checkPermissionAndDownload(view, ids, selectedList);
        });
    }

    @Override
    protected void onDestroy() {
        // Views are released first, then the subscriber is removed, and the base class is torn
        // down last.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        // The list is kept until the screen is closed, so a screen rebuilt after rotation gets it
        // again.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(EventGoDownload.class);
        super.onDestroy();
    }

    /**
     * Sticky and main-thread, so a list posted before this screen opened still reaches it here;
     * each delivery replaces the previous list reference.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventGoDownload(EventGoDownload event) {
        musicList = event.getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateDownloadSelected(EventUpdateDownloadSelected event) {
        // Recounts every flag instead of reading the event, so the title matches the list: 2 of 5
        // selected gives 已选定2首 with 全选, 5 of 5 gives 全不选, and an empty list counts 0 of 0 and also
        // shows 全不选.
        int selectItemCount = 0;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).isSelected()) {
                selectItemCount++;
            }
        }

        String title = "";
        if (selectItemCount != 0) {
            title = "已选定" + selectItemCount + "首";
        } else {
            title = "批量操作";
        }
        String titleRight = selectItemCount == musicList.size() ? "全不选" : "全选";

        updateTitleBar(title, titleRight);
    }

    /**
     * Both views are made visible on every call, not only when their text changes.
     */
    private void updateTitleBar(String title, String subTitle) {
        tv_title_view_name.setVisibility(View.VISIBLE);
        tv_title_view_name.setText(title);
        tv_title_view_right.setVisibility(View.VISIBLE);
        tv_title_view_right.setText(subTitle);
    }

}
