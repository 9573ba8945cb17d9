/*
 * Shows a selectable list of tracks for download, where each row toggles a selected flag kept on
 * the BaseMusic item itself. Because the state lives on the item, recycled rows redraw correctly
 * from the bean on each bind. Each toggle also posts EventUpdateDownloadSelected so subscribers
 * can react to the new selection.
 */
package com.norronia.yueyue.electric.adapter.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.download.EventUpdateDownloadSelected;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * T is only a type label: items are cast to BaseMusic on bind, so the list must hold BaseMusic
 * instances.
 */
public class DownloadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<T> items;
	public DownloadAdapter(Context context, List<T> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final BaseMusic bean = (BaseMusic) items.get(position);
		viewHolder.tv_music_name.setText(bean.getName());
		viewHolder.tv_singer_name.setText(bean.getSinger_name());
		// The checked icon comes from SkinManager's current skin and the unchecked one from a
		// fixed drawable; the click handler below uses the same split.
		if(bean.isSelected())
			SkinManager.getInstance().applyImageSrc(viewHolder.iv_check, "checked_true");
		else
			viewHolder.iv_check.setImageResource(R.drawable.checked_false);
		viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bean.isSelected()){
					bean.setSelected(false);
					viewHolder.iv_check.setImageResource(R.drawable.checked_false);
				} else {
					bean.setSelected(true);
					SkinManager.getInstance().applyImageSrc(viewHolder.iv_check, "checked_true");
				}
				// Posted after every toggle, whether it selected or cleared the row.
				EventBus.getDefault().post(new EventUpdateDownloadSelected());
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.blankview_download_music_item, parent, false);
		DownloadAdapter.ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	/**
	 * ButterKnife.bind fills these fields through the binder that assigns them by name, so
	 * renaming a field needs the binder to match.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ll_root)
		LinearLayout ll_root;
		@Bind(R.id.iv_check)
		ImageView iv_check;
		@Bind(R.id.tv_music_name)
		TextView tv_music_name;
		@Bind(R.id.tv_singer_name)
		TextView tv_singer_name;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
