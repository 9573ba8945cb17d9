/*
 * Lists music downloads in a RecyclerView, each row showing the name, size progress, a percent and
 * a start/pause control. Optional header and footer views shift the positions of the rows.
 * getItemCount and getItemViewType add one slot per extra view, onCreateViewHolder maps types 100,
 * 101 and 1 to holder kinds, and onBindViewHolder fills only progress rows. Row controls call the
 * DownloadManager2 singleton by download id, and the count text reports the row's data index to an
 * ItemClickListener.
 */
package com.norronia.yueyue.electric.adapter.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.adapter.holder.BlankViewHolder;
import com.norronia.yueyue.electric.adapter.holder.EmptyViewHolder;
import com.norronia.yueyue.electric.adapter.holder.ProgressViewHolder;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.DownloadTemp;
import com.norronia.yueyue.electric.entity.normal_entity.music_box.MusicDownload;
import com.norronia.yueyue.electric.helper.file.FileSizeUtils;
import com.norronia.yueyue.electric.utils.download.DownloadManager2;

import java.util.List;

public class MusicDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MusicDownload> items;
    private View footerView;
    private View headerView;
    ItemClickListener itemClickListener;

    public MusicDownloadAdapter(Context context, List<MusicDownload> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot per extra view that is present: 5 downloads with only a footer gives 6,
        // and with both header and footer gives 7.
        if(headerView == null && footerView == null){
            return items.size();
        }else if(headerView != null && footerView != null){
            return items.size()+2;
        }else if(headerView != null || footerView != null){
            return items.size()+1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The header sits at 0 and the footer right after the data: at items.size() without a
        // header, or items.size()+1 with one, e.g. 6 for 5 items plus a header. Every other
        // position is a download row of type 1.
        if(headerView != null && i == 0){
            return 100;
        }else if(footerView != null){
            if(headerView == null && i == items.size()) {
                return 101;
            }else if(i == items.size()+1){
                return 101;
            }
        }
        return 1;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header and footer holders are left as they are; only download rows take data.
        if(holder instanceof ProgressViewHolder){
            final ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
            // Worked out from the layout position at bind time and captured by the count click
            // listener below.
            final int dataPosition = getDataPosition(holder);
            final MusicDownload music = items.get(dataPosition);
            final String id = music.getId();
            progressHolder.titleText.setText(music.getName());
            long totalLength = music.getTotal();
            long progress = music.getProgress();
            double totalMB = FileSizeUtils.formatSize(totalLength, 3);
            double mb = FileSizeUtils.formatSize(progress, 3);
            int percent = 0;
            // A zero total leaves 0% instead of dividing by zero. The multiplication is done in
            // long arithmetic, so 3,500,000 of 10,000,000 bytes gives 35.
            if(totalLength != 0){
                percent = (int) (progress * 100 / totalLength);
            }
            progressHolder.artistText.setText(context.getString(R.string.progress_string, mb, totalMB));
            long currentTimeMillis = System.currentTimeMillis();
            String percentText = percent + "%";
            progressHolder.durationText.setText(percentText);
            // Stamps the download entity with the time this row was last drawn.
            music.setUpdateTime(currentTimeMillis);
            progressHolder.progressBar.setProgress(percent);
            // The label reflects the state of DownloadManager2 at bind time: pause while running,
            // start otherwise.
            if(DownloadManager2.getInstance().isDownloading(id)){
                progressHolder.stateText.setText("暂停");
            }else{
                progressHolder.stateText.setText("开始");
            }
            progressHolder.stateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A running download is cancelled by id; otherwise a new DownloadTemp wraps
                    // the same entity and is queued again.
                    if(DownloadManager2.getInstance().isDownloading(id)){
                        DownloadManager2.getInstance().cancelCall(id);
                        progressHolder.stateText.setText("开始");
                    } else {
                        DownloadTemp temp = new DownloadTemp(music);
                        DownloadManager2.getInstance().enqueueSilently(temp, true);
                    }
                }
            });
            progressHolder.countText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(dataPosition);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case 100:
                return new BlankViewHolder(headerView);
            case 101:
                return new EmptyViewHolder(footerView);
            case 1:
                View v = LayoutInflater.from(context).inflate(R.layout.item_download_music_list, viewGroup, false);
                ProgressViewHolder holder = new ProgressViewHolder(v);
                return holder;
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Turns an adapter position back into an index into items by removing the header offset;
     * without it a header would shift every row by one.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if(headerView != null){
            position = position - 1;
        }
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
