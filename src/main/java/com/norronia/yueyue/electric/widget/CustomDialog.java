/*
 * Any instance is built from an Activity and the CommonDialog style, since this is the only
 * constructor.
 */
package com.norronia.yueyue.electric.widget;

import android.app.Activity;
import android.app.Dialog;

import com.norronia.yueyue.electric.R;

/**
 * 无标题、透明背景的对话框，内容由 setContentView 给出。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
    }
}
