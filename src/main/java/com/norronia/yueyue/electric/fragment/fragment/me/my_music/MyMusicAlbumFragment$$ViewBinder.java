/*
 * Fills MyMusicAlbumFragment's seven view fields with views found by id in a source and later
 * clears them. ButterKnife.bind runs bind and ButterKnife.unbind runs unbind, which
 * MyMusicAlbumFragment does in onCreateView and onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.MyNavigationLayoutContainer;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

public class MyMusicAlbumFragment$$ViewBinder<T extends MyMusicAlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. findRequiredView throws an exception naming the field when no view
    // has that id, and castView does the same when the view is not of the field's type. A layout
    // mismatch therefore fails at bind time instead of showing up later as a null field.
    target.rl_title_view = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131296882, "field 'rl_title_view'"), 2131296882, "field 'rl_title_view'");
    target.iv_back_local = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131296612, "field 'iv_back_local'"), 2131296612, "field 'iv_back_local'");
    target.tv_title_view_name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'"), 2131297135, "field 'tv_title_view_name'");
    target.rg_review = (RadioGroup) finder.castView((View) finder.findRequiredView(source, 2131296861, "field 'rg_review'"), 2131296861, "field 'rg_review'");
    target.myNavigationLayoutContainer = (MyNavigationLayoutContainer) finder.castView((View) finder.findRequiredView(source, 2131296772, "field 'myNavigationLayoutContainer'"), 2131296772, "field 'myNavigationLayoutContainer'");
    // myNavigationView is declared as a plain View, so this lookup needs no castView step.
    target.myNavigationView = (View) finder.findRequiredView(source, 2131296773, "field 'myNavigationView'");
    target.vp_review = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, 2131297196, "field 'vp_review'"), 2131297196, "field 'vp_review'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the fragment's references to the old view tree once its
    // view is destroyed. Any use of these fields before the next bind throws NullPointerException.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rg_review = null;
    target.myNavigationLayoutContainer = null;
    target.myNavigationView = null;
    target.vp_review = null;
  }
}
