/*
 * Binds the six view fields of DownloadActivity by id from the inflated layout when
 * ButterKnife.bind runs, and clears them again on ButterKnife.unbind. Each id goes through
 * findRequiredView, then castView converts the found View to the field's declared type. The quoted
 * field name is the label used in the failure when a view is missing or of the wrong type. The ids
 * and field names here must stay in step with the @Bind annotations and the activity_download
 * layout.
 */
package com.norronia.yueyue.electric.activity.download;

import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

public class DownloadActivity$$ViewBinder<T extends DownloadActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is assigned right after its own lookup, so a failing lookup stops binding and
     * leaves the later fields unset.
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
        view = finder
                .findRequiredView(source, R.id.tv_title_view_right,
                        "field 'tv_title_view_right'");
        target.tv_title_view_right = finder.castView(view,
                R.id.tv_title_view_right,
                "field 'tv_title_view_right'");

        view = finder
                .findRequiredView(source, R.id.rv_download,
                        "field 'rv_download'");
        target.rv_download = finder.castView(view,
                R.id.rv_download, "field 'rv_download'");

        view = finder
                .findRequiredView(source, R.id.ll_download,
                        "field 'll_download'");
        target.ll_download = finder.castView(view,
                R.id.ll_download, "field 'll_download'");
    }

    /**
     * Nulls every field assigned in bind so the activity no longer refers to its views; a field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.rl_title_view = null;
        target.iv_back_local = null;
        target.tv_title_view_name = null;
        target.tv_title_view_right = null;

        target.rv_download = null;

        target.ll_download = null;
    }
}
