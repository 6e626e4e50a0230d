// Small working replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served
// here), written from the app's callers and layouts. A ViewGroup whose first child is the scrolling
// content and fills it: dragging down while the content is at its top starts a refresh; dragging up
// while it is at its end (or, with auto load-more, scrolling a RecyclerView content to its end) starts
// a load-more. The content stays shifted by the header/footer height until finishRefresh() /
// finishLoadMore(). No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Moves and watches only the first child as the content and lays out every child to fill the
 * layout, with the header and footer existing only as content offsets of 100 and 60
 * density-independent pixels; SmartRefreshLayout itself can take header and footer views from its
 * children and draws a default header and footer when none is given.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final long ANIMATION_DURATION = 250;

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private int dragMode = DRAG_NONE;
    private float downY;
    private float dragStartY;

    private RecyclerView scrolledContent;
    private final RecyclerView.OnScrollListener autoLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Auto load-more: the list itself was scrolled down and has reached its end.
            if (dy > 0 && enableAutoLoadMore && recyclerView == getContent() && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = Math.round(100 * density);
        footerHeight = Math.round(60 * density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless setEnableLoadMore chose otherwise. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE || dragMode != DRAG_NONE) {
            return false;
        }
        // Here onRefresh runs at once, inside autoRefresh, while the content only starts moving;
        // in SmartRefreshLayout the header first animates open and the refresh listener is called
        // after that animation.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            moveContent(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            moveContent(0);
        }
        return this;
    }

    private void startRefresh() {
        state = REFRESHING;
        moveContent(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        moveContent(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canRefresh() {
        View content = getContent();
        return enableRefresh && state == IDLE && content != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        View content = getContent();
        return enableLoadMore && state == IDLE && content != null && !content.canScrollVertically(1);
    }

    private void moveContent(float translationY) {
        View content = getContent();
        if (content != null) {
            content.animate().translationY(translationY).setDuration(ANIMATION_DURATION).start();
        }
    }

    /** Starts a drag when the finger has moved past the slop in a direction the content allows. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canRefresh()) {
            dragMode = DRAG_DOWN;
        } else if (dy < -touchSlop && canLoadMore()) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        dragStartY = y;
        getContent().animate().cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragMode != DRAG_NONE || startDrag(ev.getY());
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                // Keep the gesture even when no child took the down event.
                return getContent() != null;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && !startDrag(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - dragStartY) * DRAG_RATE;
                if (dragMode == DRAG_DOWN) {
                    offset = Math.max(0, Math.min(offset, headerHeight * MAX_DRAG_RATE));
                } else {
                    offset = Math.min(0, Math.max(offset, -footerHeight * MAX_DRAG_RATE));
                }
                getContent().setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    /** Ends a drag: far enough (and not cancelled) starts the action, otherwise the content springs back. */
    private void release(boolean up) {
        int mode = dragMode;
        dragMode = DRAG_NONE;
        View content = getContent();
        if (mode == DRAG_NONE || content == null) {
            return;
        }
        float offset = content.getTranslationY();
        if (up && mode == DRAG_DOWN && offset >= headerHeight) {
            startRefresh();
        } else if (up && mode == DRAG_UP && -offset >= footerHeight) {
            startLoadMore();
        } else {
            moveContent(0);
        }
    }

    /** Auto load-more follows the content's own scrolling; it is watched when it is a RecyclerView. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContent() instanceof RecyclerView) {
            scrolledContent = (RecyclerView) getContent();
            scrolledContent.addOnScrollListener(autoLoadMoreListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrolledContent != null) {
            scrolledContent.removeOnScrollListener(autoLoadMoreListener);
            scrolledContent = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(maxWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child fills the layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
            int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
