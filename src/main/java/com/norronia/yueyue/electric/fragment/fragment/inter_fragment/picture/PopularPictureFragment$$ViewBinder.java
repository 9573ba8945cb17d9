/*
 * Copies the views of the inflated layout into the fragment's fields on bind, and sets them back
 * to null on unbind. The fragment calls ButterKnife.bind right after inflating and
 * ButterKnife.unbind in onDestroyView, so these fields are only usable between those two calls.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture;

import android.view.View;

import butterknife.ButterKnife;

public class PopularPictureFragment$$ViewBinder<T extends PopularPictureFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which fails if the id is absent from the source
     * and names the field in its message. castView then converts the view to the field's declared
     * type and fails on a type mismatch, so a layout change surfaces here rather than as a later
     * null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mySlidingPaneLayout = finder.castView((View) finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'"), 2131296774, "field 'mySlidingPaneLayout'");  // 整体布局
        target.rl_title_view = finder.castView((View) finder.findRequiredView(source, 2131296882, "field 'rl_title_view'"), 2131296882, "field 'rl_title_view'");  // 标题栏
        target.iv_back_local = finder.castView((View) finder.findRequiredView(source, 2131296612, "field 'iv_back_local'"), 2131296612, "field 'iv_back_local'");  // 返回按钮
        target.tv_title_view_name = finder.castView((View) finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'"), 2131297135, "field 'tv_title_view_name'");  //  中间标题
        target.sll = finder.castView((View) finder.findRequiredView(source, 2131296942, "field 'sll'"), 2131296942, "field 'sll'");
        target.rv_pic_cate = finder.castView((View) finder.findRequiredView(source, 2131296903, "field 'rv_pic_cate'"), 2131296903, "field 'rv_pic_cate'");
        target.rg_album = finder.castView((View) finder.findRequiredView(source, 2131296857, "field 'rg_album'"), 2131296857, "field 'rg_album'");
        target.vp_album = finder.castView((View) finder.findRequiredView(source, 2131297191, "field 'vp_album'"), 2131297191, "field 'vp_album'");
        target.load_view = finder.castView((View) finder.findRequiredView(source, 2131296752, "field 'load_view'"), 2131296752, "field 'load_view'");
    }

    /**
     * Clearing every field drops the fragment's references to a destroyed view hierarchy while the
     * fragment object itself lives on.
     */
    @Override
    public void unbind(T target) {
        target.mySlidingPaneLayout = null;  // 整体布局
        target.rl_title_view = null;  // 标题栏
        target.iv_back_local = null;  // 返回按钮
        target.tv_title_view_name = null;  //  中间标题
        target.sll = null;
        target.rv_pic_cate = null;
        target.rg_album = null;
        target.vp_album = null;
        target.load_view = null;
    }
}
