/*
 * Builds an input popup from the popup_common layout with a title, two text fields that each have
 * a clear icon, and cancel and sure buttons. The constructor inflates the layout, binds the view
 * fields, hands the two button clicks to the listeners the caller passes in, and makes each clear
 * icon follow its field's text. showAtLocation dims the host activity's window to half opacity,
 * and the dismiss listener restores full opacity. dismiss also unbinds the view fields, so they
 * are null once the popup has closed.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.MainActivity;

public class CommonPopupWindow extends PopupWindow{

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.ll_et_container)
    public LinearLayout ll_et_container;
    @Bind(R.id.ll_1)
    public LinearLayout ll_1;
    @Bind(R.id.et_1)
    public EditText et1;
    @Bind(R.id.iv_clear_1)
    public ImageView iv_clear1;
    @Bind(R.id.view_lin_1)
    public View view_lin_1;
    @Bind(R.id.et_2)
    public EditText et2;
    @Bind(R.id.iv_clear_2)
    public ImageView iv_clear2;
    @Bind(R.id.tv_cancel)
    public TextView tv_cancel;
    @Bind(R.id.tv_sure)
    public TextView tv_sure;

    Activity activity;

    /**
     * Callback for the two buttons. It receives this popup, so the caller can read the public
     * fields et1 and et2 or call dismiss.
     */
    public interface OnPopupButtonClickListener{
        void onButtonClick(CommonPopupWindow window, View view);
    }

    /**
     * Both listeners are called without a null check, so callers must pass non-null ones. The
     * activity is kept so showAtLocation and the dismiss listener can change its window alpha.
     */
    public CommonPopupWindow(final Activity activity, final OnPopupButtonClickListener cancelListener, final OnPopupButtonClickListener sureListener) {
        super(activity);
        this.activity=activity;
        LayoutInflater inflater = LayoutInflater.from(activity);//调用LayoutInflater实例化我们写好的对话框布局文件

        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; the popup's size comes from setWidth and setHeight below.
        View rootView = inflater.inflate(R.layout.popup_common, null);
        setContentView(rootView);
        // This must run before the listener setup below, which dereferences every bound field.
        ButterKnife.bind(this,rootView);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.onButtonClick(CommonPopupWindow.this, view);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureListener.onButtonClick(CommonPopupWindow.this, view);
            }
        });

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon whenever the field holds any text, and hides it when the
                // field becomes empty.
                if (charSequence.length() != 0) {
                    iv_clear1.setVisibility(View.VISIBLE);
                } else {
                    iv_clear1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        iv_clear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with length 0, which already hides the
                // icon; hiding it here as well leaves it gone either way.
                et1.getText().clear();
                iv_clear1.setVisibility(View.GONE);
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Applies the same rule to the second field and iv_clear2.
                if (charSequence.length() != 0) {
                    iv_clear2.setVisibility(View.VISIBLE);
                } else {
                    iv_clear2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        iv_clear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et2.getText().clear();
                iv_clear2.setVisibility(View.GONE);
            }
        });

        // Width is three quarters of MainActivity.screenWidth, e.g. 1920 gives 1440 px, so that
        // value must be set before this runs.
        setWidth(MainActivity.screenWidth*3/4);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the edit texts take keyboard input. Together with the background drawable and
        // outside touchability, it lets a touch outside the popup dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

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
    }

    @Override
    public void dismiss() {
        // Nulls every bound view field before the window closes, so code that runs after dismiss
        // must not use them.
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown first, then the activity window's alpha is lowered to 0.5 so the
        // content behind it looks dimmed until onDismiss resets it.
        super.showAtLocation(parent, gravity, x, y);
        // 设置背景颜色变暗
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }


}
