/*
 * Binds the one required RecyclerView of a DownloadingFragment from the source by its numeric id.
 * unbind sets that field back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class DownloadingFragment$$ViewBinder<T extends DownloadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296894, "field 'rv_downloading'");
    target.rv_downloading = finder.<RecyclerView>castView(view, 2131296894, "field 'rv_downloading'");
  }

  @Override
  public void unbind(T target) {
    target.rv_downloading = null;
  }
}
