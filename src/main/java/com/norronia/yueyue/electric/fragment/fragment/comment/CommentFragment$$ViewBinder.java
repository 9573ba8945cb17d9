/*
 * Connects the comment screen's fragment to its layout. bind looks up nineteen views by resource
 * id inside source, casts each one to the type of its field, and stores it on the target. unbind
 * clears the same fields. bind needs the layout to exist already, and unbind should run once the
 * views are no longer used.
 */
package com.norronia.yueyue.electric.fragment.fragment.comment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by CommentFragment, so each field written below must be declared on that class and
 * be reachable from this package.
 */
public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from source. A layout missing any one of these views therefore stops binding
   * at that field. castView fails in the same way when the view found does not match the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is repeated in castView so that a type-mismatch error can name the same view. The
    // quoted text is used only in those error messages.
    view = finder.findRequiredView(source, 2131296882, "field 'rl_title_view'");
    target.rl_title_view = finder.castView(view, 2131296882, "field 'rl_title_view'");
    view = finder.findRequiredView(source, 2131296612, "field 'iv_back_local'");
    target.iv_back_local = finder.castView(view, 2131296612, "field 'iv_back_local'");
    view = finder.findRequiredView(source, 2131297135, "field 'tv_title_view_name'");
    target.tv_title_view_name = finder.castView(view, 2131297135, "field 'tv_title_view_name'");
    view = finder.findRequiredView(source, 2131296629, "field 'iv_goto_play'");
    target.iv_goto_play = finder.castView(view, 2131296629, "field 'iv_goto_play'");
    view = finder.findRequiredView(source, 2131297054, "field 'tvFansFollow'");
    target.tvFansFollow = finder.castView(view, 2131297054, "field 'tvFansFollow'");
    view = finder.findRequiredView(source, 2131296942, "field 'sll'");
    target.sll = finder.castView(view, 2131296942, "field 'sll'");
    view = finder.findRequiredView(source, 2131296643, "field 'iv_path'");
    target.iv_path = finder.castView(view, 2131296643, "field 'iv_path'");
    view = finder.findRequiredView(source, 2131297083, "field 'tv_music_name'");
    target.tv_music_name = finder.castView(view, 2131297083, "field 'tv_music_name'");
    view = finder.findRequiredView(source, 2131297125, "field 'tv_singer_name'");
    target.tv_singer_name = finder.castView(view, 2131297125, "field 'tv_singer_name'");
    view = finder.findRequiredView(source, 2131296863, "field 'rg_singer'");
    target.rg_singer = finder.castView(view, 2131296863, "field 'rg_singer'");
    view = finder.findRequiredView(source, 2131297193, "field 'vp_comment'");
    target.vp_comment = finder.castView(view, 2131297193, "field 'vp_comment'");
    view = finder.findRequiredView(source, 2131296721, "field 'll_input_root'");
    target.ll_input_root = finder.castView(view, 2131296721, "field 'll_input_root'");
    view = finder.findRequiredView(source, 2131296713, "field 'll_edit_container'");
    target.ll_edit_container = finder.castView(view, 2131296713, "field 'll_edit_container'");
    view = finder.findRequiredView(source, 2131296470, "field 'et_input'");
    target.et_input = finder.castView(view, 2131296470, "field 'et_input'");
    view = finder.findRequiredView(source, 2131296618, "field 'iv_clear'");
    target.iv_clear = finder.castView(view, 2131296618, "field 'iv_clear'");
    view = finder.findRequiredView(source, 2131296628, "field 'iv_expression'");
    target.iv_expression = finder.castView(view, 2131296628, "field 'iv_expression'");
    view = finder.findRequiredView(source, 2131297122, "field 'tv_send'");
    target.tv_send = finder.castView(view, 2131297122, "field 'tv_send'");
    view = finder.findRequiredView(source, 2131297102, "field 'tv_play_amount'");
    target.tv_play_amount = finder.castView(view, 2131297102, "field 'tv_play_amount'");
    view = finder.findRequiredView(source, 2131296459, "field 'emote_input_view'");
    target.emote_input_view = finder.castView(view, 2131296459, "field 'emote_input_view'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target keeps no views after its
   * layout goes away. A later bind assigns them all again.
   */
  @Override public void unbind(T target) {
    target.rl_title_view = null;
    target.iv_back_local = null;
    target.tv_title_view_name = null;
    target.iv_goto_play = null;
    target.tvFansFollow = null;
    target.sll = null;
    target.iv_path = null;
    target.tv_music_name = null;
    target.tv_singer_name = null;
    target.rg_singer = null;
    target.vp_comment = null;
    target.ll_input_root = null;
    target.ll_edit_container = null;
    target.et_input = null;
    target.iv_clear = null;
    target.iv_expression = null;
    target.tv_send = null;
    target.tv_play_amount = null;
    target.emote_input_view = null;
  }
}
