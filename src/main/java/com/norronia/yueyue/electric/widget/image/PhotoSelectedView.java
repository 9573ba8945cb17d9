/*
 * Provides a photo picker slot. An ImageView holds either a default placeholder or a chosen image,
 * and a small clear button sits over its top-right corner. initViews reads sizes, margins, scale
 * type and drawables from XML attributes, builds both child views and wires their clicks.
 * setImageDrawable is the only place that changes the shown image, and it shows the clear button
 * while the image differs from the default. Tapping the placeholder goes to the
 * PhotoClickListener, or to the listener for any image when enlarging is off; tapping a chosen
 * image opens it in a PhotoPreviewDialog, and tapping clear restores the placeholder.
 */
package com.norronia.yueyue.electric.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norronia.yueyue.electric.R;

public class PhotoSelectedView extends FrameLayout {

    /**
     * This array is indexed by the scaleType attribute value, so that value must lie in 0 to 7;
     * the default of 3 picks FIT_CENTER.
     */
    private static final ImageView.ScaleType[] scaleTypes = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE,
    };

    private ImageView ivPhoto;
    private ImageView ivClear;

    /**
     * The two drawables are compared by reference, so "showing the default" means the very same
     * Drawable object, not an image that merely looks equal.
     */
    private Drawable currentDrawable = null;
    private Drawable defaultDrawable = null;

    /**
     * Created lazily on the first enlarging tap and rebuilt whenever the shown image changes.
     */
    private PhotoPreviewDialog previewDialog;

    private PhotoClickListener listener;
    /**
     * When false, taps on a chosen image go to the listener instead of opening the preview.
     */
    private boolean                              clickEnlarge = true;

    public PhotoSelectedView(@NonNull Context context) {
        this(context, null);
    }

    public ImageView getIVClear() {
        return ivClear;
    }

    public ImageView getIVPhoto() {
        return ivPhoto;
    }

    public void setClickEnlarge(boolean bool) {
        this.clickEnlarge = bool;
    }

    public void setImage(String path) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and
        // setImageBitmap then leaves the current image unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        this.setImageBitmap(bitmap);
    }

    public void setImageBitmap(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setImageDrawable(@Nullable Drawable drawable) {
        // Passing null, or the drawable already shown, keeps the image as it is. Only an actual
        // change swaps the image in and replaces any existing preview dialog with a fresh one.
        if (currentDrawable != drawable && drawable != null) {
            currentDrawable = drawable;
            ivPhoto.setImageDrawable(currentDrawable);
            if (previewDialog != null) {
                previewDialog = null;
                previewDialog = new PhotoPreviewDialog(getContext());
            }
        }
        // The null check is needed because initViews calls this method for the default image
        // before ivClear exists.
        if (ivClear != null) {
            ivClear.setVisibility(currentDrawable != defaultDrawable ? VISIBLE : INVISIBLE);
        }
    }

    public PhotoSelectedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        int pxSizePhotoDP = (int) context.getResources().getDimension(2131165610);
        // Example: a 100 px base size gives a 7 px default margin (round(0.07 × 100)) and, further
        // down, a 28 px clear button (round(100 × 0.28)).
        int diffPhotoToClearPadding = (int) Math.round(0.07 * pxSizePhotoDP);
        int pxSizePhoto = pxSizePhotoDP;
        int pxHeightPhoto = pxSizePhotoDP;
        int pxMarginTop = diffPhotoToClearPadding;
        int pxMarginRight = diffPhotoToClearPadding;
        int pxSizeClear = 0;
        int scaleType = 3;
        int clearVisibility = INVISIBLE;
        Drawable bgPhoto = null;
        Drawable clearImg = null;
        if (attrs != null) {
            // indices into the PhotoSelectedView styleable
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhotoSelectedView);
            defaultDrawable = typedArray.getDrawable(7);
            clearImg = typedArray.getDrawable(1);
            pxSizePhoto = typedArray.getLayoutDimension(9, pxSizePhotoDP);
            pxHeightPhoto = typedArray.getLayoutDimension(4, pxSizePhotoDP);
            pxMarginTop = typedArray.getLayoutDimension(8, diffPhotoToClearPadding);
            pxMarginRight = typedArray.getLayoutDimension(5, diffPhotoToClearPadding);
            pxSizeClear = typedArray.getLayoutDimension(0, 0);
            scaleType = typedArray.getInt(6, 3);
            clearVisibility = typedArray.getInt(2, INVISIBLE);
            bgPhoto = typedArray.getDrawable(3);
            typedArray.recycle();
        }
        //photo
        ivPhoto = new ImageView(context);
        ivPhoto.setScaleType(scaleTypes[scaleType]);
        if (bgPhoto != null) {
            ivPhoto.setBackgroundDrawable(bgPhoto);
        }
        LayoutParams layoutParams = new LayoutParams(pxSizePhoto, pxHeightPhoto);
        layoutParams.topMargin = pxMarginTop;
        layoutParams.rightMargin = pxMarginRight;
        ivPhoto.setLayoutParams(layoutParams);
        // Falls back to a resource placeholder when the attributes supplied none.
        if (defaultDrawable == null) {
            defaultDrawable = ContextCompat.getDrawable(context, 2131231007);
        }

        // currentDrawable starts as null, so this call installs the default image; the clear
        // button is created further down.
        setImageDrawable(defaultDrawable);
        addView(ivPhoto);

        //clear
        if (pxSizeClear == 0) {
            pxSizeClear = (int) Math.round(pxSizePhoto * 0.28);
        }

        ivClear = new ImageView(context);
        ivClear.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams = new LayoutParams(pxSizeClear, pxSizeClear);
        // The photo is inset by its top and right margins, so this right-gravity button overlaps
        // the photo's top-right corner.
        layoutParams.gravity = Gravity.RIGHT;
        ivClear.setLayoutParams(layoutParams);
        ivClear.setImageDrawable(clearImg == null
                ? ContextCompat.getDrawable(context, 2131231016)
                : clearImg
        );
        // The initial visibility comes from the attribute, not from the image; it follows the
        // image only once setImageDrawable runs again.
        ivClear.setVisibility(clearVisibility);
        addView(ivClear);
        setupListeners();
    }

    public interface PhotoClickListener {
        void onImageClick(View v);

        void onClearClick(View v);
    }

    private void setupListeners() {
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Thanks to the reference check, the placeholder is never enlarged. Taps on it,
                // and every tap while enlarging is off, reach only the listener, and nothing
                // happens if no listener is set.
                if((defaultDrawable == currentDrawable) || !clickEnlarge) {
                    if(PhotoSelectedView.this.listener != null) {
                        listener.onImageClick(v);
                    }
                } else {
                    if(previewDialog == null){
                        previewDialog = new PhotoPreviewDialog(getContext());
                    }
                    previewDialog.showImage(currentDrawable);
                }


            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setImageDrawable already hides the clear button when the default comes back; the
                // listener is told only after the view has reset.
                setImageDrawable(defaultDrawable);
                ivClear.setVisibility(INVISIBLE);
                if (listener != null) {
                    listener.onClearClick(v);
                }

            }
        });
    }

    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }


    /**
     * The photo and clear button have their own click listeners, so a listener set here only gets
     * taps that land outside both children.
     */
    @Override
    @Deprecated
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }
}
