/*
 * Rotates the header image by twice deltaY while the user pulls, then resets the rotation to 0
 * before the parent starts the refreshing image spinning.
 */
package com.norronia.yueyue.electric.widget.myBGA;

import android.content.Context;

/**
 * 加载圈样式：下拉时头部图片随下拉距离转动，刷新时一直转。
 */
public class LoadingRefreshViewHolder extends RefreshViewHolder {

    public LoadingRefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    @Override
    public void updateProgress(float yOffset, int deltaY) {
        headerImage.setRotation(deltaY * 2);
    }

    @Override
    public void onRefreshBegin() {
        headerImage.setRotation(0);
        super.onRefreshBegin();
    }
}
