/*
 * Subclasses HorizontalScrollView without adding any behaviour; its three constructors pass their
 * arguments straight to the matching superclass constructors.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class NestedHorizontalScrollView extends HorizontalScrollView {
  
  public NestedHorizontalScrollView(Context context) {
    super(context);
  }

  public NestedHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NestedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
}
