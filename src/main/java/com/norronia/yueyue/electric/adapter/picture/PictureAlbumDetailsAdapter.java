/*
 * Shows picture albums as an expandable list. Each PicAlbumDetails is a group headed by its
 * ymd_time text, and the entries of its getList() are child tiles loaded with Glide. Group and
 * child counts are read from the caller's albums list on every call, so changes to that list drive
 * the layout. The edit-mode flag decides what a child tap does: it either toggles that picture's
 * selection and posts an EventUpdateSelected, or passes the positions to the OnChildClickListener.
 */
package com.norronia.yueyue.electric.adapter.picture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.event_bus.picture.edit.EventUpdateSelected;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbumDetails;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.widget.expandable.BaseExpandableAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PictureAlbumDetailsAdapter extends BaseExpandableAdapter<PictureAlbumDetailsAdapter.GroupHolder, PictureAlbumDetailsAdapter.ChildHolder> {

    Context context;
    List<PicAlbumDetails> albums;
    LayoutInflater inflater;
    boolean editMode;
    OnChildClickListener childClickListener;

    public PictureAlbumDetailsAdapter(Context context, List<PicAlbumDetails> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    protected GroupHolder onCreateGroupViewHolder(ViewGroup parent, int groupType) {
        // The inflater is created here and reused by onCreateChildViewHolder, which uses it
        // without a null check and so depends on this method having run first.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return new GroupHolder(inflater.inflate(2131427483, null));
    }

    /**
     * Only stores the flag, so bound children keep their current check state until they are bound
     * again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected int getGroupCount() {
        return albums.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // A group's child count is the size of its album's list, so a null list throws here.
        return albums.get(groupPosition).getList().size();
    }

    @Override
    protected void onBindGroupViewHolder(GroupHolder holder, int groupPosition) {
        PicAlbumDetails details = albums.get(groupPosition);
        holder.tv_group_name.setText(details.getYmd_time());
        holder.tv_group_name.setOnClickListener(v -> {
        });
    }

    @Override
    protected ChildHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
        return new ChildHolder(inflater.inflate(2131427482, null));
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Every child reports type 3, whatever its group or position.
        return 3;
    }

    @Override
    protected void onBindChildViewHolder(ChildHolder holder, final int groupPosition, final int childPosition) {
        PicAlbumDetails.PicAlbumDetailsArr arr = albums.get(groupPosition).getList().get(childPosition);

        // Rounded-corner default options are applied to the request manager before the picture
        // path is loaded into the tile.
        RequestManager manager = Glide.with(context);
        manager.applyDefaultRequestOptions(ImageOptions.getCornerOptions());
        manager.load(arr.getPath()).into(holder.iv_pic);

        // In edit mode the check image reflects the picture's own selected flag. Outside it, the
        // check is removed from layout with GONE.
        if (editMode) {
            if (arr.isSelected()) {
                holder.iv_check.setImageResource(2131231064);
            } else {
                holder.iv_check.setImageResource(2131231065);
            }
            holder.iv_check.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // In edit mode a tap toggles the picture's selection and lets the screen recount it.
            if (editMode) {
                arr.setSelected(!arr.isSelected());
                // Rebinding this child redraws its check image from the toggled flag.
                notifyChildChanged(groupPosition, childPosition);
                EventBus.getDefault().post(new EventUpdateSelected(0));
            } else if (childClickListener != null) {
                childClickListener.onChildClick(groupPosition, childPosition);
            }
        });
    }

    public interface OnChildClickListener {
        void onChildClick(int groupP, int childP);
    }

    public void setChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    static class GroupHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_group_name)
        TextView tv_group_name;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_root)
        RelativeLayout rl_root;
        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.iv_check)
        ImageView iv_check;

        public ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
