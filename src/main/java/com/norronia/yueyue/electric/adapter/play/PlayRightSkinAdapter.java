/*
 * Shows the skin images from SkinManager as tiles and marks with a check the tile whose index is
 * saved under "skin_position" in SpUtils. The skin list is fetched in the constructor and its size
 * sets the item count. Each tile's image is the resource id at its position. A tile tap reports
 * its bound position to the OnSkinClickListener, if one was set before binding.
 */
package com.norronia.yueyue.electric.adapter.play;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.SpUtils;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import java.util.List;

public class PlayRightSkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Integer> skins;
    OnSkinClickListener listener;

    public PlayRightSkinAdapter(Context context) {
        this.context = context;
        skins = SkinManager.getInstance().getSkinIds();
    }

    public void setOnSkinClickListener(OnSkinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The saved index defaults to 1 when nothing is stored. Both branches mark only the tile
        // whose position equals it: s = 0 checks position 0, and s = 2 checks position 2 only.
        int s = SpUtils.getInt("skin_position", 1);
        if (s == 0) {
            if (position == 0) {
                viewHolder.iv_check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_check.setVisibility(View.GONE);
            }
        } else {
            if (s == position) {
                viewHolder.iv_check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_check.setVisibility(View.GONE);
            }
        }

        if (position == 0) {
            viewHolder.iv_skin.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            viewHolder.iv_skin.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        viewHolder.iv_skin.setImageResource(skins.get(position));
        // The check image is set through SkinManager under "checked_true" on every bind, whether
        // or not the check is visible.
        SkinManager.getInstance().applyImageSrc(viewHolder.iv_check, "checked_true");

        // A listener set after a tile is bound reaches that tile only once it is bound again.
        if (listener != null) {
            viewHolder.iv_skin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSkinClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the item root's layout width and height are not turned into layout
        // params.
        View view = LayoutInflater.from(context).inflate(2131427486, null, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_skin)
        ImageView iv_skin;
        @Bind(R.id.iv_check)
        ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSkinClickListener {
        void onSkinClick(int position);
    }
}
