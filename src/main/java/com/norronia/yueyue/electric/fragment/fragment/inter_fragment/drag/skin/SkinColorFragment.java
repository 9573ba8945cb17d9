/*
 * Lets the user pick one of five named skin colors, each shown as a frame whose image mark is
 * visible only while that color is selected. selectedColor is loaded from SkinManager the first
 * time the page becomes visible, and after that only taps change it. A tap sets the skin in
 * SkinManager, updates the marks and posts EventChangeSkinColor. The page can become visible
 * before or after its view exists, so both onCreateView and setUserVisibleHint apply the marks,
 * and each does so only once the other's input is ready.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.skin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.base.fragment.BaseFragment;
import com.norronia.yueyue.electric.entity.event_bus.skin.EventChangeSkinColor;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import org.greenrobot.eventbus.EventBus;

public class SkinColorFragment extends BaseFragment {
    @Bind(R.id.fm_skin_color_1)
    FrameLayout fm_skin_color_1;
    @Bind(R.id.iv_skin_color_1)
    ImageView iv_skin_color_1;

    @Bind(R.id.fm_skin_color_2)
    FrameLayout fm_skin_color_2;
    @Bind(R.id.iv_skin_color_2)
    ImageView iv_skin_color_2;

    @Bind(R.id.fm_skin_color_3)
    FrameLayout fm_skin_color_3;
    @Bind(R.id.iv_skin_color_3)
    ImageView iv_skin_color_3;

    @Bind(R.id.fm_skin_color_4)
    FrameLayout fm_skin_color_4;
    @Bind(R.id.iv_skin_color_4)
    ImageView iv_skin_color_4;

    @Bind(R.id.fm_skin_color_5)
    FrameLayout fm_skin_color_5;
    @Bind(R.id.iv_skin_color_5)
    ImageView iv_skin_color_5;
    View rootView;
    /**
     * Name of the selected skin; it stays null until the first setUserVisibleHint(true) loads it
     * from SkinManager, and it is not reloaded later.
     */
    String selectedColor;

    /**
     * Every listener follows the same steps: it ignores a tap on the color already selected,
     * otherwise stores the new name, applies it with SkinManager.setSkin and refreshes the marks
     * with isAction true. The frames map to names in order: 1 lightred, 2 lightgreen, 3 lightblue,
     * 4 deepgreen, 5 deeppink.
     */
    private void bindColorClicks() {
        fm_skin_color_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColor.equals("lightred")) return;
                selectedColor = "lightred";
                // The skin is set before updateColorSelection posts the event, so subscribers
                // receive EventChangeSkinColor after SkinManager already holds the new name.
                SkinManager.getInstance().setSkin(selectedColor);
                updateColorSelection(true);
            }
        });

        fm_skin_color_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColor.equals("lightgreen")) return;
                selectedColor = "lightgreen";
                SkinManager.getInstance().setSkin(selectedColor);
                updateColorSelection(true);
            }
        });

        fm_skin_color_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColor.equals("lightblue")) return;
                selectedColor = "lightblue";
                SkinManager.getInstance().setSkin(selectedColor);
                updateColorSelection(true);
            }
        });

        fm_skin_color_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColor.equals("deepgreen")) return;
                selectedColor = "deepgreen";
                SkinManager.getInstance().setSkin(selectedColor);
                updateColorSelection(true);
            }
        });

        fm_skin_color_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedColor.equals("deeppink")) return;
                selectedColor = "deeppink";
                SkinManager.getInstance().setSkin(selectedColor);
                updateColorSelection(true);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_skinlayout_color, null, false);
        ButterKnife.bind(this, rootView);
        // A new view is bound on each creation, so the listeners must be attached again each time.
        bindColorClicks();
        // If the page became visible before this view existed, the color is already loaded but the
        // marks could not be set then. They are set now, with no event because nothing changed.
        if (selectedColor != null) {
            updateColorSelection(false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the views, which is what the iv_skin_color_1 check in setUserVisibleHint
        // relies on.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the first visible hint loads the color. If the views are not bound yet,
            // onCreateView applies the marks later.
            if (selectedColor == null) {
                selectedColor = SkinManager.getInstance().getSkin();
                if (iv_skin_color_1 != null) {
                    updateColorSelection(false);
                }
            }
        }
    }

    /**
     * Shows the mark for the frame whose name equals selectedColor and hides the other four;
     * INVISIBLE keeps their space in the layout. A name other than the five leaves every mark as
     * it was. isAction is true only for taps, so restoring the state on load posts no event.
     */
    private void updateColorSelection(boolean isAction) {
        if (selectedColor.equals("lightred")) {
            iv_skin_color_1.setVisibility(View.VISIBLE);
            iv_skin_color_2.setVisibility(View.INVISIBLE);
            iv_skin_color_3.setVisibility(View.INVISIBLE);
            iv_skin_color_4.setVisibility(View.INVISIBLE);
            iv_skin_color_5.setVisibility(View.INVISIBLE);
        } else if (selectedColor.equals("lightgreen")) {
            iv_skin_color_1.setVisibility(View.INVISIBLE);
            iv_skin_color_2.setVisibility(View.VISIBLE);
            iv_skin_color_3.setVisibility(View.INVISIBLE);
            iv_skin_color_4.setVisibility(View.INVISIBLE);
            iv_skin_color_5.setVisibility(View.INVISIBLE);
        } else if (selectedColor.equals("lightblue")) {
            iv_skin_color_1.setVisibility(View.INVISIBLE);
            iv_skin_color_2.setVisibility(View.INVISIBLE);
            iv_skin_color_3.setVisibility(View.VISIBLE);
            iv_skin_color_4.setVisibility(View.INVISIBLE);
            iv_skin_color_5.setVisibility(View.INVISIBLE);
        } else if (selectedColor.equals("deepgreen")) {
            iv_skin_color_1.setVisibility(View.INVISIBLE);
            iv_skin_color_2.setVisibility(View.INVISIBLE);
            iv_skin_color_3.setVisibility(View.INVISIBLE);
            iv_skin_color_4.setVisibility(View.VISIBLE);
            iv_skin_color_5.setVisibility(View.INVISIBLE);
        } else if (selectedColor.equals("deeppink")) {
            iv_skin_color_1.setVisibility(View.INVISIBLE);
            iv_skin_color_2.setVisibility(View.INVISIBLE);
            iv_skin_color_3.setVisibility(View.INVISIBLE);
            iv_skin_color_4.setVisibility(View.INVISIBLE);
            iv_skin_color_5.setVisibility(View.VISIBLE);
        }
        if (isAction) {
            EventBus.getDefault().post(new EventChangeSkinColor());
        }
    }

}
