/*
 * Fills the six view fields of ImageActivity from the inflated layout by id when ButterKnife.bind
 * runs, and nulls them on ButterKnife.unbind. Each lookup goes through findRequiredView and then
 * castView, so a missing view or one of another type fails binding and names the field in the
 * message. The ids and names must match the @Bind fields and the activity_image layout.
 */
package com.norronia.yueyue.electric.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is assigned right after its own lookup, so a failing lookup leaves the fields
     * after it unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target,
                     Object source) {
        View view;
        view = finder
                .findRequiredView(source, R.id.rl_title_view,
                        "field 'rl_title_view'");
        target.rl_title_view = finder.castView(view,
                R.id.rl_title_view,
                "field 'rl_title_view'");
        view = finder
                .findRequiredView(source, R.id.iv_back_local,
                        "field 'iv_back_local'");
        target.iv_back_local = finder.castView(view,
                R.id.iv_back_local,
                "field 'iv_back_local'");
        view = finder
                .findRequiredView(source, R.id.tv_title_view_name,
                        "field 'tv_title_view_name'");
        target.tv_title_view_name = finder.castView(view,
                R.id.tv_title_view_name,
                "field 'tv_title_view_name'");
        view = finder.findRequiredView(source, R.id.vp,
                "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");

        view = finder
                .findRequiredView(source, R.id.ll_download,
                        "field 'll_download'");
        target.ll_download = finder.castView(view,
                R.id.ll_download, "field 'll_download'");

        view = finder
                .findRequiredView(source, R.id.ll_share,
                        "field 'll_share'");
        target.ll_share = finder.castView(view,
                R.id.ll_share, "field 'll_share'");
    }

    /**
     * Drops all six view references so the activity no longer refers to its views after unbind.
     */
    @Override
    public void unbind(T target) {
        target.rl_title_view = null;
        target.iv_back_local = null;
        target.tv_title_view_name = null;
        target.vp = null;
        target.ll_download = null;
        target.ll_share = null;
    }
}
