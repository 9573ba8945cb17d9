/*
 * Lists search words in a RecyclerView, one item_search_hot row per string. A tap on the word and
 * a tap on the clear icon are each reported by index to their own listener. Both listeners are
 * read at bind time, so they must be set before rows are bound to take effect. The adapter holds
 * the caller's list, and getItemCount reads its size on every call.
 */
package com.norronia.yueyue.electric.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<String> hotWords;
    LayoutInflater inflater;
    OnHotClickListener hotClickListener;
    OnClearClickListener clearListener;

    public SearchHotAdapter(List<String> hotWords, Context context) {
        this.hotWords = hotWords;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClearClickListener(OnClearClickListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public int getItemCount() {
        return hotWords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds because onCreateViewHolder only ever creates a
        // SearchHotViewHolder.
        SearchHotViewHolder searchHolder = (SearchHotViewHolder) holder;
        String word = hotWords.get(position);
        searchHolder.tv_search_hot.setText(word);
        if (hotClickListener != null){
            searchHolder.tv_search_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index this row had when it was bound, for example 2 for the
                    // third word.
                    hotClickListener.onHotClick(position);
                }
            });
        }
        if (clearListener != null){
            searchHolder.iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same bound index; the adapter itself does not change hotWords
                    // here.
                    clearListener.onClear(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_hot,parent,false);
        return new SearchHotViewHolder(view);
    }

    public void setOnHotClickListener(OnHotClickListener hotClickListener) {
        this.hotClickListener = hotClickListener;
    }

    public interface OnClearClickListener{
        void onClear(int position);
    }

    public interface OnHotClickListener{
        void onHotClick(int position);
    }

    static class SearchHotViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_search_hot)
        TextView tv_search_hot;
        @Bind(R.id.iv_clear)
        ImageView iv_clear;

        public SearchHotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
