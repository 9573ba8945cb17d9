/*
 * Fills each notice row with the message content and its creation time, from the list given at
 * construction.
 */
package com.norronia.yueyue.electric.adapter.notice;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.message.NoticeMessage;

import java.util.List;

/**
 * 通知信息
 */

public class NoticeMessageAdapter extends BaseQuickAdapter<NoticeMessage, BaseViewHolder> {

    public NoticeMessageAdapter(@LayoutRes int layoutResId, @Nullable List<NoticeMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeMessage noticeMessage) {
        // The ids are looked up in the row layout passed to the constructor, so that layout must
        // contain them.
        TextView noticeTextView = holder.getView(R.id.message_notice_tv_content);
        TextView timeTextView = holder.getView(R.id.message_notice_tv_time);
        ImageView delImageView = holder.getView(R.id.message_notice_iv_del);

        noticeTextView.setText(noticeMessage.getContent());
        timeTextView.setText(noticeMessage.getCreatetime());
    }
}
