/*
 * Holds the title, artist, progress bar, duration, count and state views of a progress row, found
 * once so binding code updates them through public fields.
 */
package com.norronia.yueyue.electric.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;

/**进度条 ViewHolder*/
public class ProgressViewHolder extends RecyclerView.ViewHolder {
    /**歌手名*/
    public TextView artistText;
    /**标题*/
    public TextView titleText;
    /**进度条*/
    public ProgressBar progressBar;
    /**进度*/
    public TextView durationText;
    /**个数*/
    public TextView countText;
    /**状态*/
    public TextView stateText;

    public ProgressViewHolder(View itemView) {
        super(itemView);

        // All six lookups use the passed item view; a field stays null when its id is absent from
        // that layout.
        titleText =  itemView.findViewById(R.id.text_title);
        artistText =  itemView.findViewById(R.id.text_artist);
        progressBar =  itemView.findViewById(R.id.progress_bar);
        durationText =  itemView.findViewById(R.id.text_duration);
        countText =  itemView.findViewById(R.id.text_count);
        stateText =  itemView.findViewById(R.id.text_state);
    }
}
