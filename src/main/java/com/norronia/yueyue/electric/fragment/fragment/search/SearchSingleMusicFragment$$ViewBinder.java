/*
 * Binds the three views of SearchSingleMusicFragment's layout to its fields by id. bind looks up
 * each required view under source and casts it to the field's type. unbind sets the same fields
 * back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class SearchSingleMusicFragment$$ViewBinder<T extends SearchSingleMusicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, and castView uses the same name when the view has another type.
        target.bga_search_hot = (BGARefreshLayout) finder.castView((View)finder.findRequiredView(
                source, R.id.bga_search_hot, "field 'bga_search_hot'"), R.id.bga_search_hot, "field 'bga_search_hot'");
        target.rv_search_hot = (RecyclerView) finder.castView((View)
                finder.findRequiredView(source, R.id.rv_search_hot, "field 'rv_search_hot'"),
                R.id.rv_search_hot, "field 'rv_search_hot'");
        target.load_view = (LoadView) finder.castView((View)
                finder.findRequiredView(source, R.id.load_view, "field 'load_view'"),
                R.id.load_view, "field 'load_view'");
    }

    @Override
    public void unbind(T target) {
        target.bga_search_hot = null;
        target.rv_search_hot = null;
        target.load_view = null;
    }
}
