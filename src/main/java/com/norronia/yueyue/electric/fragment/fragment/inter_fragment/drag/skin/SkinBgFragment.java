/*
 * Shows background skins in a three-column grid: tapping position 0 opens the system image picker,
 * and tapping any other position makes it the selected skin. The selected index is saved under
 * "skin_position" through SpUtils and announced with EventSkinSelected. This fragment also handles
 * that event, reloading the index and redrawing the grid, and handles EventChangeSkinColor by
 * redrawing the selected cell. onCreateView binds the views and registers with EventBus, and
 * onDestroyView undoes both.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.skin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.play.PlayRightSkinAdapter;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.EventSkinSelected;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinBgFragment extends BaseFragment {
    View rootView;
    /**
     * Outlives view recreation: setupRecycler creates it once, so its click listener is also set
     * once.
     */
    PlayRightSkinAdapter adapter;
    @Bind(R.id.rv_play_right)
    RecyclerView rv_play_right;
    /**
     * Selected grid index, kept equal to the stored "skin_position" value.
     */
    int position;
    private void setupRecycler() {
        // Each onCreateView brings a new RecyclerView, so a layout manager and the adapter are
        // attached every time; only the first call creates the adapter.
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            rv_play_right.setLayoutManager(manager);
            adapter = new PlayRightSkinAdapter(getActivity());
            setAdapterListener();
            rv_play_right.setAdapter(adapter);
        } else {
            rv_play_right.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rv_play_right.setAdapter(adapter);
        }
    }

    private void setAdapterListener() {
        adapter.setOnSkinClickListener(new PlayRightSkinAdapter.OnSkinClickListener() {
            @Override
            public void onSkinClick(int position) {
                if (position == 0) {//添加
                    // Opens the gallery picker; the chosen image returns in onActivityResult under
                    // request code 1000.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1000);
                } else {
                    // The parameter shadows the field, hence SkinBgFragment.this. A tap on the
                    // skin that is already selected does nothing. Otherwise the index is stored
                    // before the event is posted, because onEventSkinSelected reads it back from
                    // storage.
                    if (SkinBgFragment.this.position == position) return;
                    SkinBgFragment.this.position = position;
                    SpUtils.putInt("skin_position", SkinBgFragment.this.position);
                    EventBus.getDefault().post(new EventSkinSelected());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and a missing result intent are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            File cropImg = Base64Encoder.uriToFile(data.getData(), getActivity());
            // A picked image always becomes position 0 and its file path is saved, so slot 0 means
            // "custom image". A pick that could not be copied changes nothing.
            if (cropImg != null) {
                SpUtils.putInt("skin_position", 0);
                SpUtils.putString("skin_path", cropImg.getAbsolutePath());
                this.position = 0;
                EventBus.getDefault().post(new EventSkinSelected());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_skinlayout_bg, null, false);
        ButterKnife.bind(this, rootView);
        // Registration lasts only as long as the view, so the event handlers run only while the
        // adapter and views are set up.
        EventBusHelper.register(this);
        // Defaults to 1 when nothing is saved, because 0 is the add slot.
        position = SpUtils.getInt("skin_position", 1);
        setupRecycler();
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor eventChangeSkinColor) {
        // Redraws only the selected cell. For example, when the third cell is selected, position
        // is 2 and only item 2 is rebound.
        adapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSkinSelected(EventSkinSelected eventSkinSelected) {
        // Reads the index from storage, which both a grid tap and an image pick write before
        // posting. All cells are then redrawn so the previous selection is cleared too.
        position = SpUtils.getInt("skin_position", 1);
        adapter.notifyDataSetChanged();
    }

}
