/*
 * Fills the four view fields of DownloadAdapter.ViewHolder from its item view. bind looks up each
 * view by id as required, casts it to the field's type and assigns it. unbind sets the same fields
 * back to null, so the holder stops referencing those views.
 */
package com.norronia.yueyue.electric.adapter.download;

import android.view.View;

import butterknife.ButterKnife;

public class DownloadAdapter$ViewHolder$$ViewBinder<T extends com.norronia.yueyue.electric.adapter.download.DownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296739, "field 'll_root'");
    target.ll_root = finder.castView(view, 2131296739, "field 'll_root'");
    view = finder.findRequiredView(source, 2131296617, "field 'iv_check'");
    target.iv_check = finder.castView(view, 2131296617, "field 'iv_check'");
    view = finder.findRequiredView(source, 2131297083, "field 'tv_music_name'");
    target.tv_music_name = finder.castView(view, 2131297083, "field 'tv_music_name'");
    view = finder.findRequiredView(source, 2131297125, "field 'tv_singer_name'");
    target.tv_singer_name = finder.castView(view, 2131297125, "field 'tv_singer_name'");
  }

  @Override
  public void unbind(T target) {
    target.ll_root = null;
    target.iv_check = null;
    target.tv_music_name = null;
    target.tv_singer_name = null;
  }
}
