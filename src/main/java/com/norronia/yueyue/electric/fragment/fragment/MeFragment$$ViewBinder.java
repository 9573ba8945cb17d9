/*
 * Wires the views of a MeFragment to their layout views, and later drops those references.
 * ButterKnife.bind in MeFragment.onCreateView reaches bind, and ButterKnife.unbind in
 * onDestroyView reaches unbind. bind looks up each id in source through the Finder and assigns the
 * matching field on the target. Fields typed View take the found view as is. Narrower types go
 * through castView first. unbind sets the same fields to null. Adding a bound field therefore
 * needs an @Bind annotation in MeFragment plus an entry in both methods.
 */
package com.norronia.yueyue.electric.fragment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.MultiShapeView;

/**
 * The bound T extends MeFragment, so any MeFragment subclass can be bound. The fields are written
 * directly, which works only because they are not private and this class shares MeFragment's
 * package.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a missing id fails at once with the quoted field
     * description. No field is ever left null after bind returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup overwrites it before its own
        // assignment, so the order of the pairs does not matter.
        View view;
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu'");
        // No castView is needed here because the field is declared as View. Any view type in the
        // layout is accepted.
        target.iv_menu = (View)view;
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
        // castView narrows the view to the field's type. If the layout holds a different type at
        // this id, it fails with a message naming the field.
        target.rl_search = (RelativeLayout)finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view = finder.findRequiredView(source, R.id.iv_goto_play, "field 'iv_goto_play'");
        target.iv_goto_play = (ImageView)finder.castView(view, R.id.iv_goto_play, "field 'iv_goto_play'");
        view = finder.findRequiredView(source, R.id.tv_earn_gold, "field 'tv_earn_gold'");
        // The layout view with id tv_earn_gold must be a MultiShapeView, or the cast fails during
        // bind.
        target.tv_earn_gold = (MultiShapeView)finder.castView(view, R.id.tv_earn_gold, "field 'tv_earn_gold'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
        target.iv_header = (ImageView)finder.castView(view, R.id.iv_header, "field 'iv_header'");
        view = finder.findRequiredView(source, R.id.ll_myMusic, "field 'll_myMusic'");
        target.ll_myMusic = (View)view;
        view = finder.findRequiredView(source, R.id.ll_downLoad, "field 'll_downLoad'");
        target.ll_downLoad = (View)view;
        view = finder.findRequiredView(source, R.id.ll_loca_music, "field 'll_loca_music'");
        target.ll_loca_music = (View)view;
        view = finder.findRequiredView(source, R.id.ll_currentPlay, "field 'll_currentPlay'");
        target.ll_currentPlay = (View)view;
        view = finder.findRequiredView(source, R.id.ll_uploadMusic, "field 'll_uploadMusic'");
        target.ll_uploadMusic = (View)view;
        view = finder.findRequiredView(source, R.id.ll_myCollection, "field 'll_myCollection'");
        target.ll_myCollection = (View)view;
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback'");
        target.ll_feedback = (View)view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = (TextView)finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.txt_money, "field 'txt_money'");
        target.txt_money = (TextView)finder.castView(view, R.id.txt_money, "field 'txt_money'");
        view = finder.findRequiredView(source, R.id.giv_vip, "field 'giv_vip'");
        target.giv_vip = (ImageView)finder.castView(view, R.id.giv_vip, "field 'giv_vip'");
        view = finder.findRequiredView(source, R.id.btn_edit_user, "field 'btn_edit_user'");
        target.btn_edit_user = (View)view;
        view = finder.findRequiredView(source, R.id.tv_vip_data, "field 'tv_vip_data'");
        target.tv_vip_data = (TextView)finder.castView(view, R.id.tv_vip_data, "field 'tv_vip_data'");
        view = finder.findRequiredView(source, R.id.tv_my_attention, "field 'tv_my_attention'");
        target.tv_my_attention = (TextView)finder.castView(view, R.id.tv_my_attention, "field 'tv_my_attention'");
        view = finder.findRequiredView(source, R.id.tv_my_fans, "field 'tv_my_fans'");
        target.tv_my_fans = (TextView)finder.castView(view, R.id.tv_my_fans, "field 'tv_my_fans'");
        view = finder.findRequiredView(source, R.id.tv_my_message, "field 'tv_my_message'");
        target.tv_my_message = (TextView)finder.castView(view, R.id.tv_my_message, "field 'tv_my_message'");
        view = finder.findRequiredView(source, R.id.tv_my_order, "field 'tv_my_order'");
        target.tv_my_order = (TextView)finder.castView(view, R.id.tv_my_order, "field 'tv_my_order'");
    }

    /**
     * Nulls all 21 fields that bind set, releasing the fragment's hold on the destroyed view tree.
     * Any field read after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.iv_menu = null;
        target.rl_search = null;
        target.iv_goto_play = null;
        target.tv_earn_gold = null;
        target.iv_header = null;
        target.ll_myMusic = null;
        target.ll_downLoad = null;
        target.ll_loca_music = null;
        target.ll_currentPlay = null;
        target.ll_uploadMusic = null;
        target.ll_myCollection = null;
        target.ll_feedback = null;
        target.tv_user_name = null;
        target.txt_money = null;
        target.giv_vip = null;
        target.btn_edit_user = null;
        target.tv_vip_data = null;
        target.tv_my_attention = null;
        target.tv_my_fans = null;
        target.tv_my_message = null;
        target.tv_my_order = null;
    }
}
