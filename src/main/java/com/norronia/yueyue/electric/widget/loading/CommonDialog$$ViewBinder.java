/*
 * Binds the four TextViews of a CommonDialog to their fields by id, and sets them back to null on
 * unbind. bind fails when an id is missing from the source view, and the error names the field.
 * CommonDialog calls ButterKnife.bind with its inflated layout and ButterKnife.unbind from
 * dismiss.
 */
package com.norronia.yueyue.electric.widget.loading;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297132, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131297132, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131297068, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, 2131297068, "field 'tv_intro'");
    view = finder.findRequiredView(source, 2131297027, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, 2131297027, "field 'tv_cancel'");
    view = finder.findRequiredView(source, 2131297127, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, 2131297127, "field 'tv_sure'");
  }

  @Override 
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_intro = null;
    target.tv_cancel = null;
    target.tv_sure = null;
  }
}
