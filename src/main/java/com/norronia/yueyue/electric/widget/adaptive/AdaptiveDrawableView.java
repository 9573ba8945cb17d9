package com.norronia.yueyue.electric.widget.adaptive;

/**
 * 标记接口：使用 AdaptiveDrawableDelegate 的控件
 */
public interface AdaptiveDrawableView {
}
