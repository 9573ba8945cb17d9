/*
 * Outlines text by drawing a second, unattached TextView with a stroked paint underneath this
 * view's own text. The helper is created from the same attributes and kept in step by forwarding
 * layout, measurement, layout params and text, so both render the same string in the same box.
 * onDraw draws the helper first and then the normal fill on top of it.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    private TextView strokeView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        setupStrokeView();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        setupStrokeView();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        setupStrokeView();
    }

    public void setupStrokeView() {

        Paint paint = strokeView.getPaint();
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        // This colour resource sets the outline colour; gravity is copied only once, here, and
        // later gravity changes are not forwarded.
        strokeView.setTextColor(getContext().getResources().getColor(2131099746));
        strokeView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence oldStrokeText = strokeView.getText();
        // Text is synced during measurement rather than in setText, so the outline follows a text
        // change on the next measure pass; a change also posts a redraw.
        if (oldStrokeText == null || !oldStrokeText.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}
