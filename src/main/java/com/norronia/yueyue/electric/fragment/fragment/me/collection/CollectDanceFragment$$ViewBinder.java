/*
 * Connects the dance-collection fragment's list, refresh layout and loading view to its inflated
 * layout and clears them on unbind, using the ids on the fragment's @Bind fields.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

@SuppressWarnings("unchecked")
public class CollectDanceFragment$$ViewBinder<T extends CollectDanceFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found in source by id, cast to the field's type and stored; ButterKnife reports
     * the quoted field name if a required view is missing or of the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131296930, "field 'rv_relative'");
        target.rv_relative = (RecyclerView) finder.castView(view, 2131296930, "field 'rv_relative'");
        view = finder.findRequiredView(source, 2131296329, "field 'bga_music_list'");
        target.bga_music_list = (BGARefreshLayout) finder.castView(view, 2131296329, "field 'bga_music_list'");
        view = finder.findRequiredView(source, 2131296754, "field 'load_view'");
        target.load_view = (LoadView) finder.castView(view, 2131296754, "field 'load_view'");
    }

    /**
     * After this the fragment holds no view references until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.rv_relative = null;
        target.bga_music_list = null;
        target.load_view = null;
    }
}
