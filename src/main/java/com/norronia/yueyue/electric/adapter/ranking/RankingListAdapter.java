/*
 * Shows ranking categories in a RecyclerView: one row per RankingListCate with its title, icon and
 * up to three songs, plus an optional footer row after the last category. getItemCount,
 * getItemViewType and onCreateViewHolder all depend on the shared footerView field. Type 1
 * inflates item_ranking_list into a RankingListHolder, and type 101 wraps footerView in an
 * EmptyViewHolder. onBindViewHolder skips the footer and fills a category row using the holder's
 * layout position. A row click reports that position to the listener, but only if the listener was
 * set before the row was bound.
 */
package com.norronia.yueyue.electric.adapter.ranking;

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
import com.norronia.yueyue.electric.adapter.holder.EmptyViewHolder;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.RankingList;
import com.norronia.yueyue.electric.entity.normal_entity.ranking.RankingListCate;

import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    LayoutInflater inflater;
    List<RankingListCate> cates;
    View footerView;
    OnRankingClickListener onRankingClickListener;

    public RankingListAdapter(Context context, List<RankingListCate> cates) {
        this.cates = cates;
        inflater = LayoutInflater.from(context);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        // With a footer, the count is one more than the number of categories; for example, 4
        // categories give 5 rows, and the last is the footer.
        if (footerView != null){
            return cates.size()+1;
        }
        return cates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index cates.size(), just past the last category; with 4 categories,
        // position 4 is type 101 and positions 0 to 3 are type 1.
        if (footerView != null && position == cates.size()){
            return 101;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have no category data to bind.
        if (holder instanceof EmptyViewHolder){
            return;
        }
        // Because the footer always comes last, the layout position of a category row indexes
        // cates directly.
        int layoutPosition = getHolderPosition(holder);
        if (holder instanceof RankingListHolder){
            RankingListHolder rankingHolder = (RankingListHolder) holder;
            RankingListCate cate = cates.get(layoutPosition);
            rankingHolder.tv_cate_title.setText(cate.getTitle());
            rankingHolder.iv_cate_left.setImageResource(cate.getResId());
            List<RankingList> list = cate.getList();
            // Unused song lines are hidden with INVISIBLE rather than GONE, so they still take up
            // their layout space.
            if (list == null || list.size() == 0){
                rankingHolder.tv_cate_left1.setVisibility(View.INVISIBLE);
                rankingHolder.tv_cate_left2.setVisibility(View.INVISIBLE);
                rankingHolder.tv_cate_left3.setVisibility(View.INVISIBLE);
            }else if(list.size() == 1){
                rankingHolder.tv_cate_left1.setText(formatSong(list.get(0)));
                rankingHolder.tv_cate_left1.setVisibility(View.VISIBLE);
                rankingHolder.tv_cate_left2.setVisibility(View.INVISIBLE);
                rankingHolder.tv_cate_left3.setVisibility(View.INVISIBLE);
            }else if(list.size() == 2){
                rankingHolder.tv_cate_left1.setText(formatSong(list.get(0)));
                rankingHolder.tv_cate_left2.setText(formatSong(list.get(1)));
                rankingHolder.tv_cate_left1.setVisibility(View.VISIBLE);
                rankingHolder.tv_cate_left2.setVisibility(View.VISIBLE);
                rankingHolder.tv_cate_left3.setVisibility(View.INVISIBLE);
            }else{
                rankingHolder.tv_cate_left1.setText(formatSong(list.get(0)));
                rankingHolder.tv_cate_left2.setText(formatSong(list.get(1)));
                rankingHolder.tv_cate_left3.setText(formatSong(list.get(2)));
                rankingHolder.tv_cate_left1.setVisibility(View.VISIBLE);
                rankingHolder.tv_cate_left2.setVisibility(View.VISIBLE);
                rankingHolder.tv_cate_left3.setVisibility(View.VISIBLE);
            }

            // The click listener is attached only if one was registered before this bind; the
            // captured layoutPosition is the value at bind time.
            if (onRankingClickListener != null){
                rankingHolder.ll_ranking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRankingClickListener.onItemClick(layoutPosition);
                    }
                });

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                View view = inflater.inflate(R.layout.item_ranking_list,parent,false);
                return new RankingListHolder(view);
            case 101:
                return new EmptyViewHolder(footerView);
        }
        return null;
    }

    public void setOnRankingClickListener(OnRankingClickListener rankingClickListener) {
        this.onRankingClickListener = rankingClickListener;
    }

    //音乐名+-+歌手名
    String formatSong(RankingList ranking){
        // A null entry yields an empty line instead of a NullPointerException.
        if (ranking == null){
            return "";
        }
        return ranking.getName()+" - "+ranking.getSinger_name();
    }

    // 获取 holder 的布局位置
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    /**
     * Receives the category index of the clicked row, which is the holder's layout position at
     * bind time.
     */
    public interface OnRankingClickListener{
        void onItemClick(int position);
    }

    /**
     * Holder for a category row; ButterKnife.bind in the constructor fills the annotated fields
     * through the matching ViewBinder.
     */
    static class RankingListHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_cate_left)
        ImageView iv_cate_left;
        @Bind(R.id.tv_cate_title)
        TextView tv_cate_title;
        @Bind(R.id.tv_cate_left1)
        TextView tv_cate_left1;
        @Bind(R.id.tv_cate_left2)
        TextView tv_cate_left2;
        @Bind(R.id.tv_cate_left3)
        TextView tv_cate_left3;
        @Bind(R.id.ll_ranking)
        View ll_ranking;

        public RankingListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
