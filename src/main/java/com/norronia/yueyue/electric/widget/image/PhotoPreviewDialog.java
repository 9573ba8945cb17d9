/*
 * Shows one image in a full-screen dialog that closes on any tap. The constructor builds the view
 * tree at once: a FrameLayout fills the dialog and a ZoomImageView fills that frame. Because of
 * this, showImage can set a drawable before the dialog has ever been created. onCreate then
 * stretches the window to match the screen.
 */
package com.norronia.yueyue.electric.widget.image;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class PhotoPreviewDialog extends Dialog {

    private ZoomImageView zoomImageView;

    public PhotoPreviewDialog(@NonNull Context context) {
        super(context, 2131689689);
        initLayout();
    }

    private void initLayout() {
        FrameLayout zoomLayout = new FrameLayout(getContext());
        ViewGroup.LayoutParams parentLp =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        zoomLayout.setLayoutParams(parentLp);

        zoomImageView = new ZoomImageView(getContext());
        ViewGroup.LayoutParams pl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        zoomImageView.setLayoutParams(pl);

        zoomLayout.addView(zoomImageView);
        setContentView(zoomLayout);
        // Both the frame and the image view get a dismiss listener, so a tap closes the dialog
        // whether it lands on the image or on the frame around it.
        zoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        zoomImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The window size is set here, after super.onCreate, so the window spans the whole screen in
     * both directions instead of wrapping its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window wLParams = this.getWindow();
        WindowManager.LayoutParams layoutParams = wLParams.getAttributes();
        wLParams.setGravity(Gravity.CENTER);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wLParams.setAttributes(layoutParams);
    }

    /**
     * Plain show() keeps whichever drawable was set last; showImage is the entry point that sets
     * the picture first.
     */
    @Deprecated
    @Override
    public void show() {
        super.show();
    }

    public void showImage(Drawable drawable) {
        zoomImageView.setImageDrawable(drawable);
        super.show();
    }

    /**
     * Wrapping the bitmap with the context's resources lets the drawable use the display density.
     */
    public void showImage(Bitmap bitmap){
        this.showImage(new BitmapDrawable(getContext().getResources(), bitmap));
    }
}
