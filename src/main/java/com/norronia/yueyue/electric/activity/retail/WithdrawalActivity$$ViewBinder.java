/*
 * Connects WithdrawalActivity's fields and click handler to its layout. bind finds each required
 * view by id in source and casts it into its field: the amount, name and account inputs, the
 * withdrawable-amount text, both checkboxes and the loading view. It also attaches debouncing
 * listeners on the back icon and the confirm button, which call onViewClicked. unbind clears the
 * fields. The quoted texts name the binding in the error raised when a view is missing or of the
 * wrong type.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements  ButterKnife.ViewBinder<T>{

    @Override
    public void bind(
            final ButterKnife.Finder finder,
            final T target,
            Object source) {
        //常规
        View view = finder.findRequiredView(source, R.id.iv_back_local, "field " +
                "'ivBackLocal' and method 'onViewClicked'");

        // The back icon is looked up once and used both as the field value and as the click
        // source.
        target.ivBackLocal = finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
        // The debouncing listener ignores a click that comes too soon after one already handled,
        // which stops a quick double tap from running the confirm logic twice.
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

        // tv_withdrawal is bound into an EditText field; it holds the amount that onViewClicked
        // parses and compares against the balance.
        target.tv_withdrawal = finder.castView(
                finder.findRequiredView(source, R.id.tv_withdrawal, "field " +
                        "'tv_withdrawal'"), R.id.tv_withdrawal,
                "field 'tv_withdrawal'");

        target.ed_name = finder.castView(
                finder.findRequiredView(source, R.id.ed_name, "field " +
                        "'ed_name'"), R.id.ed_name,
                "field 'ed_name'");

        target.ed_account = finder.castView(
                finder.findRequiredView(source, R.id.ed_account, "field " +
                        "'ed_account'"), R.id.ed_account,
                "field 'ed_account'");

        target.tv_candrawal = finder.castView(
                finder.findRequiredView(source, R.id.tv_candrawal, "field " +
                        "'tv_candrawal'"), R.id.tv_candrawal,
                "field 'tv_candrawal'");

        // The two checkboxes are bound only as fields here; their change listeners are set in
        // WithdrawalActivity.setTitle.
        target.wx_check = finder.castView(
                finder.findRequiredView(source, R.id.wx_check, "field " +
                        "'wx_check'"), R.id.wx_check,
                "field 'wx_check'");

        target.ali_check = finder.castView(
                finder.findRequiredView(source, R.id.ali_check, "field " +
                        "'ali_check'"), R.id.ali_check,
                "field 'ali_check'");

        target.load_view = finder.castView(
                finder.findRequiredView(source, R.id.load_view, "field " +
                        "'load_view'"), R.id.load_view,
                "field 'load_view'");

        ((View) finder.findRequiredView(source, R.id.btn_determine, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // btn_determine has no field, only this listener, which routes to onViewClicked where
            // it is matched by id.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {


        // All nine bound fields are reset; the listeners set in bind stay attached to their views.
        target.ivBackLocal = null;
        target.tv_title_view_name = null;
        target.tv_withdrawal = null;
        target.ed_name = null;
        target.ed_account = null;
        target.tv_candrawal = null;
        target.wx_check = null;
        target.ali_check = null;
        target.load_view = null;
    }

}
