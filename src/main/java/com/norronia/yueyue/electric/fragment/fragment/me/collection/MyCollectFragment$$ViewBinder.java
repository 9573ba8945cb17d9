/*
 * Generated ButterKnife binder for MyCollectFragment. It looks up the title bar, back and play
 * icons, title text, type radio group, paging ViewPager and sliding pane from the inflated layout,
 * casts each to its field type, and assigns it to the target. `unbind` sets every one of those
 * seven fields back to null so the fragment does not hold the destroyed view hierarchy.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.noscroll.NoScrollViewPager;
import com.norronia.yueyue.electric.widget.slidePanel.MySlidingPaneLayout;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This field is typed as plain View, so no cast step is needed. A missing id still fails
        // here because the lookup is required.
        target.rl_title_view = (View) finder.findRequiredView(
                source, 2131296899, "field 'rl_title_view'");
        target.iv_back = (ImageView) finder.castView((View) finder.findRequiredView(
                source, 2131296603, "field 'iv_back'"),
                2131296603, "field 'iv_back'");
        target.tv_title_view_name = (TextView) finder.castView((View) finder.findRequiredView(
                source, 2131297157, "field 'tv_title_view_name'"),
                2131297157, "field 'tv_title_view_name'");
        target.iv_goto_play = (ImageView) finder.castView((View) finder.findRequiredView(
                source, 2131296620, "field 'iv_goto_play'"),
                2131296620, "field 'iv_goto_play'");

        // The radio group's children are indexed by page position in the fragment's page-change
        // listener, so their order in the layout matters there.
        target.rg_my_collect_type = (RadioGroup) finder.castView((View) finder.findRequiredView(
                source, 2131296877, "field 'rg_my_collect_type'"),
                2131296877, "field 'rg_my_collect_type'");
        target.vp_singer = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(
                source, 2131297245, "field 'vp_singer'"),
                2131297245, "field 'vp_singer'");

        target.mySlidingPaneLayout = (MySlidingPaneLayout) finder.castView((View) finder.findRequiredView(
                source, 2131296776, "field 'mySlidingPaneLayout'"),
                2131296776, "field 'mySlidingPaneLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in `bind` is cleared here. Code that runs after `onDestroyView` would
        // see nulls.
        target.rl_title_view = null;
        target.iv_back = null;
        target.tv_title_view_name = null;
        target.iv_goto_play = null;

        target.rg_my_collect_type = null;
        target.vp_singer = null;

        target.mySlidingPaneLayout = null;
    }
}
