/*
 * Gives a TextView a pill shape by installing an outline provider and clipping drawing to it; the
 * radius is half the height, so both ends are semicircles, e.g. a 40 px tall view gets 20 px
 * corners.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

/**
 * 圆角按钮文字：背景裁成圆角矩形，圆角半径为高度的一半。
 */
public class MultiShapeView extends TextView {

    public MultiShapeView(Context context) {
        this(context, null);
    }

    public MultiShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
            }
        });
        setClipToOutline(true);
    }
}
