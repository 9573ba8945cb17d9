/*
 * Draws a ring of bars around the canvas centre whose lengths follow the first sampleCount / 4
 * wave values, smoothed by SmoothCurve. Each draw turns the wave data into curve knots and
 * resamples them to 120 heights. It then paints one rotated rounded bar plus a tapered, fading
 * tail per sample, and the curve's wrap-around padding lets the last bar meet the first smoothly.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import ui.curve.SmoothCurve;
import ui.util.DisplayUtils;

public class CircleVisualizerDrawable extends VisualizerDrawable {

    private float pointSpacing = 10;
    private int barThickness = 4;
    private SmoothCurve curve;
    private PointF[] points;
    private RectF barRect = new RectF();
    private Paint barPaint;
    private Matrix gradientMatrix = new Matrix();
    private Path barPath = new Path();
    
    private LinearGradient gradient;

    private int barLength = 30;
    
    private void init() {
    
        barThickness = DisplayUtils.dpToPx(getContext(), barThickness);
        pointSpacing = DisplayUtils.dpToPx(getContext(), pointSpacing);
        
        // With the default 90, integer division gives 22, and the points array must match the
        // curve's segment count for setPoints.
        curve = new SmoothCurve(sampleCount / 4);
        points = new PointF[sampleCount / 4];
        for (int i = 0; i < sampleCount / 4; i++) {
            points[i] = new PointF();
        }

        barLength = DisplayUtils.dpToPx(getContext(), barLength);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        
        updateGradient();
    }

    /**
     * The gradient runs along x over one tail and fades barColor from alpha 160 to 0. It bakes in
     * the colours, so it is rebuilt whenever the bar colour changes.
     */
    private void updateGradient() {
        gradient = new LinearGradient(0, 0,
                                      barThickness + barLength, 0,
                                      new int[]{
            getPaletteColor(160),
            getPaletteColor(70),
            getPaletteColor(0)
        },
                                      new float[]{ 0, 0.3f, 1 }, Shader.TileMode.MIRROR);
        barPaint.setShader(gradient);
    }

    private void drawBars(Canvas canvas) {
    
        for (int n = 0; n < points.length; n++) {
            // After normalisation, wave values run from 0 to 127. A nonzero value v becomes 0.5v +
            // 5 dp, so 40 gives 25 dp, while silence stays at 0 px.
            float h = (waveData != null) ? waveData[n] : 0;
            if (h > 0) {
                h = DisplayUtils.dpToPx(getContext(), h * 0.5f + 5);
            }
            float x = n * pointSpacing;
            curve.setPoint(points[n], x, h);
        }
    
        // The curve keeps references to these PointF objects, which are rewritten in place each
        // frame.
        curve.setPoints(points, pointSpacing);

        curve.computeCurve(.8);
        curve.sampleCurve();

        for (int n = 0; n < curve.getSampleCount(); n++) {
            // With 120 samples the bars sit 3 degrees apart.
            int angle = n * 360 / curve.getSampleCount();
            canvas.save();
            canvas.rotate(angle, canvas.getWidth() / 2, canvas.getHeight() / 2);
    
            // Before rotation, each bar starts innerRadius px right of the centre, with its top
            // edge on the centre line.
            float dl = canvas.getWidth() / 2 + innerRadius;
            float t = canvas.getHeight() / 2;
            float dr = dl + barThickness + curve.getSamples()[n];
            float db = t + barThickness;
    
            barRect.set(dl, t, dr, db);
    
            paint.setColor(barColor);

            canvas.drawRoundRect(barRect, barThickness, barThickness, paint);
            
            // The tail starts half a thickness inside the bar end and narrows over barLength to
            // the middle third of the bar's height.
            barRect.set(dr - barThickness / 2, t, dr - barThickness / 2 + barLength, db);
            barPath.reset();
            barPath.moveTo(dr - barThickness / 2, t);
            barPath.lineTo(dr - barThickness / 2 + barLength, t + barThickness / 3);
            barPath.lineTo(dr - barThickness / 2 + barLength, t + barThickness * 2 / 3);
            barPath.lineTo(dr - barThickness / 2, db);
            
            gradientMatrix.reset();
            // This moves the gradient's start to the tail base, so the fade begins where the tail
            // does.
            gradientMatrix.postTranslate(dr - barThickness / 2, 0);
            gradient.setLocalMatrix(gradientMatrix);
            
            canvas.drawPath(barPath, barPaint);
    
            canvas.restore();
        }
    }

    public CircleVisualizerDrawable(Context context) {
        super(context);
        init();
    }
    
    @Override
    public void setBarColor(int color) {
        super.setBarColor(color);
        updateGradient();
    }
    
    @Override
    public void draw(Canvas canvas) {
        drawing = true;
        drawBars(canvas);
        drawing = false;        
    }
}
