package com.caldetro.book.reader.read_animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

/**
 * Base of the page-turn effects driven by ReadView. The current-page bitmap holds the page being
 * left and the next-page bitmap the page being turned to (for a backward turn, the previous page).
 * Subclasses draw the moving pages and start the Scroller that moves the touch point to its end.
 */
public abstract class AnimationProvider {

    public enum Direction {
        next, pre
    }

    // Time for a turn across the full width; shorter moves get a proportional share.
    protected static final int FULL_DURATION = 400;

    protected Bitmap mCurPageBitmap;
    protected Bitmap mNextPageBitmap;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected final PointF mStartPoint = new PointF();
    protected final PointF mTouch = new PointF();
    private Direction direction = Direction.next;
    private boolean isCancel = false;

    public AnimationProvider(Bitmap currentBitmap, Bitmap nextBitmap, int width, int height) {
        this.mCurPageBitmap = currentBitmap;
        this.mNextPageBitmap = nextBitmap;
        this.mScreenWidth = width;
        this.mScreenHeight = height;
    }

    /**
     * Draws a frame of the turn at the current touch point.
     */
    public abstract void drawMove(Canvas canvas);

    /**
     * Starts the scroller from the current touch point to where the turn (or its cancel) ends.
     */
    public abstract void startAnimation(Scroller scroller);

    /**
     * Draws the page at rest. After a cancelled turn the page that stayed is the current-page
     * bitmap; it is copied into the next-page bitmap once, because the reader redraws the visible
     * page into that bitmap (font, battery, theme changes).
     */
    public void drawStatic(Canvas canvas) {
        if (!usable(mNextPageBitmap)) {
            return;
        }
        // The copy is made only while the current bitmap is usable. Otherwise isCancel stays set
        // and the copy is tried again on the next draw.
        if (isCancel && usable(mCurPageBitmap)) {
            new Canvas(mNextPageBitmap).drawBitmap(mCurPageBitmap, 0, 0, null);
            isCancel = false;
        }
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
    }

    public void setStartPoint(float x, float y) {
        mStartPoint.set(x, y);
    }

    public void setTouchPoint(float x, float y) {
        mTouch.set(x, y);
    }

    /**
     * Called when a turn begins, so it also clears the cancel state of the previous turn.
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
        this.isCancel = false;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isCancel() {
        return isCancel;
    }

    protected static boolean usable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    protected int durationFor(float distance) {
        // Width 1080 and distance 540 give 200 ms, and distances past the width are capped at 400
        // ms. Math.max keeps a zero width from dividing by zero.
        return (int) (FULL_DURATION * Math.min(1f, Math.abs(distance) / Math.max(1, mScreenWidth)));
    }

    /**
     * Horizontal offset of the moving page: 0..-width for a forward turn (the current page leaves
     * to the left), 0..width for a backward one (the previous page comes in from the left).
     */
    protected float slideOffset() {
        float dx = mTouch.x - mStartPoint.x;
        if (direction == Direction.next) {
            // Movement against the turn counts as 0. With width 1080 on a forward turn, dx 200
            // gives 0 and dx -1500 gives -1080.
            return Math.max(-mScreenWidth, Math.min(0, dx));
        }
        return Math.max(0, Math.min(mScreenWidth, dx));
    }

    /**
     * Scrolls the touch point so the slide offset reaches its end: a full width when the turn
     * completes, back to 0 when it is cancelled.
     */
    protected void startSlide(Scroller scroller) {
        float offset = slideOffset();
        float target = isCancel ? 0 : (direction == Direction.next ? -mScreenWidth : mScreenWidth);
        // The scroll starts from the clamped offset, not the raw touch x. Start 900, width 1080,
        // forward, offset -300 give startX 600 and finalX -180: 780 px in 288 ms.
        int startX = Math.round(mStartPoint.x + offset);
        int finalX = Math.round(mStartPoint.x + target);
        // Horizontal only; y stays at the touch y.
        scroller.startScroll(startX, (int) mTouch.y, finalX - startX, 0, durationFor(finalX - startX));
    }
}
