/*
 * Wires the views of a RankingListFragment for the ButterKnife runtime. bind looks up seven views
 * by resource id in the supplied source object, casts each one to the field's declared type and
 * assigns it. The field name is passed with every id so that a lookup or cast failure can name the
 * field. unbind sets the same seven fields back to null, so the fragment no longer holds its views
 * once they are torn down.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.myBGA.BGARefreshLayout;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class RankingListFragment$$ViewBinder<T extends RankingListFragment>
        implements ButterKnife.ViewBinder<T>
{

    /**
     * findRequiredView fails when the id is absent from obj, so every one of these views must
     * exist in the inflated layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        t.rl_title_view = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, 2131296882, "field 'rl_title_view'"), 2131296882, "field 'rl_title_view'");
        t.iv_back_local = (ImageView)finder.castView((View)finder.findRequiredView(obj, 2131296612, "field 'iv_back_local'"), 2131296612, "field 'iv_back_local'");
        t.tv_title_view_name = (TextView)finder.castView((View)finder.findRequiredView(obj, 2131297135, "field 'tv_title_view_name'"), 2131297135, "field 'tv_title_view_name'");
        t.mySlidingPaneLayout = (MySlidingPaneLayout)finder.castView((View)finder.findRequiredView(obj, 2131296774, "field 'mySlidingPaneLayout'"), 2131296774, "field 'mySlidingPaneLayout'");
        t.bga_ranking_list = (BGARefreshLayout)finder.castView((View)finder.findRequiredView(obj, 2131296338, "field 'bga_ranking_list'"), 2131296338, "field 'bga_ranking_list'");
        t.rv_ranking_list = (RecyclerView)finder.castView((View)finder.findRequiredView(obj, 2131296907, "field 'rv_ranking_list'"), 2131296907, "field 'rv_ranking_list'");
        t.load_view = (LoadView)finder.castView((View)finder.findRequiredView(obj, 2131296752, "field 'load_view'"), 2131296752, "field 'load_view'");
    }

    /**
     * Nulls exactly the fields that bind assigned; adding a binding means adding its reset here
     * too.
     */
    @Override
    public void unbind(T t)
    {
        t.rl_title_view = null;
        t.iv_back_local = null;
        t.tv_title_view_name = null;
        t.mySlidingPaneLayout = null;
        t.bga_ranking_list = null;
        t.rv_ranking_list = null;
        t.load_view = null;
    }
}
