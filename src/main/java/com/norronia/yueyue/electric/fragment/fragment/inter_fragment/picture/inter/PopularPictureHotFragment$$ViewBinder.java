/*
 * Binds the three views in the picture grid layout onto the fragment's fields and sets them back
 * to null on unbind. Each lookup uses findRequiredView, so a layout without one of these ids fails
 * at bind time, with the quoted field name in the message.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.inter;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class PopularPictureHotFragment$$ViewBinder<T extends PopularPictureHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_picture_hot, "field 'bga_picture_hot'");
    target.bga_picture_hot = finder.castView(view, R.id.bga_picture_hot, "field 'bga_picture_hot'");
    view = finder.findRequiredView(source, R.id.rv_picture_hot, "field 'rv_picture_hot'");
    target.rv_picture_hot = finder.castView(view, R.id.rv_picture_hot, "field 'rv_picture_hot'");
    view = finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.load_view = finder.castView(view, R.id.load_view, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the fragment keeps no views after ButterKnife.unbind
    // runs in onDestroyView.
    target.bga_picture_hot = null;
    target.rv_picture_hot = null;
    target.load_view = null;
  }
}
