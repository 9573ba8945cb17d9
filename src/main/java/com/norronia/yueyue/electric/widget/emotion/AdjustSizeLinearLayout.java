/*
 * Reports soft-keyboard changes to a listener by watching how much this layout's height changes
 * between size passes. A shrink of more than threshold pixels is reported through onKeyboardHidden
 * and a growth of more than threshold through onKeyboardShown, each with the absolute change. The
 * top system-window inset is zeroed before the default handling.
 */
package com.norronia.yueyue.electric.widget.emotion;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdjustSizeLinearLayout extends LinearLayout {
    /**
     * Minimum height change in pixels that counts as a keyboard event: a change of 150 is ignored,
     * while a change of 300 is reported.
     */
    private int threshold = 200;

    public interface SoftKeyBoardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

    SoftKeyBoardListener listener;

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdjustSizeLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // With top zeroed, the default inset handling applies no top padding for the status bar
        // area.
        insets.top = 0;
        return super.fitSystemWindows(insets);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size pass has zero old dimensions, so it is skipped instead of being read as a
        // keyboard change.
        if (oldw == 0 || oldh == 0)
            return;
        if(listener!=null){
            // With threshold 200, shrinking from 1800 to 1000 gives -800 and calls
            // onKeyboardHidden(800). Growing back to 1800 calls onKeyboardShown(800).
            if (oldw != 0 && h - oldh < -threshold) {
                listener.onKeyboardHidden(Math.abs(h - oldh));
            }
            if (oldw != 0 && h - oldh > threshold) {
                listener.onKeyboardShown(Math.abs(h - oldh));
            }
        }
    }

    public void setSoftKeyBoardListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }
}
