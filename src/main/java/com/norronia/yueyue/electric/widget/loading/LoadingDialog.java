package com.norronia.yueyue.electric.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/**
 * 加载中的弹窗
 */

public class LoadingDialog extends Dialog {

    /**
     * Instance field, so it is always 0 when the constructor checks it and the resource dimension
     * is always loaded.
     */
    private                       int          topOffset                 = 0;
    /**
     * get the current instance of this dialog
     */
    private static volatile       LoadingDialog instance                  = null;
    private                       boolean      showMessage               = true;
    private                       String       message;
    private                       boolean      cancelable                = false;
    private                       boolean      touchOutsideCancelable    = false;
    TextView messageView;


    // private constructor to avoid client application to use constructor
    private LoadingDialog(Context context, int type) {
        super(context, 2131689859);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = null;
        if (type == 0) {
            view = factory.inflate(2131427396, null);
        } else if (type == 1) {
            view = factory.inflate(2131427395, null);
        }
        messageView = view.findViewById(R.id.progress_dialog_message);
        setContentView(view);
        // type 0 is placed at the top of the window, below an offset
        if (type == 0) {
            if (topOffset == 0) {
                topOffset = context.getResources().getDimensionPixelSize(2131165274);
            }
            Window wlp = this.getWindow();
            WindowManager.LayoutParams layoutParams = wlp.getAttributes();
            wlp.setGravity(Gravity.TOP);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.y = topOffset;// 新位置Y坐标
            wlp.setAttributes(layoutParams);
        }


    }

    /**
     * @return the single instance of this progress dialog
     */
    private static LoadingDialog getInstance(Context context, int style) {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog(context, style);
                }
            }
        }
        return instance;
    }

    /**
     * Use this to hide/show the progress message. This property use must take place before the dialog is displayed,
     * otherwise its effect will not be visible.
     */
    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Clearing the instance lets the next showLoading build a fresh dialog, possibly with another
     * style.
     */
    @Override
    public void dismiss() {
        instance = null;
        super.dismiss();
    }

    /**
     * The window is also removed when the owning activity is destroyed while showing; drop the
     * instance then so it is not reused with a dead window token.
     */
    @Override
    public void onDetachedFromWindow() {
        if (instance == this) {
            instance = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Back is ignored unless cancelable; the override of setCancelable keeps this flag in place of
     * the platform one.
     */
    @Override
    public void onBackPressed() {
        if (!cancelable) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Once the message is hidden it stays GONE for this instance, because show never sets it back
     * to visible.
     */
    @Override
    public void show() {
        if (showMessage)
            messageView.setText(message);
        else
            messageView.setVisibility(View.GONE);
        setCanceledOnTouchOutside(touchOutsideCancelable);
        super.show();
    }



    public static LoadingDialog peekInstance() {
        return instance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTouchOutsideCancelable(boolean touchOutsideCancelable) {
        this.touchOutsideCancelable = touchOutsideCancelable;
    }


    /**
     * Reuses any visible instance, so a second call only updates its message and ignores style and
     * context.
     */
    public static void showLoading(Context context,  String message,  int style) {
        LoadingDialog loadingDialog = LoadingDialog.getInstance(context, style);
        loadingDialog.setTouchOutsideCancelable(false);
        loadingDialog.setShowMessage(true);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Goes through peekInstance so it is a no-op when nothing is showing.
     */
    public static void dismissLoading() {
        if (LoadingDialog.peekInstance() != null) {
            LoadingDialog.peekInstance().dismiss();
        }
    }

}
