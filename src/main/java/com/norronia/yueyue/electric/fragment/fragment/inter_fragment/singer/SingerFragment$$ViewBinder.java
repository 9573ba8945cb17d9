/*
 * Copies views out of a layout source into the view fields of a SingerFragment and clears them
 * again. bind looks up each field by its numeric id through the ButterKnife finder, in a fixed
 * order, and stores the view either as a plain View or cast to the field's own type. unbind sets
 * the same nineteen fields back to null so the fragment drops its references. bind must run before
 * the fragment touches any of these fields, and unbind after it stops using them.
 */
package com.norronia.yueyue.electric.fragment.fragment.inter_fragment.singer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.loading.LoadView;
import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.scrollAbleLayout.ScrollableLayout;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

/**
 * The type parameter T lets the same binder fill any subclass of SingerFragment, since every field
 * is reached through target.
 */
public class SingerFragment$$ViewBinder<T extends SingerFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when a view is absent, so a layout missing
     * any id stops bind at that field and leaves every later field unset. The quoted string only
     * names the field in that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_cover, iv_top_bg and rl_title_view take the found view directly with no castView, so
        // each of these fields must accept a plain View.
        view = finder.findRequiredView(source, 2131297044, "field 'tv_cover'");
        target.tv_cover = view;
        view = finder.findRequiredView(source, 2131296942, "field 'sll'");
        // castView converts the found view to the type the assignment needs, reusing the id and
        // field name to describe the mismatch if the view has another type.
        target.sll = finder.castView(view, 2131296942, "field 'sll'");
        view = finder.findRequiredView(source, 2131296677, "field 'iv_top_bg'");
        target.iv_top_bg = view;
        view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
        target.rl_title_view = view;
        view = finder.findRequiredView(source, 2131296612, "field 'iv_back'");
        target.iv_back = finder.castView(view, 2131296612, "field 'iv_back'");
        view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
        target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
        view = finder.findRequiredView(source, 2131296629, "field 'iv_goto_play'");
        target.iv_goto_play = finder.castView(view, 2131296629, "field 'iv_goto_play'");
        view = finder.findRequiredView(source, 2131296669, "field 'iv_singer_path'");
        target.iv_singer_path = finder.castView(view, 2131296669, "field 'iv_singer_path'");
        view = finder.findRequiredView(source, 2131297068, "field 'tv_intro'");
        target.tv_intro = finder.castView(view, 2131297068, "field 'tv_intro'");
        view = finder.findRequiredView(source, 2131296715, "field 'll_fans'");
        target.ll_fans = finder.castView(view, 2131296715, "field 'll_fans'");
        view = finder.findRequiredView(source, 2131297056, "field 'tv_fans_num'");
        target.tv_fans_num = finder.castView(view, 2131297056, "field 'tv_fans_num'");
        view = finder.findRequiredView(source, 2131296698, "field 'll_attention'");
        target.ll_attention = finder.castView(view, 2131296698, "field 'll_attention'");
        view = finder.findRequiredView(source, 2131297018, "field 'tv_attention_num'");
        target.tv_attention_num = finder.castView(view, 2131297018, "field 'tv_attention_num'");
        view = finder.findRequiredView(source, 2131297088, "field 'tv_name'");
        target.tv_name = finder.castView(view, 2131297088, "field 'tv_name'");
        view = finder.findRequiredView(source, 2131297054, "field 'tvFansFollow'");
        target.tvFansFollow = finder.castView(view, 2131297054, "field 'tvFansFollow'");
        view = finder.findRequiredView(source, 2131296863, "field 'rg_singer'");
        target.rg_singer = finder.castView(view, 2131296863, "field 'rg_singer'");
        view = finder.findRequiredView(source, 2131297197, "field 'vp_singer'");
        target.vp_singer = finder.castView(view, 2131297197, "field 'vp_singer'");
        view = finder.findRequiredView(source, 2131296752, "field 'load_view'");
        target.load_view = finder.castView(view, 2131296752, "field 'load_view'");
        view = finder.findRequiredView(source, 2131296774, "field 'mySlidingPaneLayout'");
        target.mySlidingPaneLayout = finder.castView(view, 2131296774, "field 'mySlidingPaneLayout'");
    }

    /**
     * Clears exactly the fields bind assigns, so the views can be collected with their layout;
     * reading any of them afterwards gives null.
     */
    @Override public void unbind(T target) {
        target.tv_cover = null;
        target.sll = null;
        target.iv_top_bg = null;
        target.rl_title_view = null;
        target.iv_back = null;
        target.tv_title_view_name = null;
        target.iv_goto_play = null;
        target.iv_singer_path = null;
        target.tv_intro = null;
        target.ll_fans = null;
        target.tv_fans_num = null;
        target.ll_attention = null;
        target.tv_attention_num = null;
        target.tv_name = null;
        target.tvFansFollow = null;
        target.rg_singer = null;
        target.vp_singer = null;
        target.load_view = null;
        target.mySlidingPaneLayout = null;
    }
}
