/*
 * Shows a two-button photo-source chooser over a dimmed activity and hands the choice to
 * PhotoPickConfig with the supplied TakePhoto. Each button first dismisses the popup. It then runs
 * a caller-set ClickCallback, or, when none is set, configures PhotoPickConfig (crop as requested,
 * fixed aspect, compression on) and calls pickPhoto. pickPhoto gets true from bt_take_photo and
 * false from bt_photo_selected. showAtLocation sets the window alpha to 0.5 and the dismiss
 * listener restores 1.0.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jph.takephoto.app.TakePhoto;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.widget.PhotoPickConfig;

/**
 * Desc: 相册照相机弹框
 */
public class SelectedPicPopupWindow extends PopupWindow {

    /**
     * Host activity whose window alpha is lowered on show and restored on dismiss.
     */
    Activity activity;

    public SelectedPicPopupWindow(Activity context, final TakePhoto takePhoto, final boolean cropEnabled) {
        super(context);
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.coustom_photo_select_pop_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // Two thirds of MainActivity.screenWidth, computed by multiplying before dividing. For
        // example, 1080 gives 720, and 1000 gives 666 because integer division truncates.
        setWidth(MainActivity.screenWidth * 2 / 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.CenterAnim);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                activity.getWindow().setAttributes(attributes);
            }
        });

        bt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing unbinds the buttons, but the rest of the handler reads only captured
                // parameters and the callback field, which unbind leaves alone.
                SelectedPicPopupWindow.this.dismiss();
                // A set ClickCallback replaces the built-in pick entirely, so cropEnabled and
                // takePhoto are ignored on that path.
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    // The settings are applied just before pickPhoto on each click, using this
                    // popup's own cropEnabled value.
                    PhotoPickConfig.getInstance().setCropEnabled(cropEnabled);
                    PhotoPickConfig.getInstance().setFixedAspect(true);
                    PhotoPickConfig.getInstance().setCompressEnabled(true);
                    PhotoPickConfig.getInstance().pickPhoto(true, takePhoto);
                }
            }
        });
        bt_photo_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedPicPopupWindow.this.dismiss();
                // Both buttons call the same parameterless onClick, so a callback cannot tell
                // which button was pressed.
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    PhotoPickConfig.getInstance().setCropEnabled(cropEnabled);
                    PhotoPickConfig.getInstance().setFixedAspect(true);
                    PhotoPickConfig.getInstance().setCompressEnabled(true);
                    PhotoPickConfig.getInstance().pickPhoto(false, takePhoto);
                }
            }
        });
    }

    public interface ClickCallback {
        void onClick();
    }

    /**
     * Optional hook. When it is null, both button handlers take the PhotoPickConfig path.
     */
    ClickCallback clickCallback;

    /**
     * Convenience form that turns cropping on.
     */
    public SelectedPicPopupWindow(Activity context, final TakePhoto takePhoto) {
        this(context, takePhoto, true);
    }

    @Override
    public void dismiss() {
        // After this, bt_take_photo and bt_photo_selected are null.
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only through this show method and is undone by the dismiss listener set
        // in the constructor.
        final Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);

    }

    @Bind(R.id.bt_take_photo)
    Button bt_take_photo;
    @Bind(R.id.bt_photo_selected)
    Button bt_photo_selected;
}
