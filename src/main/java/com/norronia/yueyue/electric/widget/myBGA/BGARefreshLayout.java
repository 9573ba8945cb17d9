/*
 * Stacks header, content and optional footer vertically: setRefreshViewHolder inserts the header
 * at index 0 with a negative top margin equal to its height, hiding it above the content, and
 * appends a GONE footer. Pull-down is detected in onInterceptTouchEvent when the content cannot
 * scroll up; onTouchEvent then moves the header by changing that margin and drives the
 * BaseLoadingView state methods. Load-more can be triggered by RecyclerView scrolling, by view
 * tree scroll changes for other content, or by an upward drag at the bottom, and loadMoreSent lets
 * it reach the delegate only once per press or per endLoadingMore.
 */
package com.norronia.yueyue.electric.widget.myBGA;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载更多布局。
 * 布局里只放一个内容子 View（RecyclerView、ScrollView 等）；头部（下拉刷新）和底部（加载更多）视图
 * 由 setRefreshViewHolder 传入的 BaseLoadingView 提供。
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        /**
         * 开始刷新，数据回来后调用 endRefreshing
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * 开始加载更多；返回 true 时显示底部加载视图，直到 endLoadingMore
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BaseLoadingView refreshViewHolder;
    private View contentView;//内容
    private View headerView;//下拉刷新头部
    private View footerView;//加载更多底部
    /**
     * Used both to hide the header (top margin -headerHeight) and as the visible height needed for
     * release-to-refresh.
     */
    private int headerHeight;
    private boolean pullDownRefreshEnable = true;
    /**
     * While true, pull-down is disabled and load-more requests are refused.
     */
    private boolean refreshing;
    /**
     * True only when the delegate accepted a load-more and a footer exists; cleared by
     * endLoadingMore.
     */
    private boolean loadingMore;
    private boolean loadMoreSent;//已通知加载更多，等 endLoadingMore 或下一次按下
    /**
     * Records which side of the threshold the last move was on, so the holder's state callbacks
     * fire only when that changes.
     */
    private boolean releaseToRefresh;
    /**
     * Y of the last down in this layout's coordinates, written in dispatchTouchEvent so
     * interception and touch handling share it.
     */
    private float downY;
    private int touchSlop;
    /**
     * Kept so a new header animation can cancel the one still running.
     */
    private ValueAnimator headerAnimator;
    /**
     * Only created for content that is not a RecyclerView, and registered only while attached.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects the content as the first child; this runs at inflation, before
        // setRefreshViewHolder inserts the header at index 0.
        contentView = getChildAt(0);
        if (contentView == null) return;
        // 内容占满头部和底部之外的空间
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        contentView.setLayoutParams(lp);
        // 滚动到底部时加载更多
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means scrolling toward the end, and canScrollVertically(1) being
                    // false means the bottom has been reached.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) beginLoadingMore();
                }
            });
        } else {
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                // Previous offset, so only downward scrolling triggers load-more.
                int lastScrollY;

                @Override
                public void onScrollChanged() {
                    int scrollY = contentView.getScrollY();
                    // The tree listener fires for any scroll in the window, so it compares this
                    // content's own getScrollY, which views that scroll themselves, like
                    // ScrollView, update.
                    if (scrollY > lastScrollY && !contentView.canScrollVertically(1)) beginLoadingMore();
                    lastScrollY = scrollY;
                }
            };
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow so the listener is only active while the
        // layout is in a window.
        if (scrollChangedListener != null) getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollChangedListener != null) getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BaseLoadingView refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
        refreshViewHolder.setRefreshLayout(this);
        headerView = refreshViewHolder.getLoadingView();
        headerHeight = refreshViewHolder.getContentHeight();
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A negative top margin equal to the header height pushes it fully above the layout's top
        // edge.
        headerParams.topMargin = -headerHeight;
        addView(headerView, 0, headerParams);
        // When the holder returns null here there is no footer, so beginLoadingMore never sets
        // loadingMore and no footer is shown.
        footerView = refreshViewHolder.createLoadingView();
        if (footerView != null) {
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshViewHolder.onNormal();
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        this.pullDownRefreshEnable = pullDownRefreshEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Taken here so it is recorded even when a child consumes the down and onTouchEvent
            // never sees it; a new press also re-arms load-more.
            downY = ev.getY();
            loadMoreSent = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && contentView != null
                && downY - ev.getY() > touchSlop && !contentView.canScrollVertically(1)) {
            // 内容已到底部还在上拉（包括不满一屏的列表）
            beginLoadingMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over a move only if it goes down beyond the slop while the content is already at
        // its top; otherwise the content keeps scrolling.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPullDown()
                && ev.getY() - downY > touchSlop && !contentView.canScrollVertically(-1)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing or disabled, touches fall through to LinearLayout's default handling.
        if (!canPullDown()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 头部露出手指移动距离的一半
                int visible = Math.max(0, (int) ((ev.getY() - downY) / 2));
                // Half the finger distance is shown: a 240 px pull reveals 120 px, so with a 100
                // px header the margin becomes 20 and release-to-refresh is reached.
                setHeaderTop(visible - headerHeight);
                // Progress is the visible fraction and exceeds 1 when pulled past the header
                // height; a zero-height header reports 1 instead of dividing by zero.
                refreshViewHolder.updateProgress(headerHeight == 0 ? 1 : 1f * visible / headerHeight, visible);
                boolean release = visible >= headerHeight;
                if (release != releaseToRefresh) {
                    releaseToRefresh = release;
                    if (release) refreshViewHolder.onReleaseToRefresh();
                    else refreshViewHolder.onPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past the threshold starts refreshing, which animates the header to
                // margin 0; otherwise it slides back out of sight.
                if (releaseToRefresh) {
                    beginRefreshing();
                } else {
                    animateHeaderTo(-headerHeight);
                    refreshViewHolder.onNormal();
                }
                releaseToRefresh = false;
                return true;
        }
        // Other actions, including the down, are consumed so the rest of the gesture is delivered
        // here.
        return true;
    }

    private boolean canPullDown() {
        return pullDownRefreshEnable && refreshViewHolder != null && contentView != null && !refreshing;
    }

    /**
     * 进入刷新状态，头部停在顶部并通知 delegate
     */
    public void beginRefreshing() {
        // Repeat calls while refreshing are ignored, so the delegate hears once per refresh.
        if (refreshing || refreshViewHolder == null) return;
        refreshing = true;
        animateHeaderTo(0);
        refreshViewHolder.onRefreshBegin();
        refreshViewHolder.onRefreshing();
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /**
     * 刷新结束，收起头部
     */
    public void endRefreshing() {
        // Does nothing unless a refresh is running, so extra calls change nothing.
        if (!refreshing) return;
        refreshing = false;
        refreshViewHolder.onFinish();
        refreshViewHolder.onNormal();
        animateHeaderTo(-headerHeight);
    }

    /**
     * 通知 delegate 加载更多；delegate 返回 true 时显示底部加载视图
     */
    public void beginLoadingMore() {
        // Each guard blocks a repeat: a load already showing, a request already sent in this
        // press, a refresh in progress, or no delegate to ask.
        if (loadingMore || loadMoreSent || refreshing || delegate == null) return;
        // Set before asking the delegate, so even a false answer blocks further requests until the
        // next press or endLoadingMore.
        loadMoreSent = true;
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this) && footerView != null) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
            refreshViewHolder.onLoadingMore();
        }
    }

    /**
     * 加载更多结束，隐藏底部加载视图
     */
    public void endLoadingMore() {
        // Re-arms requests even when the delegate had returned false and no footer was shown.
        loadMoreSent = false;
        if (!loadingMore) return;
        loadingMore = false;
        footerView.setVisibility(GONE);
        refreshViewHolder.onFinish();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private void animateHeaderTo(int top) {
        if (headerView == null) return;
        if (headerAnimator != null) headerAnimator.cancel();
        // Starts from the current margin, so a cancelled animation or a partial pull continues
        // from where the header is.
        headerAnimator = ValueAnimator.ofInt(((LayoutParams) headerView.getLayoutParams()).topMargin, top);
        headerAnimator.setDuration(refreshViewHolder.getDuration() / 2);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderTop((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    private void setHeaderTop(int top) {
        // The cast holds because setRefreshViewHolder added the header with this class's
        // LinearLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = top;
        // Reassigning the params requests a new layout, which moves the header and gives the
        // weighted content the space that is left.
        headerView.setLayoutParams(lp);
    }
}
