/*
 * A CheckBox whose compound drawables are sized from the custom attributes and whose text color
 * follows the checked state. The anonymous delegate keeps its colors in this view's two fields,
 * which initFromAttributes fills in the constructor, and setChecked then picks one of them on
 * every change.
 */
package com.norronia.yueyue.electric.widget.adaptive;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.norronia.yueyue.electric.R;

public class CustomDrawableCheckBox extends AppCompatCheckBox implements AdaptiveDrawableView {

    AdaptiveDrawableDelegate delegate = new AdaptiveDrawableDelegate() {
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
    };

    /**
     * Written only through the delegate, and null until initFromAttributes has run.
     */
    private ColorStateList checkedColor;
    private ColorStateList uncheckedColor;

    public CustomDrawableCheckBox(Context context) {
        this(context, null);
    }

    public CustomDrawableCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public CustomDrawableCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This also applies the color for any checked state set in the superclass constructor,
        // whose setChecked call found a null delegate.
        delegate.initFromAttributes(this, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // 父类构造期间调用时 delegate 尚未初始化
        if (null != delegate) {
            delegate.updateTextColor(this, checked);
        }
    }
}
