/*
 * Fills a ChildHolder's three view fields by finding each view by id in the source and casting it
 * to the field's type. unbind sets them back to null. bind must run before the holder reads its
 * fields, and after unbind those fields are null.
 */
package com.norronia.yueyue.electric.adapter.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class PictureAlbumDetailsAdapter$ChildHolder$$ViewBinder<T extends PictureAlbumDetailsAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the required view is not
    // found.
    view = finder.findRequiredView(source, 2131296880, "field 'rl_root'");
    target.rl_root = finder.castView(view, 2131296880, "field 'rl_root'");
    view = finder.findRequiredView(source, 2131296644, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, 2131296644, "field 'iv_pic'");
    view = finder.findRequiredView(source, 2131296617, "field 'iv_check'");
    target.iv_check = finder.castView(view, 2131296617, "field 'iv_check'");
  }

  @Override
  public void unbind(T target) {
    target.rl_root = null;
    target.iv_pic = null;
    target.iv_check = null;
  }
}
