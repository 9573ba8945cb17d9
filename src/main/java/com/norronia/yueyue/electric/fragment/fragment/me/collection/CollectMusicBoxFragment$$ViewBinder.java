/*
 * Generated ButterKnife binder that fills the three view fields of CollectMusicBoxFragment from an
 * inflated view and clears them again. `bind` runs once the layout exists, and `unbind` runs when
 * the fragment's view is destroyed.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class CollectMusicBoxFragment$$ViewBinder<T extends CollectMusicBoxFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout missing this id fails at bind time. It does not
        // fail later as a null field.
        target.load_view = (LoadView) finder.castView((View) finder.findRequiredView(
                source, 2131296754, "field 'load_view'"),
                2131296754, "field 'load_view'");

        target.bga_daily_album_inter = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(
                source, 2131296321, "field 'bga_daily_album_inter'"),
                2131296321, "field 'bga_daily_album_inter'");

        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, 2131296906, "field 'recyclerView'"),
                2131296906, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops references to the destroyed view hierarchy, so any later
        // access to them gets null.
        target.load_view = null;

        target.bga_daily_album_inter = null;
        target.recyclerView = null;
    }
}
