/*
 * Connects WalletActivity's fields and click handler to its layout. bind finds each required view
 * by id in source and casts it into its field. It also attaches debouncing listeners to the back
 * icon, the recharge button and the gray card, all of which call onViewClicked. unbind nulls the
 * fields again. The quoted texts describe the binding in the error raised when a view is missing
 * or of the wrong type.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(
            final ButterKnife.Finder finder,
            final T target,
            Object source) {
        //常规
        View view = finder.findRequiredView(source, R.id.iv_back_local, "field " +
                "'ivBackLocal' and method 'onViewClicked'");

        // The back icon is used both as the field value and as the click source, from one lookup.
        target.ivBackLocal = finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_title_view_name = finder.castView(
                finder.findRequiredView(source, R.id.tv_title_view_name, "field " +
                        "'tv_title_view_name'"), R.id.tv_title_view_name,
                "field 'tv_title_view_name'");

        target.tv_balance = finder.castView(
                finder.findRequiredView(source, R.id.tv_balance, "field " +
                        "'tv_balance'"), R.id.tv_balance,
                "field 'tv_balance'");

        // The view variable is reused: btn_recharge is also both a field and a click source, so a
        // single lookup serves both.
        view = finder.findRequiredView(source, R.id.btn_recharge,
                "field 'btn_recharge' and method 'onViewClicked'");

        target.btn_recharge = finder.castView(view, R.id.btn_recharge, "field 'btn_recharge'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.load_view = finder.castView(
                finder.findRequiredView(source, R.id.load_view, "field " +
                        "'load_view'"), R.id.load_view,
                "field 'load_view'");

        ((View) finder.findRequiredView(source, R.id.tv_gray_card, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // tv_gray_card has only a method binding, so no field is set for it and unbind has
            // nothing to clear.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The listeners stay attached; only the five bound fields are reset.
     */
    @Override
    public void unbind(T target) {
        target.ivBackLocal = null;
        target.tv_title_view_name = null;
        target.tv_balance = null;
        target.btn_recharge = null;
        target.load_view = null;
    }

}
