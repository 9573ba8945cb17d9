/*
 * Looks up the two required views by id, casts them into the activity's fields, and sets those
 * fields back to null on unbind.
 */
package com.norronia.yueyue.electric.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.fl_ad, "field 'flAd'");
    target.flAd = finder.castView(view, R.id.fl_ad, "field 'flAd'");
    view = finder.findRequiredView(source, R.id.skip_view, "field 'skipView'");
    target.skipView = finder.castView(view, R.id.skip_view, "field 'skipView'");
  }

  @Override
  public void unbind(T target) {
    target.flAd = null;
    target.skipView = null;
  }
}
