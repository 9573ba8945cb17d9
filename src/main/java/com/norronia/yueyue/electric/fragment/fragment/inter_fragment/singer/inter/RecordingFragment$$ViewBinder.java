/*
 * Copies the six views that RecordingFragment uses from an inflated layout into its fields,
 * looking each one up by resource id, and clears those fields again on unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer.inter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;

public class RecordingFragment$$ViewBinder<T extends RecordingFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder , T target , Object source) {
        View view;
        view = (View) finder.findRequiredView(source , 2131296899 , "field 'rl_title_view'");
        target.rl_title_view = (RelativeLayout) finder.castView(view , 2131296899 , "field 'rl_title_view'");
        view = (View) finder.findRequiredView(source , 2131296603 , "field 'iv_back_local'");
        target.iv_back_local = (ImageView) finder.castView(view , 2131296603 , "field 'iv_back_local'");
        view = (View) finder.findRequiredView(source , 2131297157 , "field 'tv_title_view_name'");
        target.tv_title_view_name = (TextView) finder.castView(view , 2131297157 , "field 'tv_title_view_name'");
        view = (View) finder.findRequiredView(source , 2131296930 , "field 'rv_relative'");
        target.rv_relative = (RecyclerView) finder.castView(view , 2131296930 , "field 'rv_relative'");
        view = (View) finder.findRequiredView(source , 2131296329 , "field 'bga_music_list'");
        target.bga_music_list = (BGARefreshLayout) finder.castView(view , 2131296329 , "field 'bga_music_list'");
        view = (View) finder.findRequiredView(source , 2131296754 , "field 'load_view'");
        target.load_view = (LoadView) finder.castView(view , 2131296754 , "field 'load_view'");
    }

    @Override
    public void unbind(T target) {
        target.rl_title_view = null;
        target.iv_back_local = null;
        target.tv_title_view_name = null;
        target.rv_relative = null;
        target.bga_music_list = null;
        target.load_view = null;
    }
}
