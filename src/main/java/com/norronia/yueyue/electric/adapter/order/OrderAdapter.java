/*
 * Lists orders in a RecyclerView with an optional header view and footer view. getItemCount adds
 * one slot for each extra view present, getItemViewType maps each position to type 100 for the
 * header, 101 for the footer or 1 for an order, onCreateViewHolder builds a holder for that type,
 * and onBindViewHolder fills only order rows. getDataPosition shifts back by one past the header.
 * The setters do not notify the adapter, so they should be called before the list is shown.
 */
package com.norronia.yueyue.electric.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.holder.BlankViewHolder;
import com.norronia.yueyue.electric.adapter.holder.EmptyViewHolder;
import com.norronia.yueyue.electric.entity.normal_entity.me.Order;

import java.util.List;

/**
 * Coin Consume adapter
 */

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference and read on every count, so it must not be null.
     */
    List<Order> orders;

    LayoutInflater inflater;

    private View headerView;
    private View footerView;

    public OrderAdapter(List<Order> orders, Context mContext) {
        this.orders = orders;
        inflater = LayoutInflater.from(mContext);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        int count;
        // For example, 5 orders with both header and footer give 7 items.
        if(headerView == null && footerView == null){
            count = orders.size();
        }else if(headerView != null && footerView != null){
            count = orders.size() + 2;
        }else{
            count = orders.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if(headerView != null && position == 0)
            return 100;
        if(footerView != null){
            // 当没有顶部视图时
            if(headerView == null && position == orders.size()){
                // With no header, the footer follows the orders directly: 5 orders put it at
                // position 5.
                return 101;
            }else if(position == orders.size() + 1){
                // With a header, the footer comes one later: header 0, orders 1 to 5, footer 6.
                return 101;
            }
        }
        // Any other position is an order row.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderViewHolder){
            OrderViewHolder realHolder = (OrderViewHolder) holder;
            // For example, with a header, layout position 3 reads order 2.
            int pos = getDataPosition(holder);

            Order order = orders.get(pos);

            // 备注
            realHolder.memoText.setText(order.getMemo());

            // 金币
            realHolder.coinText.setText(order.getCoin());

            // 金额
            realHolder.moneyText.setText(order.getMoney() + "元");

            // 类型
            realHolder.typeText.setText(order.getType_name());

            // 创建时间
            realHolder.createtimeText.setText(order.getCreatetime());

            // 状态
            realHolder.statusText.setText(order.getStatus_name());

            // id
            realHolder.idText.setText(order.getId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type other than 1, 100 or 101, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        switch(viewType) {
            case 100://这里返回头部间隔视图
                holder = new BlankViewHolder(headerView);//为头部创建ViewHolder
                break;
            case 1: // 普通项
                View view = inflater.inflate(R.layout.order_recy_item, parent,false);
                holder = new OrderViewHolder(view);
                break;
            case 101://尾部
                holder = new EmptyViewHolder(footerView);//为尾部创建ViewHolder
                break;
        }
        return holder;
    }

    // 获取数据位置
    // 防止添加头部或尾部后下标发生变化
    public int getDataPosition(RecyclerView.ViewHolder holder){
        int position = holder.getLayoutPosition();
        // Layout position is used, so it reflects the row's place in the last laid-out list.
        return headerView == null ? position : position-1;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder{

        /**
         * Seven text fields, filled from the row layout's item_tv_1 to item_tv_7 in order.
         */
        TextView memoText, coinText, moneyText, typeText, createtimeText, statusText, idText;

        public OrderViewHolder(View view){
            super(view);
            memoText = view.findViewById(R.id.item_tv_1);
            coinText = view.findViewById(R.id.item_tv_2);
            moneyText = view.findViewById(R.id.item_tv_3);
            typeText = view.findViewById(R.id.item_tv_4);
            createtimeText = view.findViewById(R.id.item_tv_5);
            statusText = view.findViewById(R.id.item_tv_6);
            idText = view.findViewById(R.id.item_tv_7);
        }
    }

}
