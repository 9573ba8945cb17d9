/*
 * Collects a title, a message and two listeners, then builds and shows a new two-button dialog on
 * each showDialog call. The right button confirms and the left button cancels; each runs its
 * listener, if set, and then dismisses. The back key and outside touches cannot close the dialog,
 * so only the buttons do.
 */
package com.norronia.yueyue.electric.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/**
 *
 * 两个按钮同时显示
 */

public class ConfirmDialogHelper {
    /**
     * With the empty defaults, the message view shows empty text and the title view is hidden
     * until setTitle gives a non-empty title.
     */
    String message = "";
    String title = "";
    ConfirmListener confirmListener;
    CancelListener cancelListener;

    public ConfirmDialogHelper() {
        super();
    }

    public Dialog showDialog(final Activity owner) {

        // Each call builds a new Dialog from the current fields, so later setter calls affect only
        // dialogs shown afterwards; the returned dialog is already showing.
        final Dialog dialog = new Dialog(owner, 2131689774);
        dialog.setContentView(2131427397);
        TextView tvTitle = dialog.findViewById(R.id.title_dialog_confirm);
        TextView tvMessage = dialog.findViewById(R.id.message_dialog_confirm);

        TextView btnLeft = dialog.findViewById(R.id.button_confirm_left);
        TextView btnRight = dialog.findViewById(R.id.button_confirm_right);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        btnRight.setOnClickListener((View v) -> {
            if(confirmListener != null){
                confirmListener.onConfirm();
            }
            dialog.dismiss();
        });

        btnLeft.setOnClickListener((View v) -> {
            if(cancelListener != null){
                cancelListener.onCancel();
            }
            dialog.dismiss();
        });
        dialog.setCancelable(false);
        //外部touch，不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
