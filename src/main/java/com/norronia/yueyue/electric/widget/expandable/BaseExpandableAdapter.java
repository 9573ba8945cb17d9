package com.norronia.yueyue.electric.widget.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Two-level list flattened into one RecyclerView: each group row is followed by its children.
 * Child rows report the subclass's own child type from getItemViewType; group rows report
 * GROUP_TYPE_BASE plus the group type, so the two never share a holder pool.
 */
public abstract class BaseExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP_TYPE_BASE = 0x10000;

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int groupPosition);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent, int groupType);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent, int childType);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public abstract int getChildType(int groupPosition, int childPosition);

    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * Refreshes one child row, e.g. the row of the music that starts playing.
     */
    public void notifyChildChanged(int groupPosition, int childPosition) {
        notifyItemChanged(getGroupAdapterPosition(groupPosition) + 1 + childPosition);
    }

    private int getGroupAdapterPosition(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += 1 + getChildCount(i);
        }
        return position;
    }

    /**
     * @return {group, child} for an adapter position; child is -1 on a group row
     */
    private int[] locate(int position) {
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int childCount = getChildCount(group);
            if (position < childCount) {
                return new int[]{group, position};
            }
            position -= childCount;
        }
        throw new IndexOutOfBoundsException("no item at position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += 1 + getChildCount(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            return GROUP_TYPE_BASE + getGroupType(place[0]);
        }
        return getChildType(place[0], place[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= GROUP_TYPE_BASE) {
            return onCreateGroupViewHolder(parent, viewType - GROUP_TYPE_BASE);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            onBindGroupViewHolder((GVH) holder, place[0]);
        } else {
            onBindChildViewHolder((CVH) holder, place[0], place[1]);
        }
    }
}
