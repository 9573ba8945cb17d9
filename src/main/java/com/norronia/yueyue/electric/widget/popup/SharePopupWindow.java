/*
 * Shows a full-width popup with four share entries, each tied to its own SHARE_MEDIA constant,
 * that passes the constructor's share data to ShareUtils.share. The type string picks the
 * overload. "0" sends url, imageUrl, thumbUrl, title, userId and dz; "1" sends the same without
 * dz; "2" sends only url and the two image URLs. Any other type, including null, shares nothing
 * but still closes the popup. showAtLocation dims the activity to 0.5 alpha and the dismiss
 * listener restores it.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.share.ShareUtils;

/**
 * Desc: 分享的弹框
 */
public class SharePopupWindow extends PopupWindow {

    /**
     * Host activity read by showAtLocation for dimming. The dismiss listener uses the captured
     * context, which is the same object.
     */
    Activity activity;

    public SharePopupWindow(final Activity context, final View view, final String title, final String type, final String text, final String url, final String imageUrl, final String thumbUrl, final String userId, final String dz) {
        super(context);
        this.activity = context;
        View view1 = LayoutInflater.from(context).inflate(R.layout.coustom_share_pop_window, null);
        setContentView(view1);
        ButterKnife.bind(this, view1);

        ll_wechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first is harmless here: the share call reads only the captured final
                // parameters, which unbind does not touch.
                dismiss();
                // Calling equals on the constant lets a null type fall through every branch
                // instead of throwing. For example, type "1" makes the seven-argument call without
                // dz, and "2" makes the five-argument one.
                if ("0".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.WEIXIN, url, imageUrl, thumbUrl, title, userId, dz);
                } else if ("1".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.WEIXIN, url, imageUrl, thumbUrl, title, userId);
                } else if ("2".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.WEIXIN, url, imageUrl, thumbUrl);
                }
            }
        });

        ll_circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Same type dispatch as the first entry; only the SHARE_MEDIA constant differs, so
                // all four handlers must change together when a type is added.
                if ("0".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.WEIXIN_CIRCLE, url, imageUrl, thumbUrl, title, userId, dz);
                } else if ("1".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.WEIXIN_CIRCLE, url, imageUrl, thumbUrl, title, userId);
                } else if ("2".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.WEIXIN_CIRCLE, url, imageUrl, thumbUrl);
                }
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if ("0".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.QQ, url, imageUrl, thumbUrl, title, userId, dz);
                } else if ("1".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.QQ, url, imageUrl, thumbUrl, title, userId);
                } else if ("2".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.QQ, url, imageUrl, thumbUrl);
                }
            }
        });

        ll_sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Last of the four entries; its branches mirror the others exactly.
                if ("0".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.SINA, url, imageUrl, thumbUrl, title, userId, dz);
                } else if ("1".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.SINA, url, imageUrl, thumbUrl, title, userId);
                } else if ("2".equals(type)) {
                    ShareUtils.share(context, SHARE_MEDIA.SINA, url, imageUrl, thumbUrl);
                }
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.CouponPopAnim);
        setFocusable(true);
        // The transparent background together with setOutsideTouchable lets a tap outside the
        // content close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the alpha lowered in showAtLocation, so the activity does not stay
                // dimmed after any kind of dismissal.
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                context.getWindow().setAttributes(attributes);
            }
        });
    }

    @Override
    public void dismiss() {
        // Unbind nulls ll_wechat, ll_circle, ll_qq and ll_sina, so nothing may touch them
        // afterwards.
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Dimming runs after the popup is shown and only on this show method.
        final Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);

    }

    /**
     * Declared as plain View, so the layout may use any view type for these entries.
     */
    @Bind(R.id.ll_wechat)
    View ll_wechat;
    @Bind(R.id.ll_circle)
    View ll_circle;
    @Bind(R.id.ll_qq)
    View ll_qq;
    @Bind(R.id.ll_sina)
    View ll_sina;
}
