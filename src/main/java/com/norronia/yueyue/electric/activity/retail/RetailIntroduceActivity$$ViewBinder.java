/*
 * Connects RetailIntroduceActivity's annotated fields to its layout: bind finds each view by id,
 * casts it to the field type and assigns it, and unbind clears every field again. Only the back
 * arrow and txtLvTitle get click listeners, and both forward to onViewClicked, which picks the
 * action from the clicked view's id.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RetailIntroduceActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.retail.RetailIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description during bind, before
    // onCreate uses any view.
    view = finder.findRequiredView(source, 2131296612, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, 2131296612, "field 'ivBackLocal'");
    // Debouncing drops a repeat click that arrives before the main thread has handled the previous
    // one, so a double tap on back cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297135, "field 'tvTitleViewName'");
    target.tvTitleViewName = finder.castView(view, 2131297135, "field 'tvTitleViewName'");
    view = finder.findRequiredView(source, 2131296882, "field 'rlTitleView'");
    target.rlTitleView = finder.castView(view, 2131296882, "field 'rlTitleView'");
    view = finder.findRequiredView(source, 2131296743, "field 'llTop'");
    target.llTop = finder.castView(view, 2131296743, "field 'llTop'");
    view = finder.findRequiredView(source, 2131297176, "field 'txtVipGrade'");
    target.txtVipGrade = finder.castView(view, 2131297176, "field 'txtVipGrade'");
    view = finder.findRequiredView(source, 2131296679, "field 'ivVipGrade'");
    target.ivVipGrade = finder.castView(view, 2131296679, "field 'ivVipGrade'");
    view = finder.findRequiredView(source, 2131297175, "field 'txtVipExplain'");
    target.txtVipExplain = finder.castView(view, 2131297175, "field 'txtVipExplain'");
    view = finder.findRequiredView(source, 2131297170, "field 'txtNotice'");
    target.txtNotice = finder.castView(view, 2131297170, "field 'txtNotice'");
    // txtLvTitle is bound both as a field and as a click source, unlike the other text views
    // below, which only get their field set.
    view = finder.findRequiredView(source, 2131297169, "field 'txtLvTitle' and method 'onViewClicked'");
    target.txtLvTitle = finder.castView(view, 2131297169, "field 'txtLvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the header label; the labels inside the rows of lvRetailVip are found by the list
    // adapter for each row, not bound here.
    view = finder.findRequiredView(source, 2131297165, "field 'txt_complete'");
    target.txt_complete = finder.castView(view, 2131297165, "field 'txt_complete'");
    // The list is bound like any other view, and its adapter and height are set later, when the
    // tier event arrives.
    view = finder.findRequiredView(source, 2131296757, "field 'lvRetailVip'");
    target.lvRetailVip = finder.castView(view, 2131296757, "field 'lvRetailVip'");
  }

  @Override
  public void unbind(T target) {
    // Run through ButterKnife.unbind in onDestroy. Clearing every field bound above keeps the
    // activity from holding its views, while the listeners stay attached to the views themselves.
    target.ivBackLocal = null;
    target.tvTitleViewName = null;
    target.rlTitleView = null;
    target.llTop = null;
    target.txtVipGrade = null;
    target.ivVipGrade = null;
    target.txtVipExplain = null;
    target.txtNotice = null;
    target.txtLvTitle = null;
    target.txt_complete = null;
    target.lvRetailVip = null;
  }
}
