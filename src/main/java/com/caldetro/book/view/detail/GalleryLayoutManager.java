package com.caldetro.book.view.detail;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Gallery of equally sized items in one row (or column): the selected item sits in the middle of
 * the RecyclerView, every item can be scrolled to the middle, and a scroll or fling always comes to
 * rest with the nearest item centred. An ItemTransformer can restyle each item by its distance from
 * the middle. Use attach() instead of setLayoutManager.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Restyles an item after each layout or scroll; fraction is the item's distance from the
     * middle in item sizes: 0 centred, -1 one item before, 1 one item after.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager manager, View item, float fraction);
    }

    private final boolean horizontal;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    /** Size of one item along the scroll axis, with decorations and margins; 0 until measured. */
    private int itemSize;
    /** How far the row is scrolled: 0 centres item 0, n * itemSize centres item n. */
    private int scrollOffset;
    /**
     * Set only by fill, and reset to 0 on empty data or a new adapter.
     */
    private int curSelectedPosition;
    /**
     * Set by scrollToPosition and used up by the next real layout pass.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    /**
     * @param orientation RecyclerView.HORIZONTAL or RecyclerView.VERTICAL
     */
    public GalleryLayoutManager(int orientation) {
        // Any value other than HORIZONTAL gives a vertical gallery.
        horizontal = orientation == RecyclerView.HORIZONTAL;
    }

    /**
     * Makes this the layout manager of recyclerView and snaps its scrolls to the centred item.
     */
    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        // LinearSnapHelper picks the centred child and asks computeScrollVectorForPosition which
        // way a fling goes.
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
        // Relayout so the visible items get the new transformer at once.
        requestLayout();
    }

    /**
     * Adapter position of the item closest to the middle.
     */
    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets a wrap_content RecyclerView take the size of its items.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        // Empty data resets the position, so the next data starts at item 0.
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            curSelectedPosition = 0;
            return;
        }
        // The pre-layout pass for item animations is skipped; the real pass lays everything out.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Measures one item for the size of all; it goes back to the scrap for fill to reuse.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = horizontal ? getDecoratedMeasuredWidth(first) + horizontalMargins(first)
                : getDecoratedMeasuredHeight(first) + verticalMargins(first);
        detachAndScrapView(first, recycler);

        if (pendingPosition != RecyclerView.NO_POSITION) {
            // Example: pendingPosition 3 with itemSize 200 gives offset 600.
            scrollOffset = pendingPosition * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        } else {
            // Keeps the selected item centred when the data or the item size change.
            scrollOffset = Math.min(curSelectedPosition, count - 1) * itemSize;
        }
        // The offset stays in [0, (count - 1) * itemSize], so the first and last items reach the
        // middle but no further.
        scrollOffset = Math.max(0, Math.min(scrollOffset, (count - 1) * itemSize));
        fill(recycler, count);
    }

    /**
     * Lays out the items that fall into view around the current scroll offset.
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        // All views are detached and only the visible ones are re-added; the rest stay in scrap
        // and are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        // With itemSize 0 the maths below would divide by zero, so nothing is laid out.
        if (itemSize > 0) {
            int space = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                    : getHeight() - getPaddingTop() - getPaddingBottom();
            int centre = (horizontal ? getPaddingLeft() : getPaddingTop()) + space / 2;
            // Item n is in view while |n * itemSize - scrollOffset| < (space + itemSize) / 2.
            int firstPosition = Math.max(0, (int) Math.floor((scrollOffset - space / 2f) / itemSize - 0.5f) + 1);
            int lastPosition = Math.min(count - 1, (int) Math.ceil((scrollOffset + space / 2f) / itemSize + 0.5f) - 1);
            // Example: space 1000, itemSize 200, scrollOffset 600 gives positions 1 to 5; items 0
            // and 6 would only touch the edges.
            for (int position = firstPosition; position <= lastPosition; position++) {
                // Example: with offset 600 and itemSize 200, item 3 sits on the centre and item 4
                // is 200 px after it.
                int itemCentre = centre + position * itemSize - scrollOffset;
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int width = getDecoratedMeasuredWidth(child) + horizontalMargins(child);
                int height = getDecoratedMeasuredHeight(child) + verticalMargins(child);
                int left;
                int top;
                if (horizontal) {
                    left = itemCentre - width / 2;
                    // Centred across the scroll axis within the padding, whether the item is
                    // smaller or larger than the space.
                    top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
                } else {
                    left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
                    top = itemCentre - height / 2;
                }
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
                if (itemTransformer != null) {
                    // Runs after the item is placed, on every fill, which means on every scroll
                    // step.
                    itemTransformer.transformItem(this, child, (itemCentre - centre) / (float) itemSize);
                }
            }
            // Rounded, so the selection switches halfway between items: offset 300 with itemSize
            // 200 selects item 2.
            curSelectedPosition = Math.round(scrollOffset / (float) itemSize);
        }
        // Items that left the view go back to the pool.
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        // Walks backwards because recycling a scrapped view removes it from this list.
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }

    private int horizontalMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    private int verticalMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return lp.topMargin + lp.bottomMargin;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        // Returning 0 tells RecyclerView nothing was consumed, which stops a fling.
        if (count == 0 || itemSize == 0 || delta == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + delta, (count - 1) * itemSize));
        // Less than delta at either end; RecyclerView uses the rest for its edge effects.
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, count);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the adapter are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Applied on the next layout pass, once itemSize is known.
        pendingPosition = position;
        requestLayout();
    }

    /**
     * Scrolls smoothly until the item at position is centred.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0 || itemSize == 0) {
            return null;
        }
        // Gives only the direction (-1, 0 or 1). The smooth scroller moves that way until the
        // target view is laid out, then centres it.
        float direction = Math.signum(targetPosition * itemSize - scrollOffset);
        return horizontal ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        scrollOffset = 0;
        curSelectedPosition = 0;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Moves the view's centre onto the box's centre, whatever snapPreference says.
            // Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
