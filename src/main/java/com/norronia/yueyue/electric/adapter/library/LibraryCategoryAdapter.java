/*
 * Feeds an expandable sectioned list in which each LibraryCategoryAll is a group: its name fills a
 * header with a more link, and its dance list supplies the child rows. Headers are ItemMoreView
 * instances built in code with margins; the first group gets type 11 and its own top margin.
 * Children are inflated from one layout and bound through RecommendAdapter.bindMusicItem. A single
 * OnSectionClickListener receives header more clicks, child row clicks and child more-icon clicks,
 * each with group and child indexes.
 */
package com.norronia.yueyue.electric.adapter.library;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.application.BaseApplication;
import com.norronia.yueyue.electric.adapter.holder.DetailViewHolder;
import com.norronia.yueyue.electric.adapter.holder.ItemMoreViewHolder;
import com.norronia.yueyue.electric.adapter.recommend.RecommendAdapter;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.normal_entity.library.LibraryCategoryAll;
import com.norronia.yueyue.electric.widget.ItemMoreView;
import com.norronia.yueyue.electric.widget.expandable.BaseExpandableAdapter;

import java.util.List;

public class LibraryCategoryAdapter extends BaseExpandableAdapter<ItemMoreViewHolder, DetailViewHolder> {

    /**
     * Held by reference, and counts are read from it on every call, so the list and each group's
     * dance list must not be null.
     */
    private final List<LibraryCategoryAll> categories;
    private OnSectionClickListener listener;

    public LibraryCategoryAdapter(List<LibraryCategoryAll> categories) {
        Context context = BaseApplication.instance;
        ContextCompat.getColor(context, 2131099845);
        ContextCompat.getColor(context, 2131099841);
        ContextCompat.getColor(context, 2131099702);
        ContextCompat.getColor(context, 2131099702);
        this.categories = categories;
    }

    @Override
    public int getGroupType(int sectionPosition) {
        // Only the first group differs; for example, groups 0, 1 and 2 give types 11, 12 and 12.
        // onCreateGroupViewHolder receives this type and uses it to pick the top margin.
        if (sectionPosition == 0) {
            return 11;
        }
        return 12;
    }

    @Override
    protected ItemMoreViewHolder onCreateGroupViewHolder(ViewGroup parent, int sectionViewType) {
        ItemMoreView headerView = new ItemMoreView(parent.getContext());
        Resources resources = parent.getContext().getResources();
        // The minimum height is dp_40 in pixels, truncated from the float dimension.
        headerView.setMinimumHeight((int) resources.getDimension(R.dimen.dp_40));
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // A view that has not been added to a parent has no layout params, so a RelativeLayout
        // param with match-parent width and wrap-content height is built here.
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int hSpacing = (int) resources.getDimension(2131165352);
        int topSpacing = (int) resources.getDimension(2131165421);
        // Type 11, the first group, uses a different top margin from the other headers.
        if (sectionViewType == 11) {
            topSpacing = (int) resources.getDimension(2131165307);
        }
        int bottomSpacing = (int) resources.getDimension(R.dimen.dp_4);
        // This cast assumes any params already present are RelativeLayout.LayoutParams; any other
        // type throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
        params.rightMargin = hSpacing;
        params.leftMargin = hSpacing;
        params.topMargin = topSpacing;
        params.bottomMargin = bottomSpacing;
        headerView.setLayoutParams(params);
        return new ItemMoreViewHolder(headerView);
    }

    @Override
    protected void onBindGroupViewHolder(ItemMoreViewHolder holder, final int position) {
        // The header position is used as an index into categories, so it must be below
        // getGroupCount().
        final LibraryCategoryAll category = categories.get(position);
        if (holder instanceof ItemMoreViewHolder) {
            holder.moreView.setTextTitle(category.getName());
        }
        // The more link gets a click listener only if one was set before this bind; the captured
        // position is the group index.
        if (listener != null) {
            holder.moreView.getTvMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMoreClick(v, position);
                }
            });
        }
    }

    private static final int VIEW_TYPE_MEDIA = 1;

    @Override
    public int getChildType(int sectionPosition, int childPos) {
        // Every child has the same type, so onCreateChildViewHolder only ever sees VIEW_TYPE_MEDIA.
        return VIEW_TYPE_MEDIA;
    }

    @Override
    protected DetailViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_MEDIA:
                view = LayoutInflater.from(parent.getContext()).inflate(2131427490,
                        parent, false);
                DetailViewHolder viewHolder = new DetailViewHolder(view);
                return viewHolder;
            default:
                // Not reached while getChildType returns only VIEW_TYPE_MEDIA; a new child type
                // needs its own case here.
                throw new IllegalArgumentException("unSupport viewType:" + viewType);
        }
    }

    @Override
    protected void onBindChildViewHolder(DetailViewHolder holder, final int sectionPos, final int childPos) {
        // Indexes the group's dance list by child position, so both indexes must stay below
        // getGroupCount and getChildCount.
        BaseMusic baseMusic = categories.get(sectionPos).getDance_list().get(childPos);
        // Row binding is shared with RecommendAdapter, so a BaseMusic is rendered by the same
        // method in both lists.
        RecommendAdapter.bindMusicItem(holder.itemView.getContext(),
                holder, baseMusic);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildClick(v, sectionPos, childPos);
                }
            });
        }
        if (listener != null) {
            // fourthIcon is made visible only when a listener exists; otherwise its visibility
            // stays as the layout or an earlier bind left it.
            holder.fourthIcon.setVisibility(View.VISIBLE);
            holder.fourthIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildMoreClick(v, sectionPos, childPos);
                }
            });
        }
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildCount(int sectionPosition) {
        // A group whose dance list is empty shows only its header.
        return categories.get(sectionPosition).getDance_list().size();
    }

    public void setListener(OnSectionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every position passed here is a group index or a child index within a group, never a flat
     * adapter position.
     */
    public interface OnSectionClickListener {
        void onMoreClick(View v, int position);

        void onChildMoreClick(View v, int sectionPos, int childPos);

        void onChildClick(View v, int sectionPos, int childPos);
    }
}
