/*
 * Binds the two views of a LibraryGvAdapter$MaleGvHolder for ButterKnife. bind looks up each view
 * by id in the source through the Finder, which requires the view to exist, and casts it into the
 * holder field. unbind sets both fields to null so the holder no longer refers to the views.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.view.View;

import butterknife.ButterKnife;

public class LibraryGvAdapter$MaleGvHolder$$ViewBinder<T extends LibraryGvAdapter$MaleGvHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131296634, "field 'iv_male'");
        target.iv_male = finder.castView(view, 2131296634, "field 'iv_male'");
        view = finder.findRequiredView(source, 2131297079, "field 'tv_male'");
        target.tv_male = finder.castView(view, 2131297079, "field 'tv_male'");
    }

    @Override
    public void unbind(T target) {
        target.iv_male = null;
        target.tv_male = null;
    }
}
