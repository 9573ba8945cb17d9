/*
 * Binds the seven views that MoreFragment declares with @Bind and nulls them on unbind. Each id is
 * looked up with findRequiredView, so a layout without one of them makes binding fail with an
 * error instead of leaving a null field.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
    // rl_title_view is declared as a plain View, so it is stored without castView; every other
    // field here is cast to its declared widget type.
    target.rl_title_view = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, R.id.tv_title_view_name, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, R.id.iv_goto_play, "field 'iv_goto_play'");
    target.iv_goto_play = finder.castView(view, R.id.iv_goto_play, "field 'iv_goto_play'");
    view = finder.findRequiredView(source, R.id.rg_singer, "field 'rg_singer'");
    target.rg_singer = finder.castView(view, R.id.rg_singer, "field 'rg_singer'");
    view = finder.findRequiredView(source, R.id.vp_singer, "field 'vp_singer'");
    target.vp_singer = finder.castView(view, R.id.vp_singer, "field 'vp_singer'");
    view = finder.findRequiredView(source, R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = finder.castView(view, R.id.mySlidingPaneLayout, "field 'mySlidingPaneLayout'");
  }

  @Override
  public void unbind(T target) {
    // MoreFragment.onDestroyView reaches this through ButterKnife.unbind; after it runs, any code
    // that uses these fields sees null.
    target.rl_title_view = null;
    target.iv_back = null;
    target.tv_title_view_name = null;
    target.iv_goto_play = null;
    target.rg_singer = null;
    target.vp_singer = null;
    target.mySlidingPaneLayout = null;
  }
}
