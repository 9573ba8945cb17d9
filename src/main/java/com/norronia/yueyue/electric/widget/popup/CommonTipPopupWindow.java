/*
 * A tip popup with a title, intro text, and cancel and sure buttons, whose views are bound with
 * ButterKnife. It dims the activity window to half opacity when shown and restores it on dismiss,
 * after unbinding its views. The no-argument constructor sets no content and leaves activity null.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class CommonTipPopupWindow extends PopupWindow {

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.tv_intro)
    public TextView tv_intro;
    @Bind(R.id.tv_cancel)
    public TextView tv_cancel;
    @Bind(R.id.tv_sure)
    public TextView tv_sure;

    Activity activity;


    public CommonTipPopupWindow() {
        super();
    }

    @Override
    public void dismiss() {
        ButterKnife.unbind(this);
        super.dismiss();
        // Alpha is restored here rather than through an OnDismissListener, and only when an
        // activity has been set.
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown first, then the activity window alpha is set to 0.5 until dismiss
        // resets it to 1.
        super.showAtLocation(parent, gravity, x, y);
        // 设置背景颜色变暗
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }
}
