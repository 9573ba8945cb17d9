/*
 * Connects each annotated view field of the picture-details fragment to its view in the inflated
 * layout, and clears those fields again on unbind. bind() and unbind() touch the same eleven
 * fields, so a field added to one must also be added to the other.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.picture.inter;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class PopularPictureHotDetailsFragment$$ViewBinder<T extends PopularPictureHotDetailsFragment>
    implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines looks up a view by ID in source and casts it to the field's type before
     * storing it on target. The quoted field name is used only in the error message if the view is
     * missing or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder for each lookup; only the cast result is kept on the target.
        View view;
        view=(View)finder.findRequiredView(source,R.id.rl_title_view,"field 'rl_title_view'");
        target.rl_title_view=finder.castView(view,R.id.rl_title_view,"field 'rl_title_view'");
        view=(View)finder.findRequiredView(source,R.id.iv_back_local,"field 'iv_back_local'");
        target.iv_back_local=finder.castView(view,R.id.iv_back_local,"field 'iv_back_local'");
        view=(View)finder.findRequiredView(source,R.id.tv_title_view_name,"field 'tv_title_view_name'");
        target.tv_title_view_name=finder.castView(view,R.id.tv_title_view_name,"field 'tv_title_view_name'");
        view=(View)finder.findRequiredView(source,R.id.tv_title_view_right,"field 'tv_title_view_right'");
        target.tv_title_view_right=finder.castView(view,R.id.tv_title_view_right,"field 'tv_title_view_right'");
        view=(View)finder.findRequiredView(source,R.id.rl_title_view2,"field 'rl_title_view2'");
        target.rl_title_view2=finder.castView(view,R.id.rl_title_view2,"field 'rl_title_view2'");
        view=(View)finder.findRequiredView(source,R.id.tv_title_view_left2,"field 'tv_title_view_left2'");
        target.tv_title_view_left2=finder.castView(view,R.id.tv_title_view_left2,"field 'tv_title_view_left2'");
        view=(View)finder.findRequiredView(source,R.id.tv_title_view_name2,"field 'tv_title_view_name2'");
        target.tv_title_view_name2=finder.castView(view,R.id.tv_title_view_name2,"field 'tv_title_view_name2'");
        view=(View)finder.findRequiredView(source,R.id.tv_title_view_right2,"field 'tv_title_view_right2'");
        target.tv_title_view_right2=finder.castView(view,R.id.tv_title_view_right2,"field 'tv_title_view_right2'");
        view=(View)finder.findRequiredView(source,R.id.rv_picture,"field 'rv_picture'");
        target.rv_picture=finder.castView(view,R.id.rv_picture,"field 'rv_picture'");
        view=(View)finder.findRequiredView(source,R.id.load_view,"field 'load_view'");
        target.load_view=finder.castView(view,R.id.load_view,"field 'load_view'");
        view=(View)finder.findRequiredView(source,R.id.ll_download,"field 'll_download'");
        target.ll_download=finder.castView(view,R.id.ll_download,"field 'll_download'");
    }

    /**
     * Nulls every bound field so the fragment keeps no references to its destroyed views; the
     * fragment reaches this through ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.rl_title_view=null;
        target.iv_back_local=null;
        target.tv_title_view_name=null;
        target.tv_title_view_right=null;
        target.rl_title_view2=null;
        target.tv_title_view_left2=null;
        target.tv_title_view_name2=null;
        target.tv_title_view_right2=null;
        target.rv_picture=null;
        target.load_view=null;
        target.ll_download=null;
    }
}
