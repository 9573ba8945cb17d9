/*
 * Shows a list of SingerMusic entries as numbered rows. It colours the name of the song
 * MusicPlayService reports as current and clears the play flag on every other bound song. Every
 * row uses view type 1, which is the type onCreateViewHolder builds a holder for. The song is
 * picked by the holder's layout position, and that same index is passed to the OnItemClickListener
 * together with the holder.
 */
package com.norronia.yueyue.electric.adapter.play;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.singer.SingerMusic;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.util.ResUtils;

import java.util.List;

public class PlayLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SingerMusic> songs;
    private OnItemClickListener listener;
    int textColor;

    public PlayLeftAdapter(Activity activity, List<SingerMusic> datas) {
        songs = datas;
        // The normal text colour is resolved once here, while the highlight colour is read again
        // on each bind.
        textColor = activity.getResources().getColor(2131099744);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The song comes from the holder's layout position, while the row number below uses the
        // position argument.
        final int b = getPosition(holder);
        final BaseMusic song = songs.get(b);

        if (holder instanceof HolderPlayLeft) {
            final HolderPlayLeft viewHolder = (HolderPlayLeft) holder;

            // Numbering is one-based: position 0 shows "1".
            viewHolder.tv_num.setText((position + 1) + "");
            viewHolder.tv_name.setText(song.getName());

            String id = song.getId();
            if (MusicPlayService.instance.isCurrentMusic(id)) {
                int c = ResUtils.getColor(2131099702);
                song.setPlay(true);
                viewHolder.tv_name.setTextColor(c);
            } else {
                song.setPlay(false);
                viewHolder.tv_name.setTextColor(textColor);
            }

            // The click handler is attached only when a listener was set before this bind. It
            // reports the index captured above.
            if (listener != null) {
                viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(viewHolder, b);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // only the single item type returned by getItemViewType is supported
        if (viewType != 1) {
            return null;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427484, parent, false);
        return new HolderPlayLeft(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, so onCreateViewHolder never takes its null branch for rows of this adapter.
        return 1;
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class HolderPlayLeft extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_root)
        View ll_root;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_name)
        TextView tv_name;

        public HolderPlayLeft(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
