/*
 * Copies the three views that DjFragment uses from its layout into its bound fields, and clears
 * them again on unbind so the fragment holds no views after teardown.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.attention.inter;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class DjFragment$$ViewBinder<T extends DjFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given field name, when an id is missing from the source,
    // so all three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'");
    target.rv_recommend = finder.castView(view, R.id.rv_recommend, "field 'rv_recommend'");
    view = finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.load_view = finder.castView(view, R.id.load_view, "field 'load_view'");
    view = finder.findRequiredView(source, R.id.bga_dj_list, "field 'bga_dj_list'");
    target.bga_dj_list = finder.castView(view, R.id.bga_dj_list, "field 'bga_dj_list'");
  }

  @Override
  public void unbind(T target) {
    target.rv_recommend = null;
    target.load_view = null;
    target.bga_dj_list = null;
  }
}
