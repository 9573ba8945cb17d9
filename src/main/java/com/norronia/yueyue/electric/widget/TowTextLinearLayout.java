/*
 * Builds a LinearLayout holding two TextViews, a left or first one and a right or second one, set
 * up from XML attributes at construction. The constructor chain reads text, colour, size, weight,
 * width and height for each, plus one spacing margin, fills in defaults, then adds the first view
 * before the second so it leads in the orientation. getGravity uses reflection on older platforms
 * so the startup check can detect an unknown gravity. The setters afterwards replace a child view
 * or change its text.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

import java.lang.reflect.Field;

public class TowTextLinearLayout extends LinearLayout {

    private TextView leftTextView;
    private TextView rightTextView;

    public TowTextLinearLayout(Context context) {
        this(context, null);
    }

    public TowTextLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowTextLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, @Nullable AttributeSet attrs) {
        if (getOrientation() < 0) {
            setOrientation(HORIZONTAL);
        }

        // getGravity returns -1 only when its reflection fails on an older platform; vertical
        // centring is then set explicitly.
        if (getGravity() < 0) {
            setGravity(Gravity.CENTER_VERTICAL);
        }

        ColorStateList leftTextColor = null;
        ColorStateList rightTextColor = null;
        // -1 marks an absent text size: it passes through getDimensionPixelSize as the default and
        // later selects the 15sp fallback.
        int leftTextSize = -1;
        int rightTextSize = -1;
        int leftTextWeight = 0;
        int rightTextWeight = 0;
        // getLayoutDimension below accepts match_parent, wrap_content or a dimension, and keeps
        // wrap_content when the attribute is missing.
        int leftTextWidth = LayoutParams.WRAP_CONTENT;
        int rightTextWidth = LayoutParams.WRAP_CONTENT;
        int leftTextHeight = LayoutParams.WRAP_CONTENT;
        int bottomMargin = 0;
        int rightTextHeight = LayoutParams.WRAP_CONTENT;
        String textLeft = "";
        String textRight = "";

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TowTextLinearLayout);

            textLeft = a.getString(2);
            textRight = a.getString(8);

            leftTextColor = a.getColorStateList(3);
            rightTextColor = a.getColorStateList(9);

            leftTextSize = a.getDimensionPixelSize(4, leftTextSize);
            rightTextSize = a.getDimensionPixelSize(10, rightTextSize);

            leftTextWeight = a.getInteger(5, leftTextWeight);
            rightTextWeight = a.getInteger(11, rightTextWeight);

            leftTextWidth = a.getLayoutDimension(6, leftTextWidth);
            rightTextWidth = a.getLayoutDimension(12, rightTextWidth);
            leftTextHeight = a.getLayoutDimension(1, leftTextHeight);
            rightTextHeight = a.getLayoutDimension(7, rightTextHeight);

            bottomMargin = a.getDimensionPixelSize(0, 0);

            a.recycle();
        }

        if (leftTextColor == null) {
            leftTextColor = ColorStateList.valueOf(Color.BLACK);
        }
        if (rightTextColor == null) {
            rightTextColor = ColorStateList.valueOf(Color.BLACK);
        }

        leftTextView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(leftTextWidth, leftTextHeight);
        layoutParams.weight = leftTextWeight;
        // The single margin separates the two views: below the first view when vertical, to its
        // right when horizontal.
        if (getOrientation() == LinearLayout.VERTICAL) {
            layoutParams.bottomMargin = bottomMargin;
        } else {
            layoutParams.rightMargin = bottomMargin;
        }
        leftTextView.setLayoutParams(layoutParams);
        leftTextView.setTextColor(leftTextColor);
        // An attribute size is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        if (leftTextSize == -1) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        leftTextView.setText(textLeft);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftTextView);

        rightTextView = new TextView(context);
        LinearLayout.LayoutParams rightLayoutParams = new LayoutParams(rightTextWidth, rightTextHeight);
        rightLayoutParams.weight = rightTextWeight;
        rightTextView.setLayoutParams(rightLayoutParams);
        rightTextView.setTextColor(rightTextColor);
        if (rightTextSize == -1) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        rightTextView.setText(textRight);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightTextView);
    }

    @Override
    public int getGravity() {
        // LinearLayout exposes getGravity from API 24; before that the private mGravity field is
        // read through reflection.
        if (Build.VERSION.SDK_INT >= 24) {
            return super.getGravity();
        } else {
            try {
                Field mGrainvity = LinearLayout.class.getDeclaredField("mGravity");
                mGrainvity.setAccessible(true);
                return mGrainvity.getInt(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // -1 tells initFromAttributes that the gravity could not be read.
            return -1;
        }
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * addView appends, so the replacement goes after any remaining children, and it keeps its own
     * layout params rather than those built from attributes.
     */
    public void setLeftTextView(TextView leftTextView) {
        removeView(this.leftTextView);
        this.leftTextView = leftTextView;
        addView(leftTextView);
    }

    public void setRightTextView(TextView rightTextView) {
        removeView(this.rightTextView);
        this.rightTextView = rightTextView;
        addView(rightTextView);
    }

    /**
     * Both text setters act on whichever view is current, including one installed through
     * setLeftTextView or setRightTextView.
     */
    public final void setTextLeft(CharSequence text) {
        leftTextView.setText(text);
    }

    public final void setTextRight(CharSequence text) {
        rightTextView.setText(text);
    }

}
