/*
 * Draws a circular play or pause control with a progress arc in place of the toggle button's usual
 * look. Callers switch the icon with setPlaying and fill the arc with setProgress. Both store
 * state and post a redraw, which onDraw reads to draw a filled triangle or two bars, then a ring
 * and an arc that starts at the top. The centre is width/2 on both axes, so the drawing assumes a
 * square view. onMeasure falls back to a default size plus padding when a dimension is not exact.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.ResUtils;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

public class ProgressToggleButton extends ToggleButton {


    private Paint paint;
    private int ringStrokeWidth, arcStrokeWidth;
    private int color;
    /**
     * Arc sweep in degrees, from 0 to 360, rather than the 0 to 100 value callers pass to
     * setProgress.
     */
    private int progress = 0;
    private int defaultSize = ResUtils.getDimenPixels(2131165762);
    /**
     * Chooses pause bars when true and the play triangle when false; the toggle's checked state is
     * not read when drawing.
     */
    private boolean playing = false;

    public ProgressToggleButton(Context context) {
        this(context, null);
    }

    public ProgressToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressToggleButton);
        // The skin colour is read once here and this class never updates it afterwards.
        color = SkinManager.getInstance().getSkinColor();
        // Styleable indices 2 and 1 give the ring and arc stroke widths, each falling back to a
        // dimension resource when absent.
        ringStrokeWidth = (int) a.getDimension(2, getResources().getDimension(2131165718));
        arcStrokeWidth = (int) a.getDimension(1, getResources().getDimension(2131165717));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the button's text is not drawn; only the icon, ring and
        // arc appear.
        paint.setColor(color);
        paint.setAntiAlias(true);
        // The same Paint is reused, so width 0 (a hairline) clears the arc width left from the
        // previous frame before the icon is drawn.
        paint.setStrokeWidth(0);
        int middle = getWidth() / 2;
        // Example: width 100 gives middle 50 and icon radius 40; middle/5 is integer division, so
        // middle 53 also gives 40.
        int radius = ((middle / 5) * 4);

        if (playing) {
            drawPauseBars(canvas, middle, radius);
        } else {
            drawPlayTriangle(canvas, middle, radius);
        }

        // draw the ring
        paint.setStrokeWidth(ringStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        int ringRadius = middle - ringStrokeWidth;
        canvas.drawCircle(middle, middle, ringRadius, paint);

        // draw the big arc
        RectF bigOval = new RectF(middle - ringRadius + ringStrokeWidth, middle - ringRadius + ringStrokeWidth,
                middle + ringRadius - ringStrokeWidth, middle + ringRadius - ringStrokeWidth);
        paint.setStrokeWidth(arcStrokeWidth);
        // -90 starts the arc at twelve o'clock and it sweeps clockwise by progress degrees, inside
        // the ring because the oval is inset by one more ring width.
        canvas.drawArc(bigOval, -90, progress, false, paint);
    }

    private void drawPauseBars(Canvas canvas, int middle, int radius) {
        final float l3 = (float) Math.sqrt(3);
        // Bar thickness is a fifth of the radius: radius 40 gives 8 px bars centred about 7.5 px
        // either side of middle, running from middle-20 to middle+20.
        final float v = radius / 5;
        paint.setStrokeWidth(v);
        canvas.drawLine(middle - radius / (l3 * 2) + v / 2, middle - radius / 2, middle - radius / (l3 * 2) + v / 2, middle + radius / 2, paint);
        canvas.drawLine(middle + radius / (l3 * 2) - v / 2, middle - radius / 2, middle + radius / (l3 * 2) - v / 2, middle + radius / 2, paint);
    }

    private void drawPlayTriangle(Canvas canvas, int middle, int radius) {
        // The filled style carries over on the shared Paint until onDraw sets STROKE for the ring.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float l3 = (float) Math.sqrt(3);
        Path playTriangle = new Path();
        // The three vertices form a right-pointing equilateral triangle of side radius whose
        // centroid sits at the view centre.
        playTriangle.moveTo(middle - radius / (2 * l3), middle - radius / 2);// 此点为多边形的起点
        playTriangle.lineTo(middle + 2 * radius / (2 * l3), middle);
        playTriangle.lineTo(middle - radius / (2 * l3), middle + radius / 2);
        playTriangle.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(playTriangle, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        // AT_MOST and UNSPECIFIED both ignore the offered size and use the default plus padding.
        if (widthSpecMode != View.MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + defaultSize + getPaddingRight();
        } else {
            width = widthSpecSize;
        }
        //Measure Height
        if (heightSpecMode != View.MeasureSpec.EXACTLY) {
            height = getPaddingTop() + defaultSize + getPaddingBottom();
        } else {
            height = heightSpecSize;
        }

        setMeasuredDimension(width, height);
    }

    public int getProgress() {
        // Converts the stored degrees back to a 0 to 100 scale by dividing by 3.6.
        return (int) (progress / 3.6);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Values of 100 or more fill the whole circle; lower values are shifted up by one before
        // scaling, so 0 gives (int)3.6 = 3 degrees and 49 gives 180.
        if (progress >= 100) {
            this.progress = 360;
        } else {
            this.progress = (int) ((progress + 1) * 3.6);
        }
        postInvalidate();
    }
}
