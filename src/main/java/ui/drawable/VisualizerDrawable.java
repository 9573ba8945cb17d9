/*
 * Base drawable holding shared visualizer state: paint, bar colour, inner radius in pixels and the
 * latest wave data. Its own draw paints nothing. setWaveData normalises incoming bytes and
 * requests a redraw, but it drops updates while a subclass has set drawing during its draw.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import ui.util.ColorPalette;
import ui.util.DisplayUtils;

public class VisualizerDrawable extends Drawable {

    protected Context context;
    protected Paint paint;
    protected int sampleCount = 90;
    protected int barColor = Color.parseColor("#CABFA3");
    /**
     * This is given in dp and converted to px by the constructor, whereas setInnerRadius takes px
     * as-is.
     */
    protected int innerRadius = 113;

    protected byte[] waveData;
    protected boolean drawing = false;

    public VisualizerDrawable(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(barColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        
        innerRadius = DisplayUtils.dpToPx(getContext(), (float)innerRadius);
    }

    protected Context getContext() {
        return context;
    }
    
    public int getInnerRadius() {
        return innerRadius;
    }
    
    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
    }

    /**
     * Reads exactly the first 90 bytes, so rawData must hold at least 90. It returns their
     * magnitudes in 0 to 127, so -5 becomes 5.
     */
    protected static byte[] normalizeData(byte[] rawData) {
        byte[] processedData = new byte[90];
        byte dbValue;

        for (int i = 0; i < 90; i++) {
            dbValue = (byte) Math.abs(rawData[i]);
            // abs(-128) does not fit in a byte and wraps back to a negative value
            if (dbValue < 0) {
                dbValue = 127;
            }
            processedData[i] = dbValue;
        }

        return processedData;
    }


    protected int getPaletteColor(int alpha) {
        return ColorPalette.withAlpha(barColor, alpha);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setColors(int[] colors) {

    }

    public void setFftData(byte[] fft) {

    }

    public void setWaveData(byte[] wave) {
        // While a frame is being drawn, the new data is skipped rather than replacing waveData
        // mid-draw.
        if (drawing) return;

        waveData = normalizeData(wave);
        invalidateSelf();
    }

    public void setBarColor(int color) {
        barColor = color;
        paint.setColor(barColor);
        ColorPalette.generatePalette(color, 4, 30);
        invalidateSelf();
    }
}
