/*
 * Shows a text in one reusable custom-layout Toast, centred on screen, from any thread. Every
 * public entry ends in showOnUiThread, which runs showToastNow directly on the main thread or
 * posts it there. showToastNow builds the Toast once from the application context, and afterwards
 * only updates its gravity, duration and text.
 */
package com.norronia.yueyue.electric.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.application.BaseApplication;

/**
 * 自定义布局的 Toast，可在任意线程调用，非主线程时转到主线程显示
 */
public class ToastUtil{
    private Toast toast;
    private TextView textView;
    /**
     * toast, textView and mainHandler live on this single object and are shared by every caller.
     */
    public static ToastUtil instance = new ToastUtil();
    /**
     * The same single instance under the two other names the callers use.
     */
    public static final ToastUtil INSTANCE = instance, Toast2 = instance;

    private ToastUtil() {
    }

    private void showToastNow(Context mContext, String message, int duration, int gravity) {
        // The application context keeps the cached Toast from holding on to a caller's Activity.
        Context context= mContext.getApplicationContext();

        // The Toast and its TextView are created together, so textView is non-null whenever toast
        // is; a later message replaces the text of the same Toast.
        if (toast == null) {
            toast = new Toast(context);  //创建自定义Toast
            View view = LayoutInflater.from(context).inflate(R.layout.widget_toast_message, null);   //加载Toast布局
            textView = view.findViewById(R.id.message); //获取布局
            toast.setView(view);//设置Toast布局内容
        }

        toast.setGravity(gravity, 0, 0);//显示位置
        toast.setDuration(duration);//显示时间 Toast.LENGTH_SHORT:2s,LENGTH_LONG:3.5s
        textView.setText(message);//设置文本内容
        toast.show();//显示Toast
    }

    @SuppressLint("InflateParams")
    public void showWithDuration(Context context, String message, int duration) {
        showOnUiThread(context, message, duration, Gravity.CENTER);
    }

    /**
     * Created by the first call made off the main thread.
     */
    Handler mainHandler;

    @SuppressLint("InflateParams")
    public void showOnUiThread(Context context, String message, int duration, int gravity) {
        // String.valueOf logs a null message as "null".
        Log.v("CustomToast", String.valueOf(message));

        // Any thread whose looper is not the main one, including threads with their own looper,
        // takes the posting path.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (null == mainHandler) mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                showToastNow(context, message, duration, gravity);
            });

        } else {
            showToastNow(context, message, duration, gravity);
        }
    }

    public void showMessage(String message) {
        // Uses the application instance, so no caller context is needed; duration is
        // Toast.LENGTH_SHORT and the position is the centre.
        showWithDuration(BaseApplication.instance, message, Toast.LENGTH_SHORT);
    }

    public void showMessageInContext(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public void show(Context context, String message) {
        showMessageInContext(context, message);
    }

}
