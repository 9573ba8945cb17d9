/*
 * Shrinks the header image from getScaleFactor() down to normal size and fades it in as the pull
 * grows, with progress capped at 1.
 */
package com.norronia.yueyue.electric.widget.myBGA;

import android.content.Context;

/**
 * 放大淡入样式：下拉时头部图片随下拉距离由淡到浓、由大到正常大小。
 */
public class MoocRefreshViewHolder extends RefreshViewHolder {

    public MoocRefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        super(context, loadingMoreEnabled);
    }

    @Override
    public void updateProgress(float yOffset, int deltaY) {
        float progress = Math.min(1f, yOffset);
        // Progress 0 gives getScaleFactor() and progress 1 gives exactly 1; for example, a factor
        // of 2 at progress 0.5 gives 1.5.
        float scale = getScaleFactor() - (getScaleFactor() - 1) * progress;
        headerImage.setScaleX(scale);
        headerImage.setScaleY(scale);
        headerImage.setAlpha(getAlphaRatio() + (1 - getAlphaRatio()) * progress);
    }
}
