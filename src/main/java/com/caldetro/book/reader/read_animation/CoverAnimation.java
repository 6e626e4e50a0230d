package com.caldetro.book.reader.read_animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.Scroller;

/**
 * The upper page slides over the lower one, which stays still, with a shadow along its edge. A
 * forward turn moves the current page off to the left; a backward turn brings the previous page in
 * from the left over the current one.
 */
public class CoverAnimation extends AnimationProvider {

    private static final int SHADOW_WIDTH = 30;

    private final GradientDrawable mShadow;

    public CoverAnimation(Bitmap currentBitmap, Bitmap nextBitmap, int width, int height) {
        super(currentBitmap, nextBitmap, width, height);
        // Dark on the left and clear on the right, so the shadow is darkest against the moving
        // edge.
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});
        mShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (!usable(mCurPageBitmap) || !usable(mNextPageBitmap)) {
            return;
        }
        float offset = slideOffset();
        float edge;
        if (getDirection() == Direction.next) {
            // The next page lies still underneath while the current page shifts left by the
            // offset.
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            canvas.drawBitmap(mCurPageBitmap, offset, 0, null);
            edge = offset + mScreenWidth;
        } else {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            // At offset 0 the previous page lies just off the left edge, and its right edge is at
            // offset.
            canvas.drawBitmap(mNextPageBitmap, offset - mScreenWidth, 0, null);
            edge = offset;
        }
        // The shadow falls on the lower page, right of the moving page's right edge.
        if (edge > 0 && edge < mScreenWidth) {
            // At 0 or the full width the upper page is either gone or fully covering, so no shadow
            // is drawn.
            mShadow.setBounds((int) edge, 0, (int) edge + SHADOW_WIDTH, mScreenHeight);
            mShadow.draw(canvas);
        }
    }

    @Override
    public void startAnimation(Scroller scroller) {
        startSlide(scroller);
    }
}
