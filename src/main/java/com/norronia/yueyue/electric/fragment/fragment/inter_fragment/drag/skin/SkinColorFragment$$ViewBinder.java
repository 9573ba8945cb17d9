/*
 * Binds SkinColorFragment's five frame and image pairs from the source view on bind, and sets all
 * ten fields to null on unbind. Each field is first found with findRequiredView, which throws and
 * names the field when the view is absent, and is then cast to the field's type with castView.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.drag.skin;

import android.view.View;

import butterknife.ButterKnife;

public class SkinColorFragment$$ViewBinder<T extends SkinColorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fm_ fields are the frames SkinColorFragment makes clickable, and the iv_ fields are the
    // marks it shows on the selected frame; pairs share a suffix from 1 to 5.
    view = finder.findRequiredView(source, 2131296534, "field 'fm_skin_color_1'");
    target.fm_skin_color_1 = finder.castView(view, 2131296534, "field 'fm_skin_color_1'");
    view = finder.findRequiredView(source, 2131296671, "field 'iv_skin_color_1'");
    target.iv_skin_color_1 = finder.castView(view, 2131296671, "field 'iv_skin_color_1'");
    view = finder.findRequiredView(source, 2131296535, "field 'fm_skin_color_2'");
    target.fm_skin_color_2 = finder.castView(view, 2131296535, "field 'fm_skin_color_2'");
    view = finder.findRequiredView(source, 2131296672, "field 'iv_skin_color_2'");
    target.iv_skin_color_2 = finder.castView(view, 2131296672, "field 'iv_skin_color_2'");
    view = finder.findRequiredView(source, 2131296536, "field 'fm_skin_color_3'");
    target.fm_skin_color_3 = finder.castView(view, 2131296536, "field 'fm_skin_color_3'");
    view = finder.findRequiredView(source, 2131296673, "field 'iv_skin_color_3'");
    target.iv_skin_color_3 = finder.castView(view, 2131296673, "field 'iv_skin_color_3'");
    view = finder.findRequiredView(source, 2131296537, "field 'fm_skin_color_4'");
    target.fm_skin_color_4 = finder.castView(view, 2131296537, "field 'fm_skin_color_4'");
    view = finder.findRequiredView(source, 2131296674, "field 'iv_skin_color_4'");
    target.iv_skin_color_4 = finder.castView(view, 2131296674, "field 'iv_skin_color_4'");
    view = finder.findRequiredView(source, 2131296538, "field 'fm_skin_color_5'");
    target.fm_skin_color_5 = finder.castView(view, 2131296538, "field 'fm_skin_color_5'");
    view = finder.findRequiredView(source, 2131296675, "field 'iv_skin_color_5'");
    target.iv_skin_color_5 = finder.castView(view, 2131296675, "field 'iv_skin_color_5'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the view references; SkinColorFragment.setUserVisibleHint checks
    // iv_skin_color_1 for null to tell whether the views are bound.
    target.fm_skin_color_1 = null;
    target.iv_skin_color_1 = null;
    target.fm_skin_color_2 = null;
    target.iv_skin_color_2 = null;
    target.fm_skin_color_3 = null;
    target.iv_skin_color_3 = null;
    target.fm_skin_color_4 = null;
    target.iv_skin_color_4 = null;
    target.fm_skin_color_5 = null;
    target.iv_skin_color_5 = null;
  }
}
