/*
 * Binds each timer option string to a row and marks the row whose adapter position equals the
 * saved "timer_position" preference, which defaults to the first row.
 */
package com.norronia.yueyue.electric.adapter.timer;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.SpUtils;

import java.util.List;

public class TimerOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TimerOptionAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTimerText = helper.getView(R.id.tv_download_managing_back);
        ImageView mImgIcon = helper.getView(R.id.iv_item_local_more);

        mTimerText.setText(item);

        // The saved position is read again on every bind, so the list must be rebound for the mark
        // to move after the choice changes. INVISIBLE keeps the icon's space, so the row text
        // stays aligned.
        int selectedPosition = SpUtils.getInt("timer_position", 0);
        if (selectedPosition == helper.getAdapterPosition()) {
            mImgIcon.setVisibility(View.VISIBLE);
        } else {
            mImgIcon.setVisibility(View.INVISIBLE);
        }
    }
}
