/*
 * Fills a BaseQuickAdapter row for an invite entry. convert looks up the avatar, nickname, time
 * and coin views in the row and copies the matching RetailInvite values into them. It loads the
 * avatar image through ViewUtils.
 */
package com.norronia.yueyue.electric.adapter.retail;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailInvite;
import com.norronia.yueyue.electric.util.ViewUtils;

import java.util.List;

public class RetailInviteAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder>{
    /**
     * The layoutResId layout must contain views with the ids iv_avatar, tv_nickname, tv_time and
     * tv_coin, because convert looks them up in every row.
     */
    public RetailInviteAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_coin = helper.getView(R.id.tv_coin);
        // Items that are not a RetailInvite leave all four values null, so the three texts are set
        // to null and loadImage receives a null path.
        String name = null,avatar = null,time = null,coin = null;
        if (item instanceof RetailInvite){
            RetailInvite invite = (RetailInvite) item;
            name = invite.getName();
            avatar = invite.getPath();
            time = invite.getCreatetime();
            coin = invite.getCoin();
        }
        tv_nickname.setText(name);
        tv_time.setText(time);
        tv_coin.setText(coin);
        ViewUtils.loadImage(mContext, iv_avatar, avatar);
    }
}
