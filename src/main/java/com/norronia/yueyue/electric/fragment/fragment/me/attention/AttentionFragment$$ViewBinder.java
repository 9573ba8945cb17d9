/*
 * Binds the title-bar, pager and sliding-pane views of an AttentionFragment by numeric id, and
 * nulls the same five fields on unbind; ButterKnife.bind and ButterKnife.unbind in that fragment
 * reach these two methods.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the inflated layout, findRequiredView fails here, so no
    // field is left null after a successful bind.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131297191, "field 'vp_album'");
    target.vp_album = finder.castView(view, 2131297191, "field 'vp_album'");
    view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
    // This field must already be filled when AttentionFragment builds its sliding presenter from
    // it.
    target.mySlidingPaneLayout = finder.castView(view, 2131296774, "field 'mySlidingPaneLayout'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.vp_album = null;
    target.mySlidingPaneLayout = null;
  }
}
