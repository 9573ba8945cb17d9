/*
 * Binds followed-DJ records into list rows: for each AttentionDj item it fills a 1-based rank
 * number, the name, the avatar, an optional intro line and a follow button whose selected state
 * and label come from the follow status. Items of any other type are left unbound. Taps on the
 * follow button are not handled here but are reported through the adapter's child-click callback.
 */
package com.norronia.yueyue.electric.adapter.attention;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.entity.normal_entity.fans_attention.AttentionDj;
import com.norronia.yueyue.electric.util.ViewUtils;

import java.util.List;

/** 关注的DJ适配器 */
public class AttentionDjAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public AttentionDjAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        BaseApplication.instance.getResources().getDrawable(2131231315);
        BaseApplication.instance.getResources().getColor(2131099698);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof AttentionDj) {
            // Registering tv_attent routes its clicks to the adapter's item-child click listener
            // instead of the row click.
            helper.addOnClickListener(R.id.tv_attent);
            AttentionDj attentionDj = (AttentionDj) item;
            ImageView avatarView =  helper.getView(R.id.iv_dj_avatar);
            TextView nameText =  helper.getView(R.id.tv_dj_name);
            TextView descText =  helper.getView(R.id.tv_desc);
            TextView addText =  helper.getView(R.id.tv_attent);
            TextView noView =  helper.getView(R.id.tv_no);
            // The rank comes from the row's layout position plus one, so the first row shows 1 and
            // the third shows 3.
            noView.setText(String.valueOf(helper.getLayoutPosition() + 1));
            String intro = attentionDj.getIntro();
            // The description view is shown when intro is present and hidden otherwise, so a recycled
            // row does not keep an earlier visible state when intro is empty.
            if (!TextUtils.isEmpty(intro)) {
                // 简介
                descText.setVisibility(View.VISIBLE);
                descText.setText(intro);
            } else {
                descText.setVisibility(View.GONE);
            }
            // 添加状态
            boolean isAdded = ViewUtils.isOne2(attentionDj.getAttent_status());
            // 改变按钮状态
            addText.setSelected(isAdded);
            addText.setText(isAdded ? "已关注" : "关注");
            // DJ名称
            nameText.setText(attentionDj.getName());
            // 加载头像
            ViewUtils.loadImage(mContext, avatarView, attentionDj.getPath());
        }
    }
}
