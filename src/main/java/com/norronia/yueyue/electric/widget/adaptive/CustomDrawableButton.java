/*
 * A Button whose compound drawables are sized from the custom drawable attributes. Its delegate
 * stores no colors, so color attributes are ignored and only the sizing in initFromAttributes
 * takes effect. The delegate field is assigned after the superclass constructor returns and before
 * initFromAttributes runs.
 */
package com.norronia.yueyue.electric.widget.adaptive;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CustomDrawableButton extends AppCompatButton implements AdaptiveDrawableView {

    class ButtonDelegate extends AdaptiveDrawableDelegate {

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
    }

    AdaptiveDrawableDelegate delegate = new ButtonDelegate();

    public CustomDrawableButton(Context context) {
        this(context, null);
    }

    public CustomDrawableButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomDrawableButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        delegate.initFromAttributes(this, attrs);
    }
}
