/*
 * Adds nothing to RelativeLayout; both constructors just forward to the superclass, so moving an
 * indicator with scrollTo is plain View behaviour.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 标签页指示条的容器：里面放指示条 View，翻页时用 scrollTo(x, 0) 移动指示条。
 */
public class MyNavigationLayoutContainer extends RelativeLayout {

    public MyNavigationLayoutContainer(Context context) {
        super(context);
    }

    public MyNavigationLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
