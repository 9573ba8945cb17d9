/*
 * Binds each income record to one list row, filling three text views of the layout passed to the
 * constructor with name, creation time and amount.
 */
package com.norronia.yueyue.electric.adapter.retail;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.normal_entity.me.IncomeList;

/**
 * 收益明细：说明、时间、金额
 */
public class IncomeAdapter extends BaseQuickAdapter<IncomeList, BaseViewHolder> {

    public IncomeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeList item) {
        helper.setText(R.id.item_tv_1, item.getName());
        helper.setText(R.id.item_tv_2, item.getCreatetime());
        // The amount is shown as given with a plus sign in front; e.g. money 12.5 shows as
        // "+12.5".
        helper.setText(R.id.item_tv_3, "+" + item.getMoney());
    }
}
