/*
 * Connects RetailActivity's view fields to the layout and wires its four clickable views. bind
 * looks each view up by id and casts it into its field, except tv_not_invitation, which is
 * declared as a plain View. The back icon, share button, more-invite text and placeholder each get
 * a debouncing listener that forwards to onViewClicked, whose switch picks the action by view id.
 * unbind nulls every field again.
 */
package com.norronia.yueyue.electric.activity.retail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RetailActivity$$ViewBinder<T extends RetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is absent from the layout; it
    // names the field and the click method that depend on it.
    view = finder.findRequiredView(source, 2131296612, "field 'ivBackLocal' and method 'onViewClicked'");
    target.ivBackLocal = finder.castView(view, 2131296612, "field 'ivBackLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // invite_code gets no listener here; its click handler is set by setInviteCodeClickListener in
    // onCreate.
    view = finder.findRequiredView(source, 2131296583, "field 'invite_code'");
    target.invite_code = finder.castView(view, 2131296583, "field 'invite_code'");
    view = finder.findRequiredView(source, 2131296854, "field 'retail_share_btn' and method 'onViewClicked'");
    target.retail_share_btn = finder.castView(view, 2131296854, "field 'retail_share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296855, "field 'tv_more_invite' and method 'onViewClicked'");
    target.tv_more_invite = finder.castView(view, 2131296855, "field 'tv_more_invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131297095, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, 2131297095, "field 'tv_notice'");
    view = finder.findRequiredView(source, 2131297094, "field 'tv_not_invitation' and method 'onViewClicked'");
    // The view is stored directly because the field type is View, so no cast is needed.
    target.tv_not_invitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The RecyclerView is bound here, but its layout manager and adapter are only set later, in
    // initAdapter.
    view = finder.findRequiredView(source, 2131296848, "field 'rcvRetailList'");
    target.rcvRetailList = finder.castView(view, 2131296848, "field 'rcvRetailList'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroy; only the references are dropped, and the
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBackLocal = null;
    target.invite_code = null;
    target.retail_share_btn = null;
    target.tv_more_invite = null;
    target.tv_notice = null;
    target.tv_not_invitation = null;
    target.rcvRetailList = null;
  }
}
