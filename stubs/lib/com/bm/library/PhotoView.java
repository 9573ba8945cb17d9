// Stand-in for bm PhotoView: an ImageView that, once enable() is called, zooms with a pinch (1x to 3x) and toggles 1x/2x on a double tap.
package com.bm.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean enabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        enabled = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                zoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setPivotX(e.getX());
                setPivotY(e.getY());
                zoom(getScaleX() > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    /**
     * Unlike bm PhotoView, which zooms the image through its matrix and lets a zoomed image be
     * dragged and flung, this scales the whole view around the pivot, and nothing moves a zoomed
     * image.
     */
    private void zoom(float scale) {
        scale = Math.max(1f, Math.min(3f, scale));
        setScaleX(scale);
        setScaleY(scale);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Once enable() has run, every touch is consumed here and none reaches super. A listener
        // set with setOnClickListener therefore never fires, unlike bm PhotoView, which calls that
        // listener on a single tap.
        return true;
    }
}
