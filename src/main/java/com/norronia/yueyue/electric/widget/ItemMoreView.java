/*
 * Builds a section header row entirely in code: a bold 16sp title pinned left and a 13sp "更多"
 * label pinned right, both vertically centred. Callers set the title through setTextTitle and
 * attach their own click handling to the view returned by getTvMore; the row itself sets no
 * listeners.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/**
 * 分区标题行：左边标题，右边“更多”。
 */
public class ItemMoreView extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvMore;

    public ItemMoreView(Context context) {
        this(context, null);
    }

    public ItemMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both children are created here, and the one-argument constructor delegates to this one,
        // so tvTitle and tvMore are never null once construction finishes.
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.main_text_color));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        addView(tvTitle, titleParams);

        tvMore = new TextView(context);
        // The label text is fixed here; no setter changes it.
        tvMore.setText("更多");
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvMore.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        tvMore.setGravity(Gravity.CENTER);
        LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreParams.addRule(ALIGN_PARENT_RIGHT);
        moreParams.addRule(CENTER_VERTICAL);
        addView(tvMore, moreParams);
    }

    public void setTextTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * “更多”按钮
     */
    public View getTvMore() {
        return tvMore;
    }
}
