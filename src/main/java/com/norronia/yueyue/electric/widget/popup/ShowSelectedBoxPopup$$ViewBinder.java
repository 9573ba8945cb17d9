/*
 * Connects a ShowSelectedBoxPopup to its inflated layout: bind finds the list view and the loading
 * view by id and casts each into the popup's field, and unbind clears both fields.
 */
package com.norronia.yueyue.electric.widget.popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;

public class ShowSelectedBoxPopup$$ViewBinder<T extends ShowSelectedBoxPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.load_view = finder.castView(view, R.id.load_view, "field 'load_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.load_view = null;
  }
}
