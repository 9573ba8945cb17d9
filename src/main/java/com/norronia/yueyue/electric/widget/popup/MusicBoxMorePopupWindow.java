/*
 * A full-width popup on a black background that offers play, edit and delete actions under a title
 * line. The constructor inflates and binds the layout and sets the window behaviour and animation.
 * It then wires each icon to close the popup and report an action code to the listener given
 * through setListener. Showing dims the host activity window to half opacity, and dismissal
 * restores it; dismiss also unbinds the view fields.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class MusicBoxMorePopupWindow extends PopupWindow {

    Activity activity;
    @Bind(R.id.iv_more_play)
    ImageView ivPlay;
    @Bind(R.id.iv_more_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_more_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_more_title)
    TextView tvTitle;

    /**
     * May be null. Clicks still dismiss the popup and then simply report nothing.
     */
    OnMoreActionListener listener;

    public interface OnMoreActionListener {
        /**
         * type is 0 for play, 1 for edit and 2 for delete, matching the three icon handlers in the
         * constructor.
         */
        void onMoreAction(int type);
    }

    public void setListener(OnMoreActionListener listener) {
        this.listener = listener;
    }

    public MusicBoxMorePopupWindow(final Activity activity, String title) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);//调用LayoutInflater实例化我们写好的对话框布局文件

        View rootView = inflater.inflate(R.layout.popup_musicbox_more, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupWindowStyle);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });

        // Set after binding, because tvTitle is null before ButterKnife.bind runs.
        tvTitle.setText(title);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first unbinds the views and restores window alpha, so the listener
                // runs with this popup already closed.
                dismiss();
                if (listener != null)
                    listener.onMoreAction(0);
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null)
                    listener.onMoreAction(1);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null)
                    listener.onMoreAction(2);
            }
        });
    }

    @Override
    public void dismiss() {
        // Nulls the icon and title fields. The click handlers only call dismiss and the listener,
        // so they touch no view after this point.
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // 设置背景颜色变暗
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }
}
