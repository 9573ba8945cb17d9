/*
 * Lays out TextView chips like wrapped text. setLabels builds one chip per data item, with text
 * colour and background keyed on the selected state, and keeps the list so a click can hand back
 * the item at that position. onMeasure and onLayout run the same left-to-right wrapping walk, so
 * the positions set in onLayout match the size reported by onMeasure. A click leaves at most one
 * chip selected, while setSelects can select several.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

import java.util.List;

/**
 * 标签云：标签按行排列，排不下换行。点击标签单选（再点一次取消），并回调 OnLabelClickListener。
 */
public class LabelsView extends ViewGroup {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener<T> {
        void onLabelClick(TextView label, T data, int position);
    }

    /**
     * Gap in pixels both between chips on one row and between rows; 8dp, set once in the
     * constructor.
     */
    private int spacing;
    /**
     * Read by index at click time, so changing the list after setLabels changes which item a click
     * reports.
     */
    private List<?> labels;
    /**
     * Stored raw so a listener of any element type fits; onLabelClicked calls it without a type
     * check.
     */
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * Truncates toward zero: 5dp at density 1.5 is 7.5 px and becomes 7.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        this.labels = labels;
        // Old chips are dropped first so repeated calls replace rather than append; their
        // selection is lost as well.
        removeAllViews();
        int theme = ContextCompat.getColor(getContext(), R.color.theme);
        for (int i = 0; i < labels.size(); i++) {
            final TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            // The first matching state set wins: selected chips get white text, all others the
            // default_content colour, so the empty set has to stay last as the fallback.
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFFFFFF, ContextCompat.getColor(getContext(), R.color.default_content)}));
            // Each chip gets its own drawable from labelBackground, because one StateListDrawable
            // shared by several views would have a single current state for all of them.
            label.setBackground(labelBackground(theme));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            // Captured for the click callback; it equals the chip's child index because chips are
            // added in list order after removeAllViews.
            final int position = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelClicked(label, position);
                }
            });
            addView(label);
        }
    }

    private StateListDrawable labelBackground(int theme) {
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(dp(14));
        selected.setColor(theme);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(14));
        normal.setStroke(dp(1), 0xFFDDDDDD);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[]{}, normal);
        return background;
    }

    @SuppressWarnings("unchecked")
    private void onLabelClicked(TextView label, int position) {
        // Read before the loop clears every chip; reading it afterwards would always give true,
        // and a second click could never deselect. Example: clicking a selected chip gives select
        // false, so it ends up cleared.
        boolean select = !label.isSelected();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        label.setSelected(select);
        // Called on deselection too; label.isSelected() tells the two cases apart.
        if (onLabelClickListener != null) onLabelClickListener.onLabelClick(label, labels.get(position), position);
    }

    public <T> void setOnLabelClickListener(OnLabelClickListener<T> onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    /**
     * 选中这些位置的标签，其余取消
     */
    public void setSelects(int... positions) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        for (int position : positions) {
            // Out-of-range positions are ignored, and a repeated position just selects the same
            // chip again.
            if (position >= 0 && position < getChildCount()) getChildAt(position).setSelected(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Chips are capped at the row width but choose their own height.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // The x > 0 test keeps the first chip of a row on that row even if it alone is wider
            // than maxWidth, so no empty rows appear.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x moves past the chip plus one gap, and usedWidth drops that trailing gap. Example:
            // maxWidth 200, spacing 10, chips 80, 80, 50: after two chips x is 180, the third
            // would end at 230 > 200 so it wraps to a new row, and usedWidth stays 170.
            x += child.getMeasuredWidth() + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The top of the last row plus that row's height; with no children both are 0 and only the
        // padding remains.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's wrapping with the width actually assigned, using the child sizes
        // from the last measure pass.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
