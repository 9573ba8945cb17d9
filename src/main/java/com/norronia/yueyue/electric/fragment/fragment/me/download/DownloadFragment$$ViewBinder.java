/*
 * Looks up five required views in the source and assigns each one to a DownloadFragment field,
 * cast to that field's type. unbind sets the same five fields to null so the target holds no view
 * references after its view is gone.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;

public class DownloadFragment$$ViewBinder<T extends DownloadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets the numeric id and a field description that it uses in its failure
    // message. castView then narrows the found view to the target field's type, here
    // RelativeLayout.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131297194, "field 'vp_download'");
    target.vp_download = finder.castView(view, 2131297194, "field 'vp_download'");
    view = finder.findRequiredView(source, 2131296860, "field 'rg_download_type'");
    target.rg_download_type = finder.castView(view, 2131296860, "field 'rg_download_type'");
  }

  @Override
  public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.vp_download = null;
    target.rg_download_type = null;
  }
}
