/*
 * Wires LockScreenActivity's eleven view fields to views found by id in the given source, and
 * clears them again on unbind. ButterKnife.bind and ButterKnife.unbind in the activity find this
 * class by its name. The field names and types here must therefore match the @Bind fields there.
 */
package com.norronia.yueyue.electric.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.widget.SlidingFinishLayout;

/**
 * T is bounded by LockScreenActivity so its package-private fields can be assigned directly from
 * this class in the same package.
 */
public class LockScreenActivity$$ViewBinder<T extends LockScreenActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131296614, "field 'iv_bg'");
        target.iv_bg = (ImageView) finder.castView(view, 2131296614, "field 'iv_bg'");

        view = (View) finder.findRequiredView(source, 2131297083, "field 'tv_music_name'");
        target.tv_music_name = (TextView) finder.castView(view, 2131297083, "field 'tv_music_name'");


        view = (View) finder.findRequiredView(source, 2131297125, "field 'tv_singer_name'");
        target.tv_singer_name = (TextView) finder.castView(view, 2131297125, "field 'tv_singer_name'");

        view = (View) finder.findRequiredView(source, 2131296658, "field 'iv_play_up'");
        target.iv_play_up = (ImageView) finder.castView(view, 2131296658, "field 'iv_play_up'");

        view = (View) finder.findRequiredView(source, 2131296655, "field 'iv_play_status'");
        target.iv_play_status = (ImageView) finder.castView(view, 2131296655, "field 'iv_play_status'");

        view = (View) finder.findRequiredView(source, 2131296656, "field 'iv_play_status_circle'");
        target.iv_play_status_circle = (ImageView) finder.castView(view, 2131296656, "field 'iv_play_status_circle'");

        view = (View) finder.findRequiredView(source, 2131296795, "field 'pb_pre_play'");
        target.pb_pre_play = (ProgressBar) finder.castView(view, 2131296795, "field 'pb_pre_play'");

        view = (View) finder.findRequiredView(source, 2131296653, "field 'iv_play_next'");
        target.iv_play_next = (ImageView) finder.castView(view, 2131296653, "field 'iv_play_next'");

        view = (View) finder.findRequiredView(source, 2131296519, "field 'fm_center_bg'");
        target.fm_center_bg = (FrameLayout) finder.castView(view, 2131296519, "field 'fm_center_bg'");

        view = (View) finder.findRequiredView(source, 2131296616, "field 'iv_center_header'");
        target.iv_center_header = (ImageView) finder.castView(view, 2131296616, "field 'iv_center_header'");


        view = (View) finder.findRequiredView(source, 2131296941, "field 'slidingFinishLayout'");
        target.slidingFinishLayout = (SlidingFinishLayout) finder.castView(view, 2131296941, "field 'slidingFinishLayout'");


    }

    @Override
    public void unbind(T target) {
        target.iv_bg = null;
        target.tv_music_name = null;
        target.tv_singer_name = null;
        target.iv_play_up = null;
        target.iv_play_status = null;
        target.iv_play_status_circle = null;
        target.pb_pre_play = null;
        target.iv_play_next = null;
        target.fm_center_bg = null;
        target.iv_center_header = null;
        target.slidingFinishLayout = null;
    }

}
