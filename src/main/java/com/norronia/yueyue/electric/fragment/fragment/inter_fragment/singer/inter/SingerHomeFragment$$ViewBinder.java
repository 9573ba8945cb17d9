/*
 * Looks up the single RecyclerView that SingerHomeFragment shows by its resource id, casts it into
 * rv_singer_hot with a required lookup, and nulls that field on unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

public class SingerHomeFragment$$ViewBinder<T extends SingerHomeFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder , T target , Object source) {
        View view;
        view = (View) finder.findRequiredView(source , 2131296934 , "field 'rv_singer_hot'");
        target.rv_singer_hot = (RecyclerView) finder.castView(view , 2131296934 , "field 'rv_singer_hot'");
    }

    @Override
    public void unbind(T target) {
        target.rv_singer_hot = null;
    }
}
