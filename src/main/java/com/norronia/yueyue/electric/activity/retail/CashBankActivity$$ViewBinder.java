/*
 * Fills CashBankActivity's view fields by finding each view by resource id and casting it to the
 * field's type. The back and add views also get click listeners that forward to onViewClicked.
 * ButterKnife uses bind when the activity calls ButterKnife.bind in onCreate. unbind nulls the
 * same five fields, so the activity stops holding its views after onDestroy.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.widget.MultiShapeView;

public class CashBankActivity$$ViewBinder<T extends CashBankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is not in the inflated
        // layout, so a layout change shows up here with the field and method names.
        view = (View) finder.findRequiredView(source, 2131296612, "field 'ivBackLocal' and method 'onViewClicked'");
        target.ivBackLocal = (ImageView) finder.castView(view, 2131296612, "field 'ivBackLocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleViewName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297135, "field 'tvTitleViewName'"), 2131297135, "field 'tvTitleViewName'");
        target.rlTitleView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131296882, "field 'rlTitleView'"), 2131296882, "field 'rlTitleView'");
        target.lvCashBank = (ListView) finder.castView((View) finder.findRequiredView(source, 2131296756, "field 'lvCashBank'"), 2131296756, "field 'lvCashBank'");
        view = (View) finder.findRequiredView(source, 2131297158, "field 'txtAdd' and method 'onViewClicked'");
        target.txtAdd = (MultiShapeView) finder.castView(view, 2131297158, "field 'txtAdd'");
        // The debouncing listener ignores a repeat click that arrives before the first one is
        // handled, so a fast double tap on add does not open the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops the five references set in bind; the click listeners stay attached to the views
        // themselves.
        target.ivBackLocal = null;
        target.tvTitleViewName = null;
        target.rlTitleView = null;
        target.lvCashBank = null;
        target.txtAdd = null;
    }
}
