/*
 * Moves the header and load-more images through the pull-to-refresh states. Each state callback
 * either picks its configured image or falls back to the header drawable cached from the inflated
 * layout, then show() starts or stops that image's animation. getLoadingView() must run before any
 * state callback, because it inflates the layout and sets headerImage and headerText, which every
 * header callback uses. The value -1 in each image field means no image is set.
 */
package com.norronia.yueyue.electric.widget.myBGA;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/**
 * 默认刷新样式：头部是图标加文字，下拉、松开刷新、正在刷新各用一张图；底部加载更多用 createLoadingView 的视图。
 * 没有设置的图片沿用 layout_default_loading_view 里的图。
 */
public class RefreshViewHolder extends BaseLoadingView {
    protected ImageView headerImage;
    protected TextView headerText;
    /**
     * -1 means not set; show() then keeps whatever drawable the image already holds.
     */
    private int pullDownImageRes = -1;
    private int releaseRefreshImageRes = -1;
    private int refreshingImageRes = -1;
    private int loadingMoreImageRes = -1;
    private Drawable defaultHeaderDrawable;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    /**
     * 下拉时图片
     */
    public void setPullDownImageRes(@DrawableRes int resId) {
        pullDownImageRes = resId;
    }

    /**
     * 松开刷新时图片
     */
    public void setReleaseRefreshImageRes(@DrawableRes int resId) {
        releaseRefreshImageRes = resId;
    }

    /**
     * 正在刷新时图片
     */
    public void setRefreshingImageRes(@DrawableRes int resId) {
        refreshingImageRes = resId;
    }

    /**
     * 加载更多时图片
     */
    public void setLoadingMoreImageRes(@DrawableRes int resId) {
        loadingMoreImageRes = resId;
    }

    @Override
    public View getLoadingView() {
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.layout_default_loading_view, null);
            headerImage = contentView.findViewById(R.id.iv_loading_image);
            headerText = contentView.findViewById(R.id.rlt_loading_text);
            // Cached so a state without its own image can put the layout's image back after
            // another state replaced it.
            defaultHeaderDrawable = headerImage.getDrawable();
        }
        return contentView;
    }

    @Override
    public void updateProgress(float yOffset, int deltaY) {
        // Fades the header in with yOffset; it is fully opaque from 1 upward.
        headerImage.setAlpha(Math.min(1f, yOffset));
    }

    @Override
    public void onNormal() {
        // Without a pull-down image, the layout's image is restored, since onReleaseToRefresh or
        // onRefreshBegin may have swapped in their own.
        if (pullDownImageRes == -1) headerImage.setImageDrawable(defaultHeaderDrawable);
        show(headerImage, pullDownImageRes, false);
        headerText.setText("下拉刷新");
    }

    @Override
    public void onPullDown() {
        onNormal();
    }

    @Override
    public void onReleaseToRefresh() {
        if (releaseRefreshImageRes == -1) headerImage.setImageDrawable(defaultHeaderDrawable);
        show(headerImage, releaseRefreshImageRes, false);
        headerText.setText("释放刷新");
    }

    @Override
    public void onRefreshBegin() {
        // Forces full opacity, because updateProgress leaves the image partly faded if the pull
        // stopped before yOffset reached 1.
        headerImage.setAlpha(1f);
        show(headerImage, refreshingImageRes, true);
    }

    @Override
    public void onRefreshing() {
        headerText.setText(loadingMessage);
    }

    @Override
    public void onLoadingMore() {
        show(loadingImage, loadingMoreImageRes, true);
    }

    @Override
    public void onFinish() {
        // Passing -1 keeps the current drawable and only stops its animation; show() also clears
        // any rotation.
        show(headerImage, -1, false);
        if (loadingImage != null) show(loadingImage, -1, false);
    }

    /**
     * 换图（resId 为 -1 时不换）；running 时帧动画播放，普通图片转圈
     */
    protected static void show(ImageView image, int resId, boolean running) {
        if (resId != -1) image.setImageResource(resId);
        // Any rotation from an earlier call is cleared first, so running false stops a spinning
        // plain image and a repeated call restarts the spin from 0.
        image.clearAnimation();
        Drawable drawable = image.getDrawable();
        // Frame animations play their own frames; only a plain drawable gets the endless 800 ms
        // turn about its centre.
        if (drawable instanceof AnimationDrawable) {
            if (running) ((AnimationDrawable) drawable).start();
            else ((AnimationDrawable) drawable).stop();
        } else if (running) {
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(800);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            image.startAnimation(rotate);
        }
    }
}
