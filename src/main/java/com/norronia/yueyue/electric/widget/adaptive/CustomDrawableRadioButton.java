/*
 * A RadioButton that sizes its compound drawables from the custom attributes, switches its text
 * color with the checked state, and can also switch its text size. A named delegate class stores
 * the colors in this view's fields. Pixel text sizes are read once in the constructor and applied
 * in setChecked. When the drawable width is -1, it is recomputed in every onLayout from the
 * measured width.
 */
package com.norronia.yueyue.electric.widget.adaptive;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.norronia.yueyue.electric.R;

public class CustomDrawableRadioButton extends AppCompatRadioButton implements AdaptiveDrawableView {

    class RadioButtonDelegate extends AdaptiveDrawableDelegate {

        @Override
        public ColorStateList getCheckedColor() {
            return checkedColor;
        }

        @Override
        public ColorStateList getUncheckedColor() {
            return uncheckedColor;
        }

        @Override
        public void setCheckedColor(ColorStateList selectedColor) {
            checkedColor = selectedColor;
        }

        @Override
        public void setUncheckedColor(ColorStateList unselectedColor) {
            uncheckedColor = unselectedColor;
        }
    }

    AdaptiveDrawableDelegate delegate = new RadioButtonDelegate();

    /**
     * Text size in pixels as it stood after the superclass constructor; restored when unchecked.
     */
    private float defaultTextSize;
    /**
     * Pixel size for the checked state; 0 means no size switching.
     */
    private float checkedTextSize;

    private ColorStateList checkedColor;
    private ColorStateList uncheckedColor;

    public CustomDrawableRadioButton(Context context) {
        this(context, null);
    }

    public CustomDrawableRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public CustomDrawableRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        delegate.initFromAttributes(this, attrs);

        defaultTextSize = getTextSize();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.norronia.yueyue.electric.R.styleable.CustomDrawableRadioButton);
            // A missing attribute gives 0, which turns size switching off; getDimensionPixelSize
            // yields whole pixels.
            checkedTextSize = a.getDimensionPixelSize(1, 0);
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A width of -1 stretches the drawables to the full measured width at drawableHeight, e.g.
        // 240 by 48 for a 240 px wide button with height 48; this runs on each layout pass, so it
        // follows size changes.
        if (-1 == delegate.drawableWidth) {
            delegate.applyDrawableBounds(this, getMeasuredWidth(), delegate.drawableHeight);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // 父类构造期间调用时 delegate 尚未初始化
        if (null != delegate) {
            delegate.updateTextColor(this, checked);
        }

        // This is also false during the superclass constructor, while checkedTextSize is still 0,
        // so a button created checked shows defaultTextSize until setChecked is called again.
        if (0 != checkedTextSize) {
            float textSize = checked ? checkedTextSize : defaultTextSize;
            // Both stored sizes are pixels, so COMPLEX_UNIT_PX applies them without rescaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
