/*
 * Drives the ImageView through one Matrix. fitCenter sets a uniform scale that fits the drawable
 * inside the view and centres it; pinch and double tap scale around a focus point between fitScale
 * and four times it; drags translate. Every change except fitCenter goes through applyMatrix,
 * which re-centres or clamps the mapped image edges before handing the matrix to the view.
 * fitCenter reruns whenever the drawable or the view size changes, which resets any zoom.
 */
package com.norronia.yueyue.electric.widget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的图片：初始居中适应大小，最大放大 4 倍，双击放大/还原，单击走 OnClickListener。
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    /**
     * The one matrix all gestures modify; it is passed to setImageMatrix after each change.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch rectangle reused by applyMatrix instead of allocating one per touch event.
     */
    private final RectF rect = new RectF();
    /**
     * Scale at which the whole image fits; it is the lower zoom limit and the reference for the
     * double-tap test.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed taps wait until a double tap is ruled out, so a double tap does not
                // also fire the click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin absorbs float error so an image at fit scale counts as not zoomed.
                // Example: with fitScale 0.5, a current scale of 0.5 zooms to 1.0 around the tap,
                // and 1.0 goes back to fit.
                if (currentScale() > fitScale * 1.01f) fitCenter();
                else zoom(2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports the previous position minus the current one, so the
                // distances are negated to follow the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Taps, double taps and drags are ignored while a pinch is running, so a two-finger
        // gesture does not also pan.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Returns true for every event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * 图片居中并完整显示
     */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        // 父类构造时 gestureDetector 还没建好
        if (drawable == null || gestureDetector == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Uses the tighter axis: a 2000×1000 image in a 1000×1000 view gives min(0.5, 1.0) = 0.5,
        // so it shows at 1000×500 and is moved 250 px down.
        fitScale = Math.min(1f * getWidth() / dw, 1f * getHeight() / dh);
        imageMatrix.setScale(fitScale, fitScale);
        imageMatrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Reads only the X scale; every scale applied here is uniform, so Y matches it.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // Clamps the resulting scale, then applies the ratio: with fitScale 0.5 and current 1.8,
        // factor 1.5 would give 2.7 but is capped at 2.0, so postScale uses 2.0 / 1.8.
        float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
        imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /**
     * 不让图片边缘离开 View 边缘；比 View 小的方向居中
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Narrower than the view: centre horizontally. Wider: pull back whichever edge has left a
        // gap, so no empty margin opens at the sides; the vertical branch below works the same
        // way.
        if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
