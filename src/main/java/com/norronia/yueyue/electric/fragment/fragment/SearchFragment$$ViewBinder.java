/*
 * Fills the SearchFragment's view fields from a view hierarchy: bind finds each required view by
 * its resource id and casts it to the field's type, and unbind sets every one of those fields back
 * to null.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class SearchFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a view that is missing from the source stops binding instead of
    // leaving a field null.
    view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = (MySlidingPaneLayout) finder.castView(view, 2131296774, "field 'mySlidingPaneLayout'");
    view = finder.findRequiredView(source, 2131296883, "field 'rl_title_view2'");
    // No cast here, because rl_title_view2 is declared as a plain View.
    target.rl_title_view2 = view;
    view = finder.findRequiredView(source, 2131296667, "field 'iv_search_back'");
    target.iv_search_back = (ImageView) finder.castView(view, 2131296667, "field 'iv_search_back'");
    view = finder.findRequiredView(source, 2131296477, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, 2131296477, "field 'et_search'");
    view = finder.findRequiredView(source, 2131296618, "field 'iv_clear'");
    target.iv_clear = (ImageView) finder.castView(view, 2131296618, "field 'iv_clear'");
    view = finder.findRequiredView(source, 2131297027, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, 2131297027, "field 'tv_cancel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets a caller tell by a null check that the views are gone.
    target.mySlidingPaneLayout = null;
    target.rl_title_view2 = null;
    target.iv_search_back = null;
    target.et_search = null;
    target.iv_clear = null;
    target.tv_cancel = null;
  }
}
