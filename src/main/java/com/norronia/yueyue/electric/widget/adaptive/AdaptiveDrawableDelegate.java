/*
 * Sizes a TextView's compound drawables from XML attributes and switches a compound button's text
 * color between checked and unchecked values. Subclasses decide where the two ColorStateLists are
 * stored through the abstract getters and setters. A subclass whose setters discard values turns
 * all color handling into a no-op and keeps only the sizing. Views call initFromAttributes from
 * their constructor after super, call updateTextColor on each checked change, and may call
 * applyDrawableBounds again later.
 */
package com.norronia.yueyue.electric.widget.adaptive;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

public abstract class AdaptiveDrawableDelegate {

    public abstract void setCheckedColor(ColorStateList selectedColor);

    public abstract void setUncheckedColor(ColorStateList unselectedColor);

    public abstract ColorStateList getCheckedColor();

    public abstract ColorStateList getUncheckedColor();

    /**
     * Values as returned by TypedArray.getLayoutDimension: pixels, or -1 for match_parent; a
     * defaultSize above 0 overrides both width and height.
     */
    public int defaultSize = 0;
    public int drawableWidth = 0;
    public int drawableHeight = 0;

    public void initFromAttributes(TextView view, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ICustomDrawable);
            defaultSize = a.getLayoutDimension(2, defaultSize);
            drawableWidth = a.getLayoutDimension(4, drawableWidth);
            drawableHeight = a.getLayoutDimension(3, drawableHeight);
            setCheckedColor(a.getColorStateList(0));
            setUncheckedColor(a.getColorStateList(5));
            a.recycle();
        }

        // Missing colors fall back to the view's current text colors; when both fall back they are
        // the same object, which later makes updateTextColor leave the text color alone.
        if (null == getCheckedColor()) {
            setCheckedColor(view.getTextColors());
        }

        if (null == getUncheckedColor()) {
            setUncheckedColor(view.getTextColors());
        }

        //如果使用默认值
        if (defaultSize > 0) {
            // defaultSize replaces any width or height read above, including a width of -1.
            drawableHeight = defaultSize;
            drawableWidth = defaultSize;
        }

        //设置图标大小
        if (drawableWidth > 0 || -1 == drawableWidth) {
            if (drawableHeight > 0) {
                applyDrawableBounds(view, drawableWidth, drawableHeight);
            }
        }

        // Sets the text color for the current checked state, since setChecked calls made inside
        // the superclass constructor happen before the subclass's delegate exists.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            updateTextColor(button, button.isChecked());
        }

    }

    /**
     * Resizes each present compound drawable (slots 0 to 3 are left, top, right, bottom) and
     * reassigns them with setCompoundDrawables, which draws them at the bounds just set. For a
     * compound button, the check or radio image is taken out of the button slot: it fills an empty
     * left slot when there are no other drawables, and is dropped otherwise.
     */
    public void applyDrawableBounds(TextView view, int drawableWidth, int drawableHeight) {
        Drawable[] drawables = view.getCompoundDrawables();
        int count = 0;
        for (int i = 0; i < drawables.length; i++) {
            if (null != drawables[i]) {
                drawables[i].setBounds(0, 0, boundsWidth(drawables[i], drawableWidth, drawableHeight), drawableHeight);
                count++;
            }
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
            if (buttonDrawable != null) {
                // The transparent placeholder is set before the count check; on a repeat call it
                // is what getButtonDrawable returns, and since the moved image now counts as a
                // left drawable, the placeholder is cleared to null.
                button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 没有其他图标时，把按钮图标移到左侧复合图标位置
                if (0 == count) {
                    buttonDrawable.setBounds(0, 0, boundsWidth(buttonDrawable, drawableWidth, drawableHeight), drawableHeight);
                    button.setCompoundDrawables(buttonDrawable, drawables[1], drawables[2], drawables[3]);
                } else {
                    button.setButtonDrawable(null);
                }
            }
        }
    }


    /**
     * A width of -1 is derived from the drawable's aspect ratio at the given height: intrinsic 48
     * by 24 at height 30 gives round(48 * 30 / 24) = 60. Drawables without a positive intrinsic
     * size, such as a ColorDrawable, come out square.
     */
    private static int boundsWidth(Drawable drawable, int width, int height) {
        if (-1 != width) return width;
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        return (w > 0 && h > 0) ? Math.round((float) w * height / h) : height;
    }

    public void setCompoundDrawableRes(TextView view, @DrawableRes int resId, int position) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        setCompoundDrawable(view, drawable, position);
    }

    /**
     * The new drawable takes over the old slot's bounds, so a sized icon keeps its size; in an
     * empty slot its own current bounds are used. position must be 0 to 3 (left, top, right,
     * bottom), and drawable must be non-null when the slot is occupied.
     */
    public void setCompoundDrawable(TextView view, Drawable drawable, int position) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable oldDrawable = drawables[position];
        if (null != oldDrawable) {
            drawable.setBounds(oldDrawable.getBounds());
        }
        drawables[position] = drawable;
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void updateTextColor(CompoundButton button, boolean selected) {

        if (null == getCheckedColor()) {
            setUncheckedColor(button.getTextColors());
        }

        // Identical objects, as left by the fallback in initFromAttributes, mean there is nothing
        // to switch.
        if (getCheckedColor() == getUncheckedColor()) return;

        if (selected) {
            if (null != getCheckedColor()) {
                button.setTextColor(getCheckedColor());
            }
        } else {
            if (null != getUncheckedColor()) {
                button.setTextColor(getUncheckedColor());
            }
        }
    }
}
