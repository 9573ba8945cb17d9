/*
 * Provides the shared state and default behavior for a loading view: a layout inflated once and
 * cached, an optional background, and a frame animation taken from the layout's image. A disabled
 * instance creates no view and ignores animation calls. Subclasses supply the view and react to
 * the state callbacks, while getters expose fixed scale, alpha and duration values.
 */
package com.norronia.yueyue.electric.widget.myBGA;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

public abstract class BaseLoadingView {
    /**
     * When false, createLoadingView returns null and startAnimation and stopAnimation do nothing.
     */
    private boolean enabled;
    private float scaleFactor = 1.8f;
    private float alphaRatio = 0.4f;

    protected View contentView;//自定义内容布局

    protected Context context;//上下文
    protected View loadingView;//头部布局view
    protected ImageView loadingImage;//图标
    protected TextView loadingText;//文字
    protected String loadingMessage = "加载中...";//文字
    protected AnimationDrawable animation;
    /**
     * -1 means unset; both values are read only on the first createLoadingView call, so set them
     * before it.
     */
    private int bgColorRes = -1, bgResource = -1;
    protected int loadingWidth = -1, loadingHeight = -1;
    private int duration = 500;

    public BaseLoadingView(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    /**
     * 加载视图背景（drawable）
     */
    public void setBackgroundRes(int bgResource) {
        this.bgResource = bgResource;
    }

    /**
     * 加载视图背景色（color）
     */
    public void setBackgroundColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
    }

    public void startAnimation() {
        if (enabled) {
            if (animation != null) {
                animation.start();
            }
        }
    }

    /**
     * 加载视图只创建一次
     */
    public View createLoadingView() {
        if (!enabled) return null;
        if (loadingView == null) {
            loadingView = View.inflate(context, R.layout.layout_default_loading_view, null);
            loadingView.setBackgroundColor(Color.TRANSPARENT);
            // If both backgrounds are set, bgResource is applied last and wins; with neither, the
            // view stays transparent.
            if (bgColorRes != -1) {
                loadingView.setBackgroundResource(bgColorRes);
            }
            if (bgResource != -1) {
                loadingView.setBackgroundResource(bgResource);
            }
            loadingText = loadingView.findViewById(R.id.rlt_loading_text);
            loadingImage = loadingView.findViewById(R.id.iv_loading_image);
            // The cast throws ClassCastException unless the layout's image holds an
            // AnimationDrawable; a null drawable leaves animation null, which the start and stop
            // methods tolerate.
            animation = (AnimationDrawable) loadingImage.getDrawable();
            // loadingMessage is copied only here, so later changes to the field don't reach an
            // existing view.
            loadingText.setText(loadingMessage);
        }
        return loadingView;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getContentHeight() {
        if (contentView != null) {
            // A spec of 0 is UNSPECIFIED with size 0, so the view reports its natural height
            // unconstrained; without a content view the height is 0.
            contentView.measure(0, 0);
            return contentView.getMeasuredHeight();
        }
        return 0;
    }

    /**
     * 设置当下拉视图 高度正在改变时 的回调
     */
    public abstract void updateProgress(float yOffset, int deltaY);

    /**
     * 现阶段 无用
     */

    public void setRefreshLayout(BGARefreshLayout bgaRefreshLayout) {

    }

    /**
     * 是否允许自动上拉加载
     */

    public boolean isAutoRefresh() {
        return false;
    }

    public abstract View getLoadingView();

    /**
     * 刷新开始
     */
    public abstract void onRefreshBegin();

    /**
     * 初始状态
     */
    public abstract void onNormal();

    /**
     * 正在下拉 状态
     */
    public abstract void onPullDown();

    /**
     * 可以刷新了 状态
     */
    public abstract void onReleaseToRefresh();

    /**
     * 正在刷新中 状态
     */
    public abstract void onRefreshing();

    /**
     * 加载更多
     */
    public abstract void onLoadingMore();

    /**
     * 加载完成
     */
    public abstract void onFinish();

    public float getAlphaRatio() {
        return alphaRatio;
    }

    public int getDuration() {
        return duration;
    }

    public void stopAnimation() {
        if (enabled) {
            if (animation != null) {
                animation.stop();
            }
        }
    }
}
