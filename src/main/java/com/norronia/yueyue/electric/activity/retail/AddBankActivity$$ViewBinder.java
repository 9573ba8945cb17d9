/*
 * Connects AddBankActivity's annotated fields and click handler to the inflated layout. bind finds
 * each view by id through the finder, casts it to the field's type and stores it. The back button,
 * add button and bank name field also get a listener that forwards the click to onViewClicked,
 * which then switches on the view id. unbind clears every field so the activity no longer holds
 * the views.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.MultiShapeView;

public class AddBankActivity$$ViewBinder<T extends AddBankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing. A layout that
        // lacks any of these views therefore breaks binding at once rather than leaving a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.iv_back_local, "field 'ivBackLocal' and method 'onViewClicked'");
        // The same view serves both the field and the listener, so each id is looked up once.
        target.ivBackLocal = (ImageView) finder.castView(view, R.id.iv_back_local, "field 'ivBackLocal'");
        // DebouncingOnClickListener drops a click that arrives before the previous one's reset has
        // run. This keeps a quick double tap on the add button from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views with no click binding are looked up and cast in one expression; castView names the
        // field in its error if the view has the wrong type.
        target.tvTitleViewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tvTitleViewName'"), R.id.tv_title_view_name, "field 'tvTitleViewName'");
        target.rlTitleView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_view, "field 'rlTitleView'"), R.id.rl_title_view, "field 'rlTitleView'");
        view = (View) finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
        target.txtAdd = (MultiShapeView) finder.castView(view, R.id.txt_add, "field 'txtAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.txtBankNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_bank_number, "field 'txtBankNumber'"), R.id.txt_bank_number, "field 'txtBankNumber'");
        target.txtUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'"), R.id.txt_user_name, "field 'txtUserName'");
        target.txtBankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_bank_name, "field 'txtBankName'"), R.id.txt_bank_name, "field 'txtBankName'");
        target.llBankTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bank_top, "field 'llBankTop'"), R.id.ll_bank_top, "field 'llBankTop'");
        target.edtNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'"), R.id.edt_number, "field 'edtNumber'");
        target.edtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
        // The bank name field is bound both as an EditText and as a click target, and its click
        // opens the bank picker through onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.edt_bank_name, "field 'edtBankName' and method 'onViewClicked'");
        target.edtBankName = (EditText) finder.castView(view, R.id.edt_bank_name, "field 'edtBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind are left on the views.
        target.ivBackLocal = null;
        target.tvTitleViewName = null;
        target.rlTitleView = null;
        target.txtAdd = null;
        target.txtBankNumber = null;
        target.txtUserName = null;
        target.txtBankName = null;
        target.llBankTop = null;
        target.edtNumber = null;
        target.edtName = null;
        target.edtBankName = null;
    }
}
