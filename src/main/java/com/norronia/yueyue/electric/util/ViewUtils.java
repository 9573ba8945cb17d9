/*
 * Small view helpers shared by the user header, the drawer and the lists: avatar loading, the
 * VIP, coin and nickname texts, and the attention flag "1".
 */
package com.norronia.yueyue.electric.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.me.UserInfo;
import com.norronia.yueyue.electric.image.ImageOptions;

public class ViewUtils {

    /**
     * Loads an avatar or cover into the view as a circle, with the circle placeholder.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(ImageOptions.getCircleOptions()).into(imageView);
    }

    /**
     * Same as the Context form, bound to the fragment's lifecycle.
     */
    public static void loadImage(Fragment fragment, ImageView imageView, String url) {
        Glide.with(fragment).load(url).apply(ImageOptions.getCircleOptions()).into(imageView);
    }

    public static boolean isOne(String value) {
        return "1".equals(value);
    }

    public static boolean isOne2(String value) {
        return isOne(value);
    }

    /**
     * A VIP sees the end date and the VIP badge; anyone else the offer to open VIP and no badge.
     */
    public static void setVipText(Context context, TextView textView, ImageView vipIcon, UserInfo info) {
        if (isOne(info.getVip_status())) {
            textView.setText("VIP到期：" + info.getVip_end());
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            textView.setText("开通VIP");
            vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coin count, 0 when there is none.
     */
    public static void setCountText(Context context, TextView textView, String coin) {
        textView.setText(TextUtils.isEmpty(coin) ? "0" : coin);
    }

    public static void setNickname(TextView textView) {
        textView.setText(SpUtils.getString("nickname", ""));
    }

    public static void setDefaultImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.avatar_placeholder_circle);
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
