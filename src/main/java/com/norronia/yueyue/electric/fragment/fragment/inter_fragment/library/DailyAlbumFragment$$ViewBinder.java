/*
 * Looks up six views from the given source, stores each in the matching field of a
 * DailyAlbumFragment, and clears those fields again on unbind. ButterKnife.bind(this, rootView) in
 * the fragment dispatches here, so every bound field is set before the fragment's later setup
 * steps use it.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class DailyAlbumFragment$$ViewBinder<T extends DailyAlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when a view is absent, so a layout lacking
    // any of these views breaks binding; castView then enforces the declared field type.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = (RelativeLayout) finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = (ImageView) finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = (TextView) finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296857, "field 'rg_album'");
    target.rg_album = (RadioGroup) finder.castView(view, 2131296857, "field 'rg_album'");
    view = finder.findRequiredView(source, 2131297191, "field 'vp_album'");
    target.vp_album = (NoScrollViewPager) finder.castView(view, 2131297191, "field 'vp_album'");
    view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = (MySlidingPaneLayout) finder.castView(view, 2131296774, "field 'mySlidingPaneLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rg_album = null;
    target.vp_album = null;
    target.mySlidingPaneLayout = null;
  }
}
