/*
 * Draws a horizontal slide page turn: both page bitmaps are drawn side by side, shifted by the
 * same offset from slideOffset(), and startSlide moves that offset on the scroller.
 */
package com.caldetro.book.reader.read_animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Scroller;

/**
 * Both pages slide together: the page being left moves out while its neighbour follows it in.
 */
public class SlideAnimation extends AnimationProvider {

    public SlideAnimation(Bitmap currentBitmap, Bitmap nextBitmap, int width, int height) {
        super(currentBitmap, nextBitmap, width, height);
    }

    @Override
    public void drawMove(Canvas canvas) {
        // If either bitmap fails the usable check, nothing is drawn for this frame.
        if (!usable(mCurPageBitmap) || !usable(mNextPageBitmap)) {
            return;
        }
        float offset = slideOffset();
        if (getDirection() == Direction.next) {
            canvas.drawBitmap(mCurPageBitmap, offset, 0, null);
            // The neighbour sits one screen width to the right. For example, at width 1080 and
            // offset -300, the current page is at x=-300 and the next page at 780, so their edges
            // meet.
            canvas.drawBitmap(mNextPageBitmap, offset + mScreenWidth, 0, null);
        } else {
            // Going back, the neighbour sits one screen width to the left of the current page.
            canvas.drawBitmap(mNextPageBitmap, offset - mScreenWidth, 0, null);
            canvas.drawBitmap(mCurPageBitmap, offset, 0, null);
        }
    }

    @Override
    public void startAnimation(Scroller scroller) {
        startSlide(scroller);
    }
}
