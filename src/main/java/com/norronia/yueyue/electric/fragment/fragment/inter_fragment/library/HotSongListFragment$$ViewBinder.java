/*
 * Connects each view field of a HotSongListFragment to the view with the matching id under the
 * given source, and clears those fields again. bind looks up each view as required, then casts it
 * to the field's type. unbind nulls the same eight fields so the fragment keeps no views after
 * teardown.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.view.View;

import butterknife.ButterKnife;

public class HotSongListFragment$$ViewBinder<T extends HotSongListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and the quoted field
    // description is used in that error message.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = finder.castView(view, 2131296774, "field 'mySlidingPaneLayout'");
    view = finder.findRequiredView(source, 2131296332, "field 'bga_hot_song_list'");
    target.bga_hot_song_list = finder.castView(view, 2131296332, "field 'bga_hot_song_list'");
    view = finder.findRequiredView(source, 2131296897, "field 'rv_hot_song_list'");
    target.rv_hot_song_list = finder.castView(view, 2131296897, "field 'rv_hot_song_list'");
    view = finder.findRequiredView(source, 2131296886, "field 'rv_category_cate'");
    target.rv_category_cate = finder.castView(view, 2131296886, "field 'rv_category_cate'");
    view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
    target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind sets, because any field left out here would keep its view
    // reachable after unbind.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.mySlidingPaneLayout = null;
    target.bga_hot_song_list = null;
    target.rv_hot_song_list = null;
    target.rv_category_cate = null;
    target.load_view = null;
  }
}
