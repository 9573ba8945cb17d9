/*
 * Fills the completed-downloads fragment's list and its bottom action bar with its two buttons
 * from the given source by id, then nulls those four fields on unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class DownloadCompletedFragment$$ViewBinder<T extends DownloadCompletedFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is required: a layout lacking any of these ids fails here, naming the field in the
    // message.
    target.rv_download_completed = finder.castView(finder.findRequiredView(source, R.id.rv_download_completed, "field 'rv_download_completed'"), R.id.rv_download_completed, "field 'rv_download_completed'");
    target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    target.ll_wait = finder.castView(finder.findRequiredView(source, R.id.ll_wait, "field 'll_wait'"), R.id.ll_wait, "field 'll_wait'");
    target.ll_delete = finder.castView(finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'"), R.id.ll_delete, "field 'll_delete'");
  }

  @Override
  public void unbind(T target) {
    // DownloadCompletedFragment calls ButterKnife.unbind in onDestroyView, so these fields are
    // null from then on.
    target.rv_download_completed = null;
    target.ll_bottom = null;
    target.ll_wait = null;
    target.ll_delete = null;
  }
}
