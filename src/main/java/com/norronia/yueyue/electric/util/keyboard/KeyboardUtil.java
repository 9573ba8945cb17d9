/*
 * Soft keyboard and touch-position helpers. Touch tests compare the event's raw screen position
 * with the view's rectangle on screen.
 */
package com.norronia.yueyue.electric.util.keyboard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        // getSystemService may give null, and the window token comes from the view, so both are
        // checked; flag 0 hides the keyboard however it was opened.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT lets the
        // system decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isTouchInView(MotionEvent event, View view) {
        if (view == null) {
            return false;
        }
        // getLocationOnScreen gives screen pixels, matching getRawX and getRawY, not the
        // view-relative getX and getY.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Left and top edges are inside, right and bottom outside: a view at x 100, width 50,
        // takes 100 up to 149.99.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * A null view counts as outside.
     */
    public static boolean isTouchOutside(MotionEvent event, View view) {
        return !isTouchInView(event, view);
    }

    public static boolean isOutsideView(MotionEvent event, View view) {
        return isTouchOutside(event, view);
    }

    /**
     * A press outside the view closes the keyboard.
     */
    public static void handleTouchDown(MotionEvent event, View view) {
        // Only ACTION_DOWN is tested, so moves and releases never close the keyboard; the view
        // must not be null.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(event, view)) {
            hideKeyboard(view.getContext(), view);
        }
    }
}
