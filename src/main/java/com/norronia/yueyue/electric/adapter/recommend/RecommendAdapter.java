/*
 * Feeds a RecyclerView with an optional header view, a list of items and an optional footer view,
 * and picks one of four row kinds for each position. When a header is set, getItemCount and
 * getItemViewType shift every position by one, and getPositionInData undoes that shift at bind
 * time, so clicks report indexes into the data list. Item rows are either RecommendDj tiles with a
 * round image or BaseMusic rows drawn by the static bindMusicItem, which colors the track the play
 * service reports as current. An edit-mode flag is read both at bind time and at click time. It
 * turns music rows into selection toggles and silences most header and item callbacks.
 */
package com.norronia.yueyue.electric.adapter.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norronia.yueyue.electric.adapter.holder.DetailViewHolder;
import com.norronia.yueyue.electric.adapter.holder.EmptyViewHolder;
import com.norronia.yueyue.electric.adapter.holder.ImageViewHolder;
import com.norronia.yueyue.electric.adapter.holder.ListItemViewHolder;
import com.norronia.yueyue.electric.activity.MainActivity;
import com.norronia.yueyue.electric.entity.base_music.BaseMusic;
import com.norronia.yueyue.electric.entity.event_bus.recommend.EventUpdateEdit;
import com.norronia.yueyue.electric.entity.normal_entity.recommend.RecommendDj;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.playback.VipHelper;
import com.norronia.yueyue.electric.service.MusicPlayService;
import com.norronia.yueyue.electric.storage.StoragePaths;
import com.norronia.yueyue.electric.util.LogUtil;
import com.norronia.yueyue.electric.util.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * T is left open, but only RecommendDj and BaseMusic items are handled. Any other item type is
 * routed to the music row and fails its cast when bound.
 */
public class RecommendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes made through getData() or by the caller show up
     * here directly, and whoever changes the list must notify the adapter.
     */
    private List<T> items;
    private Context context;

    /**
     * Either view may be null. Each one present adds a row to the count, and a header also shifts
     * every data row down by one.
     */
    private View headerView;
    private View footerView;

    // 列表项点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    // 列表项快捷菜单点击事件接口
    public interface OnItemMoreClickListener {
        void onItemMoreClick(int pos);
    }

    // 头部更多点击事件接口
    public interface OnMoreClickListener {
        void onMoreClick();
    }

    // 头部头像点击事件接口
    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    // 头部重试事件接口
    public interface OnRetryClickListener {
        void onRetryClick();
    }

    // 头部按钮点击事件接口
    public interface OnActionClickListener {
        void onActionClick();
    }

    private OnItemClickListener itemClickListener;

    private OnItemMoreClickListener itemMoreClickListener;

    private OnMoreClickListener moreClickListener;

    private OnHeaderClickListener headerClickListener;

    private OnRetryClickListener retryClickListener;

    OnActionClickListener actionClickListener;

    /**
     * When true, a tap on a music row toggles its selection instead of reporting a click, and the
     * header's more and avatar taps are ignored. The retry and action taps still fire.
     */
    boolean editMode;

    /**
     * Defaults to true. When false, the header's nameText and menuImage keep whatever visibility
     * the header layout gave them.
     */
    boolean showActionButton = true;

    public RecommendAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Adds one row for each non-null header or footer. With 5 items and both set the count is 7;
     * with only one of them it is 6.
     */
    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            return items.size();
        } else if (headerView != null && footerView != null) {
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Returns 100 for the header, 101 for the footer, 2 for a RecommendDj and 1 for anything else,
     * and onCreateViewHolder switches on these same values. With a header, a footer and 5 items,
     * position 0 is the header, 6 is the footer, and positions 1 to 5 read items 0 to 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 100;
        } else if (footerView != null) {
            // Without a header the footer sits right after the last item, at items.size(). With a
            // header it moves one further, to items.size() + 1.
            if (headerView == null && position == items.size()) {
                return 101;
            } else if (position == (items.size() + 1)) {
                return 101;
            }
        }
        T item;
        if (headerView != null) {
            item = items.get(position - 1);
        } else {
            item = items.get(position);
        }
        if (item instanceof RecommendDj) {
            return 2;
        }
        return 1;
    }

    /**
     * The header is recognised by its holder class rather than by view type, and its listeners are
     * attached again on every bind. Footer holders match neither data branch and bind nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (moreClickListener != null) {
                imageViewHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // editMode is read when the tap happens, so switching edit mode affects
                        // these taps without a rebind.
                        if (editMode) {
                            return;
                        }
                        moreClickListener.onMoreClick();
                    }
                });
            }
            if (headerClickListener != null) {
                imageViewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            return;
                        }
                        headerClickListener.onHeaderClick();
                    }
                });
            }
            if (retryClickListener != null) {
                imageViewHolder.menuImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryClickListener.onRetryClick();
                    }
                });
            }
            if (actionClickListener != null) {
                imageViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionClickListener.onActionClick();
                    }
                });
            }
            // In edit mode the header shows nameText and hides menuImage, and the reverse
            // otherwise. This only changes when the header row is bound again.
            if (showActionButton) {
                if (this.isEditMode()) {
                    imageViewHolder.nameText.setVisibility(View.VISIBLE);
                    imageViewHolder.menuImage.setVisibility(View.GONE);
                } else {
                    imageViewHolder.nameText.setVisibility(View.GONE);
                    imageViewHolder.menuImage.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // Computed once here and captured by the click listeners below, so a tap reports the data
        // index the row had when it was last bound.
        final int pos = getPositionInData(holder);
        if (holder instanceof ListItemViewHolder) {
            ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
            // The cast holds because view type 2, and so this holder, is only produced for
            // RecommendDj items.
            final RecommendDj recommendDj = (RecommendDj) items.get(pos);
            listItemViewHolder.labelText.setText(recommendDj.getSinger_name());
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(ImageOptions.getCircleOptions());
            RequestBuilder<Drawable> requestBuilder = requestManager.load(recommendDj.getSinger_path());
            // Both callbacks return false, so Glide still delivers the result to the target as
            // usual. Failures are only logged, with the image path as the tag.
            requestBuilder.listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LogUtil.warnWithTag(recommendDj.getSinger_path(), e);
                    return false;
                }

                @Override
                public boolean onResourceReady(
                        Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            requestBuilder.into(listItemViewHolder.iconView);

            if (itemClickListener != null) {
                listItemViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(pos);
                    }
                });
            }

        } else if (holder instanceof DetailViewHolder) {
            DetailViewHolder viewHolder = (DetailViewHolder) holder;
            // Precondition: every item that is not a RecommendDj must be a BaseMusic, or this cast
            // throws.
            final BaseMusic baseMusic = (BaseMusic) items.get(pos);

            bindMusicItem(context, viewHolder, baseMusic);

            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap flips the item's selected flag and swaps firstIcon
                        // between the selected and unselected images directly, without rebinding.
                        // It then passes a new EventUpdateEdit to the default EventBus and returns
                        // before the item listener is reached.
                        if (editMode) {
                            if (baseMusic.isSelected()) {
                                baseMusic.setSelected(false);
                                viewHolder.firstIcon.setImageResource(2131231065);
                            } else {
                                baseMusic.setSelected(true);
                                viewHolder.firstIcon.setImageResource(2131231064);
                            }
                            EventBus.getDefault().post(new EventUpdateEdit());
                            return;
                        }
                        itemClickListener.onItemClick(pos);
                    }
                });
            }
            // fourthIcon is made visible only here, when a more-listener exists. Without one, it
            // keeps whatever visibility the layout or an earlier bind left.
            if (itemMoreClickListener != null) {
                viewHolder.fourthIcon.setVisibility(View.VISIBLE);
                viewHolder.fourthIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            return;
                        }
                        itemMoreClickListener.onItemMoreClick(pos);
                    }
                });
            }
            // Outside edit mode the bind clears the model's selected flag. Any selection made in
            // edit mode is therefore dropped once the row is rebound after edit mode ends.
            if (editMode) {
                viewHolder.firstIcon.setVisibility(View.VISIBLE);
                if (baseMusic.isSelected()) {
                    viewHolder.firstIcon.setImageResource(2131231064);
                } else {
                    viewHolder.firstIcon.setImageResource(2131231065);
                }
            } else {
                baseMusic.setSelected(false);
                viewHolder.firstIcon.setImageResource(2131231065);
                viewHolder.firstIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header and footer holders wrap the single views passed to setHeaderView and setFooterView.
     * An unrecognised view type falls through to return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 100:
                return new ImageViewHolder(headerView);
            case 101:
                return new EmptyViewHolder(footerView);
            case 2:
                view = LayoutInflater.from(context).inflate(2131427489, parent, false);

                ListItemViewHolder listItemViewHolder = new ListItemViewHolder(view);
                // The tile is square. Its side is MainActivity.screenWidth minus five times the
                // parent's left padding, divided by 4: with 1080 and padding 20 that is (1080 -
                // 100) / 4 = 245 px for both icon and container. The container's bottom margin
                // equals the padding.
                int left = parent.getPaddingLeft();
                int screenWidth = MainActivity.screenWidth - left * 5;
                int oneThirdScreenWidth = screenWidth / 4;

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listItemViewHolder.iconView.getLayoutParams();
                params.width = oneThirdScreenWidth;
                params.height = oneThirdScreenWidth;
                listItemViewHolder.iconView.setLayoutParams(params);
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) listItemViewHolder.container.getLayoutParams();
                marginLayoutParams.width = oneThirdScreenWidth;
                marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                marginLayoutParams.bottomMargin = left;
                listItemViewHolder.container.setLayoutParams(marginLayoutParams);
                return listItemViewHolder;
            case 1:
                view = LayoutInflater.from(context).inflate(2131427490, parent, false);

                DetailViewHolder viewHolder1 = new DetailViewHolder(view);

                return viewHolder1;
        }
        return null;
    }

    /**
     * Only stores the flag. The caller must notify the adapter so bound rows redraw their icons
     * and header buttons.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    // 设置列表项点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowActionButton(boolean showActionButton) {
        this.showActionButton = showActionButton;
    }

    // 设置列表项快捷菜单点击事件
    public void setOnItemMoreClickListener(OnItemMoreClickListener listener) {
        this.itemMoreClickListener = listener;
    }

    // 设置头部
    public void setHeaderView(View headerView) {
        // Changes the row count and shifts all data positions by one, so the adapter needs a full
        // refresh after this call.
        this.headerView = headerView;
    }

    // 设置头部点击事件
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    // 设置头部头像点击事件
    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    // 设置头部重试事件
    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    // 设置头部按钮点击事件
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    // 设置尾布局
    public void setFooterView(View footerView) {
        // Adds or removes the last row, so the adapter must be refreshed after this call.
        this.footerView = footerView;
    }

    // 打开时用 recommend_header（播放全部/下载/多选）作头部，已用 setHeaderView 设过的头部不变；关闭时去掉头部
    public void setHeaderEnabled(boolean enabled) {
        if (!enabled) {
            headerView = null;
        } else if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(com.norronia.yueyue.electric.R.layout.recommend_header, null);
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // 关闭时去掉尾部；尾部只有 setFooterView 设的那一个
    public void setFooterEnabled(boolean enabled) {
        if (!enabled) footerView = null;
    }

    // 列表项不显示序号，没有要关的
    public void setShowNumber(boolean showNumber) {
    }

    // 加载更多由外面的 BGARefreshLayout 负责，适配器自己没有
    public void setLoadMoreEnabled(boolean enabled) {
    }

    // 空列表时由尾部视图显示“没有数据”，不另加空视图
    public void setEmptyView(View emptyView) {
    }

    /**
     * Static, so it can fill any DetailViewHolder from a BaseMusic without an adapter instance. As
     * a side effect it writes the model's play flag, based on whether the play service reports
     * this id as the current track.
     */
    public static void bindMusicItem(Context context, DetailViewHolder holder, BaseMusic music) {
        final String videoId = music.getId();

        VipHelper.setVipVisibility(holder.thirdText, music);

        int titleColor = ContextCompat.getColor(context, 2131099845);
        int singerColor = ContextCompat.getColor(context, 2131099841);

        int titlePlayingColor = ContextCompat.getColor(context, 2131099702);
        // Both playing colors come from the same color resource, so title and singer share one
        // highlight.
        int singerPlayingColor = ContextCompat.getColor(context, 2131099702);

        if (MusicPlayService.instance.isCurrentMusic(videoId)) {
            music.setPlay(true);
            holder.firstText.setTextColor(titlePlayingColor);
            holder.fourthText.setTextColor(singerPlayingColor);
        } else {
            music.setPlay(false);
            holder.firstText.setTextColor(titleColor);
            holder.fourthText.setTextColor(singerColor);
        }

        holder.firstText.setText(music.getName());
        holder.fourthText.setText(music.getSinger_name());
        // Null or empty hits hide secondText. Otherwise secondText is shown and filled through a
        // format string with the hits value. Visibility is restored here because a recycled holder
        // may still be GONE from an earlier row.
        if (TextUtils.isEmpty(music.getHits())) {
            holder.secondText.setVisibility(View.GONE);
        } else {
            if (holder.secondText.getVisibility() == View.GONE) {
                holder.secondText.setVisibility(View.VISIBLE);
            }
            holder.secondText.setText(context.getString(2131624000, music.getHits()));
        }


        RequestManager requestManager = Glide.with(context);

        requestManager.applyDefaultRequestOptions(ImageOptions.getCornerOptions());

        requestManager.load(music.getPath())
                .into(holder.secondIcon);

        // thirdIcon is shown only when both conditions hold: the track is downloaded to storage
        // and its id is collected by the current user.
        if (StoragePaths.isMusicDownloaded(music) && UserManager.getInstance().isCollected(music.getId())) {
            holder.thirdIcon.setVisibility(View.VISIBLE);
        } else {
            holder.thirdIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the holder's layout position to an index in items. With a header, layout position 3
     * becomes index 2; without one the position passes through unchanged. For the header holder
     * itself this gives -1.
     */
    public int getPositionInData(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            position--;
        }
        return position;
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<T> getData() {
        return items;
    }
}
