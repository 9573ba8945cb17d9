/*
 * Provides a two-button confirm dialog. The title and intro are held in fields and copied into the
 * views only in show(), while button labels and cancel visibility go straight to the views. Either
 * button dismisses the dialog, then runs its callback if one is set. Construction and show both do
 * nothing off the main thread, and dismiss unbinds the views. The view setters therefore work only
 * on a dialog built on the main thread, and only until dismiss.
 */
package com.norronia.yueyue.electric.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 显示两个button的dialog
 * 传入dialog上面的标题  左下角灰色按钮的回调  右下角主色调按钮的回调
 */

public class CommonDialog extends Dialog {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_intro)
    TextView tv_intro;

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.tv_sure)
    TextView tv_sure;

    CommonDialogCallback sureListener;
    CommonDialogCallback cancelListener;
    String               title;
    CharSequence intro;

    public CommonDialog(Context context) {
        super(context, 2131689774);

        // Off the main thread, the constructor returns before inflating or binding, which leaves
        // every TextView field null.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }


        /* 加载自定义的布局文件 */
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(2131427540, null);
        setContentView(inflate);

        ButterKnife.bind(this, inflate);

        // dismiss runs before the callback, so by the time the callback runs the bound views are
        // already null.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureListener != null) {
                    sureListener.onClick();
                }
            }
        });
    }

    /**
     * 设置Dialog 标题
     */
    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * 设置左侧灰色按钮文字
     */
    public void setCancelText(CharSequence cancel_text) {
        tv_cancel.setText(cancel_text);
    }

    /**
     * 设置右侧主题色按钮文字
     */
    public void setSureText(CharSequence sure_text) {
        tv_sure.setText(sure_text);
    }

    /**
     * Unbinding sets all four TextView fields to null, so after dismiss getIntroView returns null.
     */
    @Override
    public void dismiss() {
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void show() {

        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        // A null title or intro leaves the text that came with the layout.
        if (title != null) {
            tv_title.setText(title);
        }

        if (intro != null) {
            tv_intro.setText(intro);
        }


        super.show();
    }


    /**
     * dialog 显示的内容
     */
    public void setIntroText(CharSequence intro) {
        this.intro = intro;
    }

    /**
     * "确定"键点击事件监听
     * 默认直接调用 dismiss
     */
    public void setSureListener(CommonDialogCallback sureListener) {
        this.sureListener = sureListener;
    }


    /**
     * Returns the bound view itself; if an intro was set, show() overwrites this view's text with
     * it.
     */
    public TextView getIntroView() {
        return tv_intro;
    }

    /**
     * 取消"键点击事件监听
     * 默认直接调用 dismiss
     */
    public void setCancelListener(CommonDialogCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 设置取消按钮是否隐藏
     * @param hidden true 时隐藏 (GONE)
     */
    public void setCancelVisible(boolean hidden) {
        tv_cancel.setVisibility(hidden?View.GONE:View.VISIBLE);
    }

    public interface CommonDialogCallback {
        void onClick();
    }
}
