/*
 * Lists songs as numbered rows and colours the one MusicPlayService reports as current. Items are
 * typed T, but each is cast to BaseMusic on bind, so the list must hold BaseMusic objects. Both
 * colours are read once in the constructor. Each bind also rewrites the item's play flag from the
 * service, so an item's flag reflects playback as of its last bind. Row taps and more-button taps
 * are passed on by position through two optional listeners.
 */
package com.norronia.yueyue.electric.adapter.play;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.ResUtils;

import java.util.List;

public class BaseMusicAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    int playingColor;
    int normalColor;
    private List<T> items;
    private OnItemClickListener clickListener;
    private OnActionClickListener actionListener;

    public BaseMusicAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;

        this.playingColor = ResUtils.getColor(2131099702);
        this.normalColor = ResUtils.getColor(2131099845);
        ResUtils.getColor(2131099777);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MusicHolder musicHolder = (MusicHolder) holder;
        final BaseMusic songSze = (BaseMusic) items.get(position);

        musicHolder.nameText.setText(songSze.getName());
        // Numbering is one-based: position 0 shows "1".
        musicHolder.indexText.setText(String.valueOf(position + 1));

        String id = songSze.getId();
        // The item's play flag is overwritten on every bind to match the service, so the highlight
        // and the flag always agree for a bound row.
        if (MusicPlayService.instance.isCurrentMusic(id)) {
            songSze.setPlay(true);
            musicHolder.nameText.setTextColor(playingColor);
        } else {
            songSze.setPlay(false);
            musicHolder.nameText.setTextColor(normalColor);
        }

        // Handlers are attached only if a listener was set before this bind. The position they
        // report is the one captured at bind time.
        if (clickListener != null) {
            musicHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    clickListener.onItemClick(position);
                }
            });
        }

        if (actionListener != null) {
            musicHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    actionListener.onActionClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        View view = LayoutInflater.from(context).inflate(2131427485, parent, false);
        return new MusicHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static interface OnActionClickListener {
        void onActionClick(int position);
    }

    static class MusicHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        TextView indexText;
        TextView nameText;
        ImageView moreButton;

        public MusicHolder(View itemView) {
            super(itemView);

            // Each lookup returns null if the id is absent from the row layout, and that null
            // would only surface when the row is bound.
            rootLayout = itemView.findViewById(R.id.ll_root);
            nameText = itemView.findViewById(R.id.tv_name);
            indexText = itemView.findViewById(R.id.base_music_list_item_index);
            moreButton = itemView.findViewById(R.id.base_music_list_item_more_btn);
        }
    }
}
