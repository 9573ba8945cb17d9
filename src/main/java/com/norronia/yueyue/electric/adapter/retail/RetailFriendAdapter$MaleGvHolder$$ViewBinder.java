/*
 * Binds the two MaleGvHolder view fields, iv_male and tv_male. bind finds each required view in
 * the source and casts it to the field's type. unbind resets both fields to null.
 */
package com.norronia.yueyue.electric.adapter.retail;

import android.view.View;

import butterknife.ButterKnife;

public class RetailFriendAdapter$MaleGvHolder$$ViewBinder<T extends RetailFriendAdapter$MaleGvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296634, "field 'iv_male'");
    target.iv_male = finder.castView(view, 2131296634, "field 'iv_male'");
    view = finder.findRequiredView(source, 2131297079, "field 'tv_male'");
    target.tv_male = finder.castView(view, 2131297079, "field 'tv_male'");
  }

  @Override public void unbind(T target) {
    target.iv_male = null;
    target.tv_male = null;
  }
}
