/*
 * Fills NoticeMessageFragment's eight view fields from the inflated layout and clears them again
 * on unbind. Each field gets its view from findRequiredView by resource id, then castView converts
 * it to the field's declared type, such as BGARefreshLayout or ScrollView. The quoted field name
 * describes the field in the error raised when a view is absent or of the wrong type. The
 * assignments do not depend on one another, so their order does not matter.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag;

import android.view.View;

import butterknife.ButterKnife;

public class NoticeMessageFragment$$ViewBinder<T extends NoticeMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind in onCreateView. Every field must be present in the layout,
   * since only required lookups are used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296335, "field 'bga_notice'");
    target.bga_notice = finder.castView(view, 2131296335, "field 'bga_notice'");
    view = finder.findRequiredView(source, 2131296901, "field 'rv_notice'");
    target.rv_notice = finder.castView(view, 2131296901, "field 'rv_notice'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
    view = finder.findRequiredView(source, 2131296973, "field 'sv_notice_details'");
    target.sv_notice_details = finder.castView(view, 2131296973, "field 'sv_notice_details'");
    view = finder.findRequiredView(source, 2131297096, "field 'tv_notice_details'");
    target.tv_notice_details = finder.castView(view, 2131297096, "field 'tv_notice_details'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; sets each of the eight fields bound above
   * back to null.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.bga_notice = null;
    target.rv_notice = null;
    target.load_view = null;
    target.sv_notice_details = null;
    target.tv_notice_details = null;
  }
}
