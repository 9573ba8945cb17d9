/*
 * ButterKnife view binder for AttendanceActivity. bind looks up each annotated view by resource
 * id, casts it into the matching field of the target, and attaches click listeners that forward to
 * onViewClicked. unbind sets every field back to null. ButterKnife.bind and ButterKnife.unbind in
 * the activity lead to these two methods, so bind must run after the layout is set.
 */
package com.norronia.yueyue.electric.activity.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AttendanceActivity$$ViewBinder<T extends com.norronia.yueyue.electric.activity.center.AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every view listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, 2131297142, "field 'tvTotalGold'");
    target.tvTotalGold = finder.castView(view, 2131297142, "field 'tvTotalGold'");
    view = finder.findRequiredView(source, 2131296999, "field 'ttllActivityRules'");
    target.ttllActivityRules = finder.castView(view, 2131296999, "field 'ttllActivityRules'");
    view = finder.findRequiredView(source, 2131297016, "field 'tvAttendanceDay'");
    target.tvAttendanceDay = finder.castView(view, 2131297016, "field 'tvAttendanceDay'");
    view = finder.findRequiredView(source, 2131296610, "field 'ivAttendanceGold'");
    target.ivAttendanceGold = finder.castView(view, 2131296610, "field 'ivAttendanceGold'");
    view = finder.findRequiredView(source, 2131297017, "field 'tvAttendanceGold'");
    target.tvAttendanceGold = finder.castView(view, 2131297017, "field 'tvAttendanceGold'");
    view = finder.findRequiredView(source, 2131296609, "field 'ivAttendanceAlready'");
    target.ivAttendanceAlready = finder.castView(view, 2131296609, "field 'ivAttendanceAlready'");
    view = finder.findRequiredView(source, 2131296544, "field 'glExceptionPhoto'");
    target.glExceptionPhoto = finder.castView(view, 2131296544, "field 'glExceptionPhoto'");
    view = finder.findRequiredView(source, 2131297129, "field 'tvTaskButton2' and method 'onViewClicked'");
    target.tvTaskButton2 = finder.castView(view, 2131297129, "field 'tvTaskButton2'");
    // The debouncing listener passes the clicked view itself to onViewClicked, which tells the two
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The shared local view is reassigned before each listener is attached, so every listener goes
    // onto the view just looked up.
    view = finder.findRequiredView(source, 2131297130, "field 'tvTaskButton3' and method 'onViewClicked'");
    target.tvTaskButton3 = finder.castView(view, 2131297130, "field 'tvTaskButton3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind are not removed here.
    target.tvTotalGold = null;
    target.ttllActivityRules = null;
    target.tvAttendanceDay = null;
    target.ivAttendanceGold = null;
    target.tvAttendanceGold = null;
    target.ivAttendanceAlready = null;
    target.glExceptionPhoto = null;
    target.tvTaskButton2 = null;
    target.tvTaskButton3 = null;
  }
}
