package com.norronia.musiceffect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ui.drawable.CircleVisualizerDrawable;

/**
 * The ring of bars around the play screen's cover, drawn by CircleVisualizerDrawable from the
 * last wave frame. Nothing is drawn before init().
 */
public class EffectView extends View {

    private CircleVisualizerDrawable drawable;

    public EffectView(Context context) {
        super(context);
    }

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        drawable = new CircleVisualizerDrawable(getContext());
    }

    /**
     * Inner radius of the ring in pixels.
     */
    public void setRadius(int radius) {
        drawable.setInnerRadius(radius);
        invalidate();
    }

    public void setColor(int color) {
        drawable.setBarColor(color);
        invalidate();
    }

    /**
     * A wave frame of at least 90 bytes, as the Visualizer captures it.
     */
    public void updateWaveform(byte[] wave) {
        drawable.setWaveData(wave);
        invalidate();
    }

    public void updateFft(byte[] fft) {
        drawable.setFftData(fft);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
