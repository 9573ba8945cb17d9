/*
 * Shows DJ entries in a RecyclerView, either as compact rows or as detail rows with a rank, an
 * intro and a follow button, chosen once by the useSimpleLayout flag. Items are generic, and
 * onBindViewHolder reads a name and avatar path only from SingerHotDJ or RecommendDj items,
 * leaving both empty for other types. An optional footer view adds one trailing row of type 101
 * that is never bound. Click callbacks report the row's layout position, which equals the list
 * index because the footer comes last.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.holder.EmptyViewHolder;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendDj;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerHotDJ;
import com.norronia.yueyue.electric.util.ViewUtils;
import com.norronia.yueyue.electric.image.ImageOptions;

import java.util.List;

/**
 * The footer view is placed after the last data item (position == items.size()),
 * and uses view type 101.
 */
public class DjListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    /**
     * Held by reference, not copied; the RecyclerView only sees changes to the caller's list after
     * it is notified.
     */
    List<T> items;
    /**
     * Null means no footer; getItemCount and getItemViewType both check it, so setting it changes
     * the row count by one.
     */
    View footerView;
    Context context;

    OnItemClickListener itemClickListener;
    OnAttentionClickListener attentionListener;
    /**
     * Fixed at construction: true inflates item_dj_simple with DjViewHolder, and false inflates
     * item_dj_detail with DjDetailViewHolder.
     */
    boolean useSimpleLayout;

    public DjListAdapter(Context context, List<T> items, boolean useSimpleLayout) {
        this.items = items;
        this.context = context;
        this.useSimpleLayout = useSimpleLayout;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Sets or clears the footer without notifying the adapter, so the caller must refresh the list
     * before the extra row appears or disappears.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Returns the item at a list index; the footer position items.size() is past the end of the
     * list and throws IndexOutOfBoundsException for standard List types.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if (footerView != null) {
            // One extra row for the footer, which is added only when a footer view has been set.
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the data is the footer, and only when one is set. For example,
        // with 5 items and a footer, position 5 is type 101 and positions 0 to 4 are type 1.
        if (footerView != null && position == items.size()) {
            return 101;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is not bound to any data.
        if (holder instanceof EmptyViewHolder) return;
        // Uses the layout position directly; since the footer sits at the end, data positions line
        // up with list indices.
        int dataPosition = getHolderPosition(holder);
        if (holder instanceof DjViewHolder) {
            DjViewHolder djVH = (DjViewHolder) holder;
            T t = items.get(dataPosition);
            String singerName = "";
            String singerAvatar = "";
            // Both entity types supply the same name and avatar path; any other item type leaves
            // the row with a blank name and an empty avatar path.
            if (t instanceof SingerHotDJ) {
                singerName = ((SingerHotDJ) t).getSinger_name();
                singerAvatar = ((SingerHotDJ) t).getSinger_path();
            } else if (t instanceof RecommendDj) {
                singerName = ((RecommendDj) t).getSinger_name();
                singerAvatar = ((RecommendDj) t).getSinger_path();
            }
            djVH.name.setText(singerName);
            RequestManager glideApp = Glide.with(context);
            glideApp.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
            glideApp.load(singerAvatar).into(djVH.avatar);
            // A listener is attached only if one was set before this bind, and the click reports
            // the dataPosition captured at bind time.
            if (itemClickListener != null) {
                djVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(dataPosition);
                    }
                });
            }
        } else if (holder instanceof DjDetailViewHolder) {
            DjDetailViewHolder djVH = (DjDetailViewHolder) holder;
            T t = items.get(dataPosition);
            String singerName = "";
            String singerAvatar = "";
            if (t instanceof SingerHotDJ) {
                singerName = ((SingerHotDJ) t).getSinger_name();
                singerAvatar = ((SingerHotDJ) t).getSinger_path();
                // The intro is shown only when it is non-empty and is hidden otherwise.
                if (!TextUtils.isEmpty(((SingerHotDJ) t).getIntro())) {
                    djVH.intro.setVisibility(View.VISIBLE);
                    djVH.intro.setText(((SingerHotDJ) t).getIntro());
                } else {
                    djVH.intro.setVisibility(View.GONE);
                }
                // The result of ViewUtils.isOne2 on attent_status drives both the selected state
                // and the 已关注 or 关注 label, so the two always change together.
                boolean attended = ViewUtils.isOne2(((SingerHotDJ) t).getAttent_status());
                djVH.attention.setSelected(attended);
                djVH.attention.setText(attended ? "已关注" : "关注");

            } else if (t instanceof RecommendDj) {
                singerName = ((RecommendDj) t).getSinger_name();
                singerAvatar = ((RecommendDj) t).getSinger_path();
            }
            djVH.name.setText(singerName);
            // The rank is 1-based from the adapter position: position 0 shows 1 and position 9
            // shows 10.
            djVH.rank.setText(String.valueOf(position + 1));
            // Detail rows load the avatar through ViewUtils.loadImage rather than the Glide corner
            // options used for simple rows.
            ViewUtils.loadImage(context, djVH.avatar, singerAvatar);
            if (itemClickListener != null) {
                djVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(dataPosition);
                    }
                });
            }
            // The clicked view is passed along with the list index; only detail rows have an
            // attention button to click.
            if (attentionListener != null) {
                djVH.attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionListener.onAttentionClick(v, dataPosition);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 101, but getItemViewType only ever returns
        // those two.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                if (useSimpleLayout) {
                    view = inflater.inflate(R.layout.item_dj_simple, parent, false);
                    holder = new DjViewHolder(view);
                } else {
                    view = inflater.inflate(R.layout.item_dj_detail, parent, false);
                    holder = new DjDetailViewHolder(view);
                }
                break;
            case 101:
                // The footer view is wrapped as it is; a footer view can belong to only one parent
                // at a time.
                holder = new EmptyViewHolder(footerView);
                break;
        }
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAttentionListener(OnAttentionClickListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * Receives the list index of the tapped row.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static interface OnAttentionClickListener {
        void onAttentionClick(View v, int position);
    }

    /**
     * Holder for item_dj_simple rows, holding only the avatar and name views.
     */
    static class DjViewHolder extends RecyclerView.ViewHolder {
        ////////////////////////dj_simple/////////////////////////

        ImageView avatar;
        TextView name;

        public DjViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_male);
            name = itemView.findViewById(R.id.tv_male);
        }
    }

    /**
     * Holder for item_dj_detail rows; it shares the iv_male and tv_male ids with the simple holder
     * and adds the rank, intro and attention views.
     */
    static class DjDetailViewHolder extends RecyclerView.ViewHolder {

        ////////////////////////dj_detail/////////////////////////
        TextView rank;//名次
        ImageView avatar;
        TextView name;
        TextView intro;//简介
        TextView attention;

        public DjDetailViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            avatar = itemView.findViewById(R.id.iv_male);
            name = itemView.findViewById(R.id.tv_male);
            intro = itemView.findViewById(R.id.tv_intro);
            attention = itemView.findViewById(R.id.tv_attention);
        }
    }

    /**
     * Uses the layout position rather than the adapter position; the two can differ while adapter
     * changes are waiting for the next layout pass.
     */
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }
}
