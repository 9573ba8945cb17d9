/*
 * Shows the current play queue in a fixed-height popup, with the song count, the play mode, and
 * actions to clear the queue or add every song to a music box. The constructor binds the views and
 * registers on the event bus. It then reads the queue from MusicPlayService.instance and the mode
 * from the "play_model" preference, wires the clicks and builds the list. Adapter taps play or
 * remove an entry, and EventFirstPrePlay events refresh and scroll the list. Dismissal unbinds the
 * views, unregisters from the bus and restores window alpha.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.play.BaseMusicAdapter;
import com.norronia.yueyue.electric.entity.event_bus.play.EventFirstPrePlay;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.playback.MusicBoxManager;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.adaptive.CustomDrawableTextView;
import com.norronia.yueyue.electric.widget.ToastUtil;
import com.norronia.yueyue.electric.widget.loading.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListPopupWindow extends PopupWindow {
    Activity activity;

    @Bind(R.id.tv_play_title_tip)
    TextView tv_title_tip;

    @Bind(R.id.iv_play_model)
    ImageView iv_play_model;

    @Bind(R.id.tv_play_model)
    TextView tv_play_model;

    @Bind(R.id.tv_play_size)
    TextView tv_play_size;

    @Bind(R.id.iv_play_collection_all)
    CustomDrawableTextView iv_play_collection_all;

    @Bind(R.id.ll_play_delete)
    View ll_delete;

    @Bind(R.id.rv_play_list)
    RecyclerView rv_play_list;

    /**
     * Built over getPlayList() at construction. After each queue change made here, the size label
     * and this adapter are refreshed by hand.
     */
    BaseMusicAdapter adapter;

    public PlayListPopupWindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);//调用LayoutInflater实例化我们写好的对话框布局文件

        View rootView = inflater.inflate(R.layout.popup_play_list, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in dismiss; until then onEventFirstPrePlay receives events on
        // the main thread.
        EventBusHelper.register(this);

        // For a twelve-song queue the label reads "(12首)". The same expression is rebuilt after
        // every clear or removal.
        tv_play_size.setText("(" + MusicPlayService.instance.getPlayList().size() + "首)");
        // The mode defaults to 0 when unset. Passing false keeps this first update silent, though
        // it still writes the value back.
        int playModel = SpUtils.getInt("play_model", 0);
        updatePlayModel(tv_play_model, playModel, false);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if(userInfo!=null&&"1".equals(userInfo.getVip_status())){
        }

        iv_play_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0, 1, 2 and back to 0 from the stored value; for example, a stored 2
                // becomes 3, which wraps to 0 (list loop).
                int nextModel = SpUtils.getInt("play_model", 0);
                nextModel++;
                if (nextModel > 2) {
                    nextModel = 0;
                }
                updatePlayModel(tv_play_model, nextModel, true);
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The queue is cleared only from the dialog's sure callback, which then refreshes
                // the count label and the list.
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setSureListener(new CommonDialog.CommonDialogCallback() {
                    @Override
                    public void onClick() {
                        MusicPlayService.instance.clearPlayList();
                        tv_play_size.setText("(" + MusicPlayService.instance.getPlayList().size() + "首)");
                        adapter.notifyDataSetChanged();
                    }
                });
                commonDialog.setTitleText("提示");
                commonDialog.setIntroText("确定清空播放列表?");
                commonDialog.show();
            }
        });
        iv_play_collection_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored uid the user is sent to login. Otherwise an empty queue only
                // shows a toast.
                if ("".equals(SpUtils.getString("uid", ""))) {
                    ToastUtil.Toast2.showMessageInContext(activity, "请先登录");
                    LoginHelper.startLoginActivity();
                } else {
                    if (MusicPlayService.instance.getPlayList().size() == 0) {
                        ToastUtil.Toast2.showMessageInContext(activity, "还没有歌曲哦");
                    } else {
                        // Closes this popup before opening the add-to-box popup, passing the whole
                        // queue's ids joined by MusicBoxManager.joinMusicIds.
                        dismiss();
                        MusicBoxManager.getInstance().showAddToBoxPopup(view, MusicBoxManager.joinMusicIds(MusicPlayService.instance.getPlayList()));
                    }
                }
            }
        });

        initRecyclerView();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the size_900 dimension in pixels rather than wrap content, so a long queue
        // scrolls inside the list.
        setHeight(ResUtils.getDimenPixels(R.dimen.size_900));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupWindowStyle);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * Must run after binding, because it uses rv_play_list. The adapter has to exist before
     * setAdapterListeners attaches to it, and the list starts scrolled to the current play index.
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(activity);
        rv_play_list.setLayoutManager(manager);
        adapter = new BaseMusicAdapter<>(activity, MusicPlayService.instance.getPlayList());
        setAdapterListeners();
        rv_play_list.setAdapter(adapter);
        rv_play_list.scrollToPosition(MusicPlayService.instance.getPlayIndex());
    }

    @Override
    public void dismiss() {
        // Unbinds and unregisters before closing, so no further events reach onEventFirstPrePlay
        // once the view fields are null.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFirstPrePlay(EventFirstPrePlay event) {
        // Returns early on an empty queue, so no refresh or scroll runs against an empty list.
        if(MusicPlayService.instance.getPlayList().size()==0){
            return;
        }
        String musicId = event.getBaseMusic().getId();
        int musicIndex = event.getPosition();
        // Hands the event's song id and position to the service to refresh the visible row, then
        // scrolls so that position is on screen.
        MusicPlayService.instance.refreshVisibleItem(MusicPlayService.instance.getPlayList(), rv_play_list, adapter, musicIndex, musicId);
        rv_play_list.scrollToPosition(musicIndex);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 设置背景颜色变暗
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * Maps 0, 1 and 2 to list loop, single loop and shuffle, sets the icon and label, and stores
     * the value under "play_model". Any other value leaves the icon unchanged, sets an empty label
     * and still stores the value. showToast is false for the first display and true for taps.
     */
    private void updatePlayModel(TextView tv_model, int playModel, boolean showToast) {
        String toastStr = "";
        if(playModel==0){
            iv_play_model.setImageResource(R.mipmap.icon_play_cycle);
            toastStr = "列表循环";
        }else  if(playModel==1){
            iv_play_model.setImageResource(R.mipmap.icon_play_one);
            toastStr = "单曲循环";
        }else  if(playModel==2){
            iv_play_model.setImageResource(R.mipmap.icon_play_rd);
            toastStr = "随机播放";
        }

        if (showToast) {
            ToastUtil.Toast2.showMessageInContext(activity,toastStr);
        }
        tv_model.setText(toastStr);

        SpUtils.putInt("play_model", playModel);

    }


    private void setAdapterListeners() {

        adapter.setOnItemClickListener(new BaseMusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Starts playback at the tapped queue position through the service.
                MusicPlayService.instance.playAt(position);
            }
        });
        adapter.setOnActionClickListener(new BaseMusicAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                // Removes the entry in the service, then recounts the queue and redraws the whole
                // list rather than notifying a single removal.
                MusicPlayService.instance.removeAt(position);
                tv_play_size.setText("(" + MusicPlayService.instance.getPlayList().size() + "首)");
                adapter.notifyDataSetChanged();
            }
        });
    }
}
