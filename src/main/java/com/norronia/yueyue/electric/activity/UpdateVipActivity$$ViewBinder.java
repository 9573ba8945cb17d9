/*
 * Binds the fourteen layout views of UpdateVipActivity to its package-visible fields and clears
 * them again. ButterKnife.bind in the activity's onCreate calls bind, passing the activity as both
 * target and source. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. ButterKnife.unbind in onDestroy calls unbind, which sets the same
 * fields back to null.
 */
package com.norronia.yueyue.electric.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.widget.loading.LoadView;

/**
 * The type bound lets a subclass of UpdateVipActivity reuse this binder, because every field is
 * reached through T.
 */
public class UpdateVipActivity$$ViewBinder<T extends UpdateVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local variable is reused for each lookup before the view is cast and assigned.
        View view;
        // ButterKnife throws an error naming the field if the id is missing from the inflated
        // layout, so every view listed here must exist in activity_update_vip.
        view = finder.findRequiredView(source, R.id.iv_back_local, "field 'iv_back_local'");
        // castView converts the found view to the field's declared type; a view of a different
        // class fails with the field name in the message.
        target.iv_back_local = finder.castView(view, R.id.iv_back_local, "field 'iv_back_local'");
        view = finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
        target.rl_title_view = finder.castView(view, R.id.rl_title_view, "field 'rl_title_view'");
        view = finder.findRequiredView(source, R.id.tv_title_view_name, "field 'tv_title_view_name'");
        target.tv_title_view_name = finder.castView(view, R.id.tv_title_view_name, "field 'tv_title_view_name'");
        view = finder.findRequiredView(source, R.id.tv_renminbi_month, "field 'tv_renminbi_month'");
        target.tv_renminbi_month = finder.castView(view, R.id.tv_renminbi_month, "field 'tv_renminbi_month'");
        view = finder.findRequiredView(source, R.id.tv_renminbi_year, "field 'tv_renminbi_year'");
        target.tv_renminbi_year = finder.castView(view, R.id.tv_renminbi_year, "field 'tv_renminbi_year'");
        view = finder.findRequiredView(source, R.id.tv_jinbi_month, "field 'tv_jinbi_month'");
        target.tv_jinbi_month = finder.castView(view, R.id.tv_jinbi_month, "field 'tv_jinbi_month'");
        view = finder.findRequiredView(source, R.id.tv_jinbi_year, "field 'tv_jinbi_year'");
        target.tv_jinbi_year = finder.castView(view, R.id.tv_jinbi_year, "field 'tv_jinbi_year'");
        view = finder.findRequiredView(source, R.id.bt_renminbi_month, "field 'bt_renminbi_month'");
        target.bt_renminbi_month = finder.castView(view, R.id.bt_renminbi_month, "field 'bt_renminbi_month'");
        view = finder.findRequiredView(source, R.id.bt_renminbi_year, "field 'bt_renminbi_year'");
        target.bt_renminbi_year = finder.castView(view, R.id.bt_renminbi_year, "field 'bt_renminbi_year'");
        view = finder.findRequiredView(source, R.id.bt_jinbi_month, "field 'bt_jinbi_month'");
        target.bt_jinbi_month = finder.castView(view, R.id.bt_jinbi_month, "field 'bt_jinbi_month'");
        view = finder.findRequiredView(source, R.id.bt_jinbi_year, "field 'bt_jinbi_year'");
        target.bt_jinbi_year = finder.castView(view, R.id.bt_jinbi_year, "field 'bt_jinbi_year'");
        view = finder.findRequiredView(source, R.id.tv_user_infor, "field 'tv_user_infor'");
        target.tv_user_infor = finder.castView(view, R.id.tv_user_infor, "field 'tv_user_infor'");
        view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tv_vip_level'");
        target.tv_vip_level = finder.castView(view, R.id.tv_vip_level, "field 'tv_vip_level'");
        // The custom LoadView is bound the same way as the platform widgets.
        view = finder.findRequiredView(source, R.id.load_view, "field 'load_view'");
        target.load_view = finder.castView(view, R.id.load_view, "field 'load_view'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, so a view added to bind must also be
        // cleared in this method.
        target.iv_back_local = null;
        target.rl_title_view = null;
        target.tv_title_view_name = null;
        target.tv_renminbi_month = null;
        target.tv_renminbi_year = null;
        target.tv_jinbi_month = null;
        target.tv_jinbi_year = null;
        target.bt_renminbi_month = null;
        target.bt_renminbi_year = null;
        target.bt_jinbi_month = null;
        target.bt_jinbi_year = null;
        target.tv_user_infor = null;
        target.tv_vip_level = null;
        target.load_view = null;
    }
}
