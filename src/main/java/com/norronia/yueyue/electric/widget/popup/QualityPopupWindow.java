/*
 * Shows a full-width popup whose upgrade button opens a VIP web page for a logged-in user or sends
 * the user to login. The constructor inflates the layout, binds its views, skins the upgrade
 * button and image, wires the three buttons and sets the window behaviour. showAtLocation dims the
 * host activity to half opacity and the dismiss listener restores full opacity, then forwards to
 * an optional DismissCallback, so those two steps must stay paired. dismiss unbinds the views
 * before closing, so the bound fields are null from then on.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.norronia.yueyue.electric.activity.WebActivity2;
import com.norronia.yueyue.electric.storage.ApiConstants;
import com.norronia.yueyue.electric.util.LoginHelper;
import com.norronia.yueyue.electric.ui.skin.SkinManager;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.widget.ToastUtil;

public class QualityPopupWindow extends PopupWindow {

    /**
     * Host activity whose window is dimmed and restored and which launches the web page or the
     * login flow.
     */
    Activity activity;

    public QualityPopupWindow(Activity context) {
        super(context);
        this.activity = context;
        View view = View.inflate(context, R.layout.coustom_quality_pop_window, null);
        setContentView(view);
        // Binding must come before the skin calls and listeners below, because they dereference
        // the bound fields.
        ButterKnife.bind(this, view);
        SkinManager.getInstance().applyTextStyle(tv_update,"shape_enough",false);
        SkinManager.getInstance().applyImageSrc(iv_pk,"pk");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_enough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first is harmless here: unbind clears only the four bound views, not
                // the activity field used below.
                dismiss();
                // An empty stored uid counts as logged out. For example, uid "" shows a toast and
                // starts login, while uid "42" opens OPEN_VIP_URL + "42".
                String uid = SpUtils.getString("uid","");
                if(!"".equals(uid)){
                    Intent intent2 = new Intent(activity, WebActivity2.class);
                    intent2.putExtra("url", ApiConstants.OPEN_VIP_URL + uid);
                    intent2.putExtra("title", "开通VIP");
                    intent2.putExtra("pay", true);
                    activity.startActivity(intent2);
                }else {
                    ToastUtil.instance.showMessageInContext(activity,"请先登录");
                    LoginHelper.startLoginActivity();
                }
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background drawable together with setOutsideTouchable lets a tap outside
        // the content close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.CouponPopAnim);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Puts back the 0.5 alpha set in showAtLocation. Without this, any dismissal,
                // including an outside tap, would leave the activity dimmed.
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                activity.getWindow().setAttributes(attributes);
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Unbind nulls tv_cancel, tv_enough, tv_update and iv_pk, so no code may touch them after
        // dismiss.
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // The dimming runs after super.showAtLocation and only on this entry point. Other show
        // methods, which are not overridden, leave the activity at full opacity.
        final Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);

    }

    /**
     * Hook for callers that need to react once the popup has closed and the dim has been removed.
     */
    public interface DismissCallback{
        void onDismiss();
    }

    /**
     * Optional. When it is null, onDismiss only restores the window alpha.
     */
    DismissCallback dismissCallback;

    @Bind(R.id.tv_cancel)
    ImageView tv_cancel;
    @Bind(R.id.tv_enough)
    TextView tv_enough;
    @Bind(R.id.tv_update)
    TextView tv_update;
    @Bind(R.id.iv_pk)
    ImageView iv_pk;
}
