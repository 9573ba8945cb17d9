/*
 * Copies the bought-downloads fragment's list, refresh layout and loading view out of the given
 * source into its fields by id, and sets those fields back to null on unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class DownloadBoughtFragment$$ViewBinder<T extends DownloadBoughtFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field name when the id is absent, so any layout given
    // here must contain all three views.
    target.rv_download_bought = finder.castView(finder.findRequiredView(source, R.id.rv_download_bought, "field 'rv_download_bought'"), R.id.rv_download_bought, "field 'rv_download_bought'");
    target.bga_download_bought = finder.castView(finder.findRequiredView(source, R.id.bga_download_bought, "field 'bga_download_bought'"), R.id.bga_download_bought, "field 'bga_download_bought'");
    target.load_view = finder.castView(finder.findRequiredView(source, R.id.load_view, "field 'load_view'"), R.id.load_view, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    target.rv_download_bought = null;
    target.bga_download_bought = null;
    target.load_view = null;
  }
}
