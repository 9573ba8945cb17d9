/*
 * Shows a three-column grid of skins and turns a pick into a stored skin index and an
 * EventSkinSelected broadcast. onCreateView binds the views, registers on the event bus, reads the
 * stored index and then builds or reattaches the grid; onDestroyView undoes the binding and the
 * registration. Item 0 opens the gallery, and a successful pick stores index 0 with the copied
 * image path; any other item stores its own index. Both skin events reload the index from the
 * "skin_position" preference, so that preference, not the field, is the shared state.
 */
package com.norronia.yueyue.electric.fragment.fragment.play;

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
import com.norronia.yueyue.electric.entity.event_bus.EventUpPaneEnableSliding;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.util.eventbus.EventBusHelper;
import com.norronia.yueyue.electric.util.encode.Base64Encoder;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayRightFragment extends BaseFragment {


    @Bind(R.id.play_right)
    RecyclerView rv_play_right;

    PlayRightSkinAdapter skinAdapter;

    /**
     * Selected skin index, loaded from "skin_position" with 1 as the default when nothing is
     * stored; click handling compares against it so the current skin is not selected again.
     */
    int skinPosition;

    View rootView;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_right, null, false);

        ButterKnife.bind(this, rootView);

        EventBusHelper.register(this);

        skinPosition = SpUtils.getInt("skin_position", 1);

        setupSkinList();

        return rootView;
    }

    @Override
    public void onDestroyView() {

        ButterKnife.unbind(this);

        EventBusHelper.unregister(this);

        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSkinSelected(EventSkinSelected eventSkinSelected) {
        skinPosition = SpUtils.getInt("skin_position", 1);
        // Every cell is redrawn, since both the old and the new selection may change look.
        skinAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSkinColor(EventChangeSkinColor changeSkinColor) {
        skinPosition = SpUtils.getInt("skin_position", 1);
        // Only the cell at the stored index is redrawn, since a color change touches only the
        // current skin.
        skinAdapter.notifyItemChanged(skinPosition);
    }

    /**
     * Builds the grid once; when the adapter survives a view recreation it is refreshed and
     * attached to the new RecyclerView with a fresh layout manager.
     */
    private void setupSkinList() {

        if (skinAdapter == null) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

            rv_play_right.setLayoutManager(gridLayoutManager);

            skinAdapter = new PlayRightSkinAdapter(getActivity());

            // The listener is set once, before the adapter is attached; because the adapter is
            // reused across view recreations, it keeps this listener.
            bindSkinClicks();

            rv_play_right.setAdapter(skinAdapter);
        } else {
            rv_play_right.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            rv_play_right.setAdapter(skinAdapter);

            skinAdapter.notifyDataSetChanged();
        }
    }

    private void bindSkinClicks() {

        skinAdapter.setOnSkinClickListener(new PlayRightSkinAdapter.OnSkinClickListener() {
            @Override
            public void onSkinClick(int position) {

                // Position 0 is the gallery entry; its result comes back through onActivityResult
                // with request code 100.
                if (position == 0) {
                    // The first item lets the user pick a custom skin from the gallery
                    Intent selectPhotoIntent = new Intent(Intent.ACTION_PICK, null);

                    selectPhotoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");

                    startActivityForResult(selectPhotoIntent, 100);
                } else {

                    // Tapping the skin already selected does nothing, so no write or broadcast
                    // happens; for example, with 3 stored, a tap on 3 returns here.
                    if (skinPosition == position) {
                        return;
                    }

                    skinPosition = position;

                    // The preference is written before the event because onEventSkinSelected, this
                    // fragment's own included, rereads the preference rather than the field.
                    SpUtils.putInt("skin_position", skinPosition);

                    EventBus.getDefault().post(new EventSkinSelected());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 matches the gallery request in bindSkinClicks; a cancelled pick or a null
        // intent only reaches super.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {

            File file = Base64Encoder.uriToFile(data.getData(), getActivity());

            // Both the index and the image path are saved before the event, since subscribers read
            // them from preferences. A pick that could not be copied changes nothing.
            if (file != null) {
                SpUtils.putInt("skin_position", 0);

                SpUtils.putString("skin_path", file.getAbsolutePath());

                // Without this, a later tap on the skin chosen before the gallery pick would match
                // the old index and be ignored.
                skinPosition = 0;

                EventBus.getDefault().post(new EventSkinSelected());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each visibility change is sent to the sliding-pane subscriber: the grid view with 0 when
        // shown, null with 1 when hidden. If this runs before onCreateView, rv_play_right is still
        // null, so null is sent with 0.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new EventUpPaneEnableSliding(rv_play_right, 0));
        } else {
            EventBus.getDefault().post(new EventUpPaneEnableSliding(null, 1));
        }
    }
}
