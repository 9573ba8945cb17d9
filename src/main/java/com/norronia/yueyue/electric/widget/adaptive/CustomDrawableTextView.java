/*
 * A TextView whose compound drawables are sized from the custom attributes and which can swap one
 * drawable for a resource without changing its size. Its delegate stores no colors, so color
 * attributes are ignored and only the sizing takes effect.
 */
package com.norronia.yueyue.electric.widget.adaptive;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomDrawableTextView extends AppCompatTextView implements AdaptiveDrawableView {

    AdaptiveDrawableDelegate delegate = new AdaptiveDrawableDelegate() {
        @Override
        public ColorStateList getCheckedColor() {
            return null;
        }

        @Override
        public ColorStateList getUncheckedColor() {
            return null;
        }

        @Override
        public void setCheckedColor(ColorStateList selectedColor) {
        }

        @Override
        public void setUncheckedColor(ColorStateList unselectedColor) {
        }
    };

    public CustomDrawableTextView(Context context) {
        this(context, null);
    }

    public CustomDrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomDrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        delegate.initFromAttributes(this, attrs);
    }

    /**
     * position is 0 to 3 for left, top, right and bottom; the loaded drawable takes the bounds of
     * the one it replaces, keeping the size set by initFromAttributes.
     */
    public void setCompoundDrawableRes(int resId, int position) {
        delegate.setCompoundDrawableRes(this, resId, position);
    }
}
