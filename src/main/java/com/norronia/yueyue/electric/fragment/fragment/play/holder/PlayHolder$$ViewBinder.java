/*
 * Puts nine views of the play page into PlayHolder's fields through the ButterKnife finder and
 * nulls them all again on unbind. Each lookup uses findRequiredView, so a layout missing any of
 * these ids fails during binding instead of leaving a field null. castView then casts each view to
 * its field's declared type, such as FrameLayout for fm_center_bg or EffectView for effect.
 */
package com.norronia.yueyue.electric.fragment.fragment.play.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.musiceffect.widget.EffectView;

public class PlayHolder$$ViewBinder<T extends com.norronia.yueyue.electric.fragment.fragment.play.holder.PlayHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297125, "field 'tv_singer_name'");
    target.tv_singer_name = finder.castView(view, 2131297125, "field 'tv_singer_name'");
    view = finder.findRequiredView(source, 2131296663, "field 'iv_root'");
    target.iv_root = finder.castView(view, 2131296663, "field 'iv_root'");
    view = finder.findRequiredView(source, 2131297109, "field 'tv_quality'");
    target.tv_quality = finder.castView(view, 2131297109, "field 'tv_quality'");
    view = finder.findRequiredView(source, 2131297052, "field 'tv_effect'");
    target.tv_effect = finder.castView(view, 2131297052, "field 'tv_effect'");
    view = finder.findRequiredView(source, 2131296519, "field 'fm_center_bg'");
    target.fm_center_bg = finder.castView(view, 2131296519, "field 'fm_center_bg'");
    view = finder.findRequiredView(source, 2131296616, "field 'iv_center_header'");
    target.iv_center_header = finder.castView(view, 2131296616, "field 'iv_center_header'");
    view = finder.findRequiredView(source, 2131296458, "field 'effect'");
    target.effect = finder.castView(view, 2131296458, "field 'effect'");
    // The error text names the field fm_clear, which PlayHolder annotates with R.id.center_clear.
    view = finder.findRequiredView(source, 2131296520, "field 'fm_clear'");
    target.fm_clear = finder.castView(view, 2131296520, "field 'fm_clear'");
    view = finder.findRequiredView(source, 2131297019, "field 'tv_audition'");
    target.tv_audition = finder.castView(view, 2131297019, "field 'tv_audition'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop the old view tree; the fields stay null until bind
    // runs again.
    target.tv_singer_name = null;
    target.iv_root = null;
    target.tv_quality = null;
    target.tv_effect = null;
    target.fm_center_bg = null;
    target.iv_center_header = null;
    target.effect = null;
    target.fm_clear = null;
    target.tv_audition = null;
  }
}
