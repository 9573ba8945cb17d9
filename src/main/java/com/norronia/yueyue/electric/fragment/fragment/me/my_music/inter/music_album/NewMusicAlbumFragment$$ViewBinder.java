/*
 * Wires the fragment's ten view fields to its layout: bind looks up each view by resource id in
 * the source, casts it to the field's widget type and stores it on the target, and unbind sets the
 * same ten fields back to null.
 */
package com.norronia.yueyue.electric.fragment.fragment.me.my_music.inter.music_album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;

/**
 * Binder for NewMusicAlbumFragment; every field listed here must also be declared on the fragment
 * with the matching widget type, or the casts below fail.
 */
public class NewMusicAlbumFragment$$ViewBinder<T extends NewMusicAlbumFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is stored on the target before the next
        // lookup replaces it.
        View view;
        // findRequiredView fails with an error that names the quoted field if the id is missing
        // from the layout, so a missing view shows up at bind time and not as a later null.
        view = finder.findRequiredView(source, R.id.rv_category_cate, "field 'rv_category_cate'");
        // castView checks the view against the field's declared type; a layout widget of another
        // class raises an error naming the same field.
        target.rv_category_cate = (RecyclerView) finder.castView(view, R.id.rv_category_cate, "field 'rv_category_cate'");
        view = finder.findRequiredView(source, R.id.rv_category_cate2, "field 'rv_category_cate2'");
        target.rv_category_cate2 = (RecyclerView) finder.castView(view, R.id.rv_category_cate2, "field 'rv_category_cate2'");
        view = finder.findRequiredView(source, R.id.et_music_name, "field 'et_music_name'");
        target.et_music_name = (EditText) finder.castView(view, R.id.et_music_name, "field 'et_music_name'");
        view = finder.findRequiredView(source, R.id.et_singer_name, "field 'et_singer_name'");
        target.et_singer_name = (EditText) finder.castView(view, R.id.et_singer_name, "field 'et_singer_name'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'et_company'");
        target.et_company = (EditText) finder.castView(view, R.id.et_company, "field 'et_company'");
        view = finder.findRequiredView(source, R.id.et_intro, "field 'et_intro'");
        target.et_intro = (EditText) finder.castView(view, R.id.et_intro, "field 'et_intro'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = finder.findRequiredView(source, R.id.tv_selector_cover, "field 'tv_selector_cover'");
        target.tv_selector_cover = (TextView) finder.castView(view, R.id.tv_selector_cover, "field 'tv_selector_cover'");
        view = finder.findRequiredView(source, R.id.bt_save_upload, "field 'bt_save_upload'");
        target.bt_save_upload = (Button) finder.castView(view, R.id.bt_save_upload, "field 'bt_save_upload'");
        view = finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
        target.load_view = (LoadView) finder.castView(view, R.id.load_view, "field 'load_view'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field set in bind, so a field added there needs a matching null line here.
        target.rv_category_cate = null;
        target.rv_category_cate2 = null;
        target.et_music_name = null;
        target.et_singer_name = null;
        target.et_company = null;
        target.et_intro = null;
        target.iv_cover = null;
        target.tv_selector_cover = null;
        target.bt_save_upload = null;
        target.load_view = null;
    }
}
