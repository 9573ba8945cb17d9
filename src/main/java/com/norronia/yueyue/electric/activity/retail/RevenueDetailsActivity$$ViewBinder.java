/*
 * Connects RevenueDetailsActivity's annotated fields and its click handler to the views of the
 * inflated layout. bind looks up each required view by id in source, casts it into the matching
 * field, and attaches debouncing click listeners that forward to onViewClicked. unbind nulls the
 * same fields so the activity no longer holds the views. The quoted strings only name the field or
 * method in the error raised when a view is missing or of the wrong type.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;

public class RevenueDetailsActivity$$ViewBinder<T extends RevenueDetailsActivity> implements  ButterKnife.ViewBinder<T>{
    @Override
    public void bind(
            final ButterKnife.Finder finder,
            final T target,
            Object source) {
        //常规
        View view = finder.findRequiredView(source, R.id.iv_back_local, "field " +
                "'ivBackLocal' and method 'onViewClicked'");

        // The back icon is looked up once and serves both as the field value and as the click
        // source, because it carries both a field and a method binding.
        target.ivBackLocal = finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
        // The debouncing listener ignores clicks that follow too closely after one already
        // handled, so a double tap does not call onViewClicked twice.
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

        target.tv_today_earnings = finder.castView(
                finder.findRequiredView(source, R.id.tv_today_earnings, "field " +
                        "'tv_today_earnings'"), R.id.tv_today_earnings,
                "field 'tv_today_earnings'");

        target.tv_all_earnings = finder.castView(
                finder.findRequiredView(source, R.id.tv_all_earnings, "field " +
                        "'tv_all_earnings'"), R.id.tv_all_earnings,
                "field 'tv_all_earnings'");

        target.rv_income = finder.castView(
                finder.findRequiredView(source, R.id.rv_income, "field " +
                        "'rv_income'"), R.id.rv_income,
                "field 'rv_income'");

        target.load_view = finder.castView(
                finder.findRequiredView(source, R.id.load_view, "field " +
                        "'load_view'"), R.id.load_view,
                "field 'load_view'");

        ((View) finder.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // btn_recharge has no field, so only its listener is set. It calls the same
            // onViewClicked, which tells the views apart by id.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the bound fields are cleared; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.ivBackLocal = null;
        target.tv_title_view_name = null;
        target.tv_balance = null;
        target.tv_today_earnings = null;
        target.tv_all_earnings = null;
        target.rv_income = null;
        target.load_view = null;
    }

}
