/*
 * Fills MySongListFragment's six @Bind fields from its inflated view, one findRequiredView and
 * castView pair per field with the ids used in the annotations. On unbind it sets each field back
 * to null, so the fragment holds no views after ButterKnife.unbind.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.song_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class MySongListFragment$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.me.song_list.MySongListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view missing from the source makes bind fail at this point, naming the field given in the
    // quoted text, so the fields after it stay unset.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.<RelativeLayout>castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.<ImageView>castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.<TextView>castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296864, "field 'rg_song_list_type'");
    target.rg_song_list_type = finder.<RadioGroup>castView(view, 2131296864, "field 'rg_song_list_type'");
    view = finder.findRequiredView(source, 2131297198, "field 'vp_song_list'");
    // castView fails if the found view is not a NoScrollViewPager, so the layout element must be
    // of that type.
    target.vp_song_list = finder.<NoScrollViewPager>castView(view, 2131297198, "field 'vp_song_list'");
    view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
    target.mySlidingPaneLayout = finder.<MySlidingPaneLayout>castView(view, 2131296774, "field 'mySlidingPaneLayout'");
  }

  @Override
  public void unbind(T target) {
    // Reached from the fragment's onDestroyView through ButterKnife.unbind.
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.rg_song_list_type = null;
    target.vp_song_list = null;
    target.mySlidingPaneLayout = null;
  }
}
