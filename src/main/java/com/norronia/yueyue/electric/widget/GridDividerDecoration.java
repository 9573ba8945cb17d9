/*
 * Draws solid dividers between RecyclerView items and reserves the space for them, either between
 * rows (vertical) or between columns (horizontal). getItemOffsets opens gaps around each item, and
 * onDraw paints rectangles with the one shared Paint into those same gaps, so both must follow the
 * same rules for each drawMode, headerCount and size. Instances come from createVertical or
 * createHorizontal and are tuned through chained setters before the decoration is added to the
 * RecyclerView. The first headerCount positions get no gap in either orientation, and no divider
 * in vertical mode.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height of ordinary row dividers and total width of the gap between columns; the constructor
     * keeps it at least 1 when given a non-positive size.
     */
    private int dividerSize = 1;
    private int orientation;
    /**
     * Size of the extra top divider over the first row and of the last item's bottom divider,
     * depending on drawMode; it starts equal to dividerSize, and setFirstDividerSize may set any
     * value, including 0.
     */
    private int firstDividerSize;
    /**
     * Scratch rectangle reused for every drawRect call, so drawing allocates nothing per child.
     */
    private Rect bounds;
    private Paint paint;
    private int drawMode;//0:除最后一项外画底线，1：首行另画顶线，2：最后一项底线用firstDividerSize，3：1与2结合
    private int headerCount;//前面几项是头部，不画分割线
    private int leftMargin;//竖直列表分割线左边留白

    /**
     * Values for orientation; any value other than VERTICAL is handled as horizontal.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /**
     * A non-positive dividerSize falls back to 1 for both sizes, and drawMode starts at 2, so by
     * default every item, the last included, gets a bottom divider.
     */
    private GridDividerDecoration(Context context, int orientation, @ColorInt int color, int dividerSize) {
        bounds = new Rect(0, 0, 0, 0);
        paint = new Paint();
        drawMode = 2;
        this.dividerSize = this.firstDividerSize = 1;
        this.orientation = orientation;
        if (dividerSize > 0) {
            this.dividerSize = dividerSize;
            this.firstDividerSize = dividerSize;
        }
        paint.setColor(color);
    }

    /**
     * Paints a band of the given height starting just below the child's bottom margin and spanning
     * left to right; callers pass either dividerSize or firstDividerSize.
     */
    private void drawBottomDivider(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int dividerSize) {
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + dividerSize;
        bounds.set(left, top, right, bottom);
        c.drawRect(bounds, paint);
    }

    /**
     * Paints from the divider size plus the top margin above the child's top edge down to that
     * edge, so the band also covers the margin area.
     */
    private void drawTopDivider(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int dividerSize) {
        int top = child.getTop() - dividerSize - params.topMargin;
        int bottom = child.getTop();
        bounds.set(left, top, right, bottom);
        c.drawRect(bounds, paint);
    }


    /**
     * Paints a strip dividerSize wide just right of each attached child's right margin, across the
     * full padded height; neither headerCount nor position is checked here, so every visible child
     * gets one, the last included.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            bounds.set(left, top, right, bottom);
            c.drawRect(bounds, paint);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // leftMargin indents only the start of vertical dividers; the right end stays at the
        // padding.
        final int left = parent.getPaddingLeft() + leftMargin;
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int spanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager that is not a grid is treated as a single column.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = 1;
        }
        final int childCount = parent.getChildCount();
        // Uses the adapter position of each attached child, as getItemOffsets does.
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // A child being removed can report RecyclerView.NO_POSITION (-1), which is below any
            // non-negative headerCount and so is skipped here along with the header items.
            if (position < headerCount) continue;
            final int itemCount = layoutManager.getItemCount();
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each branch matches the drawMode branch of the same number in getItemOffsets so the
            // paint falls into the reserved gaps; a drawMode outside 0 to 3 draws nothing.
            if (drawMode == 0) {
                if (!isLastItem(position, itemCount, spanCount)) {
                    drawBottomDivider(c, left, right, child, params, dividerSize);
                }
            } else if (drawMode == 1) {
                // In a grid every cell of the first row paints the same full-width band, so the
                // top line is drawn once per cell over itself.
                if (isFirstRow(position, spanCount)) {
                    drawTopDivider(c, left, right, child, params, firstDividerSize);
                    drawBottomDivider(c, left, right, child, params, dividerSize);
                } else if (!isLastItem(position, itemCount, spanCount)) {

                    drawBottomDivider(c, left, right, child, params, dividerSize);
                }

            } else if (drawMode == 2) {
                // Mode 2 example: with dividerSize 1 and firstDividerSize 10, items 0 to n-2 get a
                // 1 px line and only item n-1 gets a 10 px band.
                if (isLastItem(position, itemCount, spanCount)) {
                    drawBottomDivider(c, left, right, child, params, firstDividerSize);
                } else {
                    drawBottomDivider(c, left, right, child, params, dividerSize);
                }
            } else if (drawMode == 3) {
                if (isFirstRow(position, spanCount)) {
                    drawTopDivider(c, left, right, child, params, firstDividerSize);
                    drawBottomDivider(c, left, right, child, params, dividerSize);
                } else if (isLastItem(position, itemCount, spanCount)) {
                    drawBottomDivider(c, left, right, child, params, firstDividerSize);
                } else {
                    drawBottomDivider(c, left, right, child, params, dividerSize);
                }
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the view's layout position; positions below headerCount return with outRect left as
        // passed in.
        int i = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (i < headerCount) return;
        if (orientation == VERTICAL) {

            final int itemCount = state.getItemCount();
            final int spanCount;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else {
                spanCount = 1;
            }
            // Vertical gaps use only top and bottom; a drawMode outside 0 to 3 leaves outRect
            // unchanged.
            if (drawMode == 0) {

                if (!isLastItem(i, itemCount, spanCount)) {
                    outRect.set(0, 0, 0, dividerSize);
                }

            } else if (drawMode == 1) {
                // The first-row test comes first, so a first-row item that is also the last keeps
                // its dividerSize bottom gap.
                if (isFirstRow(i, spanCount)) {
                    outRect.set(0, firstDividerSize, 0, dividerSize);
                } else if (!isLastItem(i, itemCount, spanCount)) {
                    outRect.set(0, 0, 0, dividerSize);
                }
            } else if (drawMode == 2) {
                if (isLastItem(i, itemCount, spanCount)) {
                    outRect.set(0, 0, 0, firstDividerSize);
                } else {
                    outRect.set(0, 0, 0, dividerSize);
                }

            } else if (drawMode == 3) {
                if (isFirstRow(i, spanCount)) {
                    outRect.set(0, firstDividerSize, 0, dividerSize);
                } else if (isLastItem(i, itemCount, spanCount)) {
                    outRect.set(0, 0, 0, firstDividerSize);
                } else {
                    outRect.set(0, 0, 0, dividerSize);
                }
            }

        } else {
            final int spanCount;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else {
                // Without a grid all items are treated as one row, so the span count becomes the
                // adapter's item count.
                spanCount = layoutManager.getItemCount();
            }
            // Splits each gap between neighbours so it totals dividerSize, with nothing at the
            // outer edges: with spanCount 3 and dividerSize 9, columns 1, 2, 3 get left/right 0/6,
            // 3/3 and 6/0, so 6+3 and 3+6 make 9. Integer division can leave an inner gap up to
            // one pixel short.
            int column = i % spanCount + 1;
            outRect.left = (column - 1) * dividerSize / spanCount;
            outRect.right = (spanCount - column) * dividerSize / spanCount;

        }


    }




    /**
     * True for positions 0 to spanCount-1; headers count toward the position, so with headerCount
     * 1 and one column, the first non-header item (position 1) is not treated as the first row.
     */
    private boolean isFirstRow(int childPos, int spanCount) {
        return childPos < spanCount || childPos == 0;
    }

    /**
     * True only for the final position; spanCount is not consulted, so in a grid the other cells
     * of the last row count as ordinary items.
     */
    private boolean isLastItem(int childPos, int totalCount, int spanCount) {
        return childPos == totalCount - 1;
    }

    /**
     * Draws beneath the item views; the orientation used is the one fixed at creation, not the
     * layout manager's.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        super.onDraw(c, parent, state);
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    /**
     * Accepts 0 to 3 as described on the field; any other value makes vertical mode reserve and
     * draw nothing. Each setter returns this for chaining.
     */
    public GridDividerDecoration setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        return this;
    }

    public static GridDividerDecoration createHorizontal(Context context, @ColorInt int color, int dividerSize) {
        return new GridDividerDecoration(context, HORIZONTAL, color, dividerSize);
    }

    /**
     * Overrides the value the constructor copied from dividerSize; it has no effect in horizontal
     * mode or in drawMode 0.
     */
    public GridDividerDecoration setFirstDividerSize(int firstDividerSize) {
        this.firstDividerSize = firstDividerSize;
        return this;

    }

    public GridDividerDecoration setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }

    /**
     * Moves only where vertical dividers start; offsets are unchanged, so the indented part of
     * each gap is left unpainted.
     */
    public GridDividerDecoration setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public static GridDividerDecoration createVertical(Context context, @ColorInt int color, int dividerSize) {
        return new GridDividerDecoration(context, VERTICAL, color, dividerSize);
    }
}
