/*
 * Shows a fixed-height bottom popup that lists the user's music boxes below an empty placeholder
 * row, which triggers a separate action. The constructor fills the list from the boxes cached in
 * UserManager. When none are cached, it shows a loading view and requests them, and the result or
 * failure arrives through the two EventBus subscribers, matched by tag. Showing the popup dims the
 * host activity, and dismissing it restores the activity and releases the view bindings and the
 * subscription.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.musicbox.MusicBoxAdapter;
import com.norronia.yueyue.electric.api.MusicApi;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxList;
import com.norronia.yueyue.electric.entity.event_bus.music_box.EventMusicBoxListIOE;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicBox;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.user.UserManager;
import com.norronia.yueyue.electric.widget.GridDividerDecoration;
import com.norronia.yueyue.electric.widget.WrapContentLinearLayoutManager;
import com.norronia.yueyue.electric.widget.loading.LoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowSelectedBoxPopup extends PopupWindow {

    /**
     * Must equal the tag passed to loadMusicBoxList, because the event handlers ignore events that
     * carry any other tag.
     */
    String tag = ShowSelectedBoxPopup.class.getSimpleName();

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.load_view)
    LoadView load_view;

    /**
     * Adapter data: each fill adds an empty placeholder MusicBox first, so index 0 is that
     * placeholder and the real boxes follow it.
     */
    private ArrayList<MusicBox> musicBoxes = new ArrayList<>();
    private MusicBoxAdapter adapter = null;
    ItemSelectListener itemSelectListener;
    Activity activity;
    ClickListener clickListener;
    DismissListener dismissListener;

    public interface ItemSelectListener {
        public void onItemSelected(View itemView, int position, MusicBox musicBox, String musicBoxId);
    }

    public ShowSelectedBoxPopup(final Activity activity) {
        super(activity);
        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_show_selected_box, null);
        this.setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Subscribed before any request is made, so the response cannot arrive unheard; dismiss
        // unregisters.
        EventBusHelper.register(this);
        List<MusicBox> boxes = UserManager.getInstance().getMusicBoxList();
        // Null means the list has not been fetched yet; an empty non-null list skips loading and
        // shows just the placeholder row.
        if (boxes == null) {
            load_view.setVisibility(View.VISIBLE);
            // Retry repeats the same tagged request as the call below.
            load_view.showLoadingWithRetry(activity, new LoadView.RetryListener() {
                @Override
                public void onRetry() {
                    MusicApi.getInstance().loadMusicBoxList(true, tag, 1);
                }
            });
            MusicApi.getInstance().loadMusicBoxList(true, tag, 1);
        } else {
            // The placeholder has no id, and setupItemClick relies on that to tell it apart from
            // real boxes.
            musicBoxes.add(new MusicBox());//占位用
            musicBoxes.addAll(boxes);
            refreshList();
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight((int) activity.getResources().getDimension(R.dimen.size_360));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupWindowBottomAnim);
        // Runs on every dismissal, including outside touches: it restores the full opacity that
        // showAtLocation lowered to 0.5, then notifies dismissListener if one is set.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.setAttributes(params);
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    /**
     * The first call wires the RecyclerView once (vertical list, 15dp transparent gaps, adapter,
     * click handling), and every call then pushes musicBoxes to the adapter. Both callers add the
     * placeholder beforehand, so setNewData is the branch that runs.
     */
    private void refreshList() {
        if (adapter == null) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(GridDividerDecoration.createVertical(activity, Color.TRANSPARENT,
                    (int) activity.getResources().getDimension(R.dimen.dp_15)));
            adapter = new MusicBoxAdapter(R.layout.item_music_box, false);
            setupItemClick();
            recyclerView.setAdapter(adapter);
        }
        if (musicBoxes != null && musicBoxes.size() > 0)
            adapter.setNewData(musicBoxes);
        else
            adapter.notifyDataSetChanged();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dismiss() {
        // Afterwards the instance holds no bound views and receives no list events; super.dismiss
        // still fires the listener that restores opacity.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxList(EventMusicBoxList event) {
        if (!TextUtils.equals(event.getTagClass(), tag)) return;
        load_view.setVisibility(View.GONE);
        List<MusicBox> list = event.getList();
        // Appends to whatever musicBoxes already holds; addAll throws if the event carries a null
        // list.
        musicBoxes.add(new MusicBox());//占位用
        musicBoxes.addAll(list);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicBoxListIOE(EventMusicBoxListIOE event) {
        if (!TextUtils.equals(event.getTagClass(), tag)) return;
        // A failure keeps the loading view on screen in its failed state.
        load_view.setVisibility(View.VISIBLE);
        load_view.setLoadFailed(activity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * A box with an empty id (the placeholder) closes the popup and forwards the clicked view to
     * clickListener. A real box closes it and goes to itemSelectListener, but if no listener is
     * set the click is ignored and the popup stays open.
     */
    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicBox box = (MusicBox) adapter.getItem(position);
                if (TextUtils.isEmpty(box.getId())) {
                    // Dismissal happens before either callback, so listeners run after the views
                    // are unbound.
                    dismiss();
                    if (clickListener != null) clickListener.onClick(view);
                    return;
                }
                if (null != itemSelectListener) {
                    dismiss();
                    itemSelectListener.onItemSelected(view, position, box, box.getId());
                }
            }
        });
    }

    public interface DismissListener {
        void onDismiss();
    }
}
