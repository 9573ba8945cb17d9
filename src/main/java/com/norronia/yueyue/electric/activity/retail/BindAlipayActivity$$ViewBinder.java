/*
 * Binds BindAlipayActivity's title bar, bind button and two input fields by id. Taps on the back
 * and bind buttons go to onViewClicked through debouncing listeners, and unbind nulls the same
 * fields.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.MultiShapeView;

public class BindAlipayActivity$$ViewBinder<T extends BindAlipayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view fails binding at once with the quoted field description instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_back_local, "field 'ivBackLocal' and method 'onViewClicked'");
        target.ivBackLocal = (ImageView) finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitleViewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tvTitleViewName'"), R.id.tv_title_view_name, "field 'tvTitleViewName'");
        target.rlTitleView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_view, "field 'rlTitleView'"), R.id.rl_title_view, "field 'rlTitleView'");
        view = (View) finder.findRequiredView(source, R.id.txt_bind, "field 'txtBind' and method 'onViewClicked'");
        target.txtBind = (MultiShapeView) finder.castView(view, R.id.txt_bind, "field 'txtBind'");
        // Debouncing keeps a quick double tap on the bind button from calling submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The two EditTexts have no click binding; submit and the success handler read them
        // directly.
        target.edtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
        target.edtNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'"), R.id.edt_number, "field 'edtNumber'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field set in bind; it is reached through ButterKnife.unbind in onDestroy.
        target.ivBackLocal = null;
        target.tvTitleViewName = null;
        target.rlTitleView = null;
        target.txtBind = null;
        target.edtName = null;
        target.edtNumber = null;
    }
}
