/*
 * Copies eight views from an inflated layout into a CategoryListFragment's fields and clears them
 * again. bind looks up each view by its resource id through the Finder, requires the view to
 * exist, and casts it to the field's type. unbind nulls the same fields so the fragment no longer
 * holds those views. bind has to run before the fragment reads any of these fields, and unbind
 * after its last use of them.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class CategoryListFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library.CategoryListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field gets a required lookup and then a cast, both given the same id and a description
     * naming the field, so a missing view or a view of the wrong type is reported against that
     * field's name.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
        target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
        view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
        target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
        view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
        target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
        view = finder.findRequiredView(source, 2131296886, "field 'rv_category_cate'");
        target.rv_category_cate = finder.castView(view, 2131296886, "field 'rv_category_cate'");
        view = finder.findRequiredView(source, 2131296326, "field 'bga_category'");
        target.bga_category = finder.castView(view, 2131296326, "field 'bga_category'");
        view = finder.findRequiredView(source, 2131296888, "field 'rv_category_info'");
        target.rv_category_info = finder.castView(view, 2131296888, "field 'rv_category_info'");
        view = finder.findRequiredView(source, 2131296858, "field 'rg_cate_list'");
        target.rg_cate_list = finder.castView(view, 2131296858, "field 'rg_cate_list'");
        view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
        target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
    }

    /**
     * Clears exactly the eight fields that bind set, in the same order, leaving the fragment with
     * null view references.
     */
    @Override public void unbind(T target) {
        target.rl_title_view = null;
        target.iv_back_local = null;
        target.tv_title_view_name = null;
        target.rv_category_cate = null;
        target.bga_category = null;
        target.rv_category_info = null;
        target.rg_cate_list = null;
        target.load_view = null;
    }
}
