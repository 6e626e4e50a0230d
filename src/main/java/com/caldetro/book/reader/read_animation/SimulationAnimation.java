package com.caldetro.book.reader.read_animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.widget.Scroller;

/**
 * Page curl. The right-hand corner of the upper page is pulled to the touch point; the fold is the
 * perpendicular bisector of corner and touch, rounded off with two quadratic beziers. The upper
 * page is the current page for a forward turn and the previous page (uncurling back) for a
 * backward turn. Turns started in the middle band of the screen, and all backward turns, fold
 * straight down from the bottom corner.
 */
public class SimulationAnimation extends AnimationProvider {

    /**
     * Width in pixels of the fold shadow on each side of the fold line.
     */
    private static final int SHADOW_DEPTH = 40;

    private final Path mPath0 = new Path();
    private final Path mPath1 = new Path();
    private final PointF mCorner = new PointF();
    private final PointF mCurl = new PointF();
    private final PointF mControl1 = new PointF(), mStart1 = new PointF(), mEnd1 = new PointF(), mVertex1 = new PointF();
    private final PointF mControl2 = new PointF(), mStart2 = new PointF(), mEnd2 = new PointF(), mVertex2 = new PointF();
    private final Matrix mMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GradientDrawable mShadow;
    private boolean mFlat;

    public SimulationAnimation(Bitmap currentBitmap, Bitmap nextBitmap, int width, int height) {
        super(currentBitmap, nextBitmap, width, height);
        // The back of the page shows its own print washed out.
        ColorMatrix wash = new ColorMatrix(new float[]{
                0.45f, 0, 0, 0, 120,
                0, 0.45f, 0, 0, 120,
                0, 0, 0.45f, 0, 120,
                0, 0, 0, 1, 0});
        // Each color channel becomes 0.45 of itself plus 120, so black turns to 120 and white to
        // 234.75; alpha is unchanged.
        mBackPaint.setColorFilter(new ColorMatrixColorFilter(wash));
        mShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x55000000, 0x00000000});
    }

    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        // With height 1800, a touch between 600 and 1200 starts a flat fold.
        mFlat = y > mScreenHeight / 3f && y < mScreenHeight * 2 / 3f;
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (!usable(mCurPageBitmap) || !usable(mNextPageBitmap)) {
            return;
        }
        boolean next = getDirection() == Direction.next;
        Bitmap upper = next ? mCurPageBitmap : mNextPageBitmap;
        Bitmap lower = next ? mNextPageBitmap : mCurPageBitmap;
        // Must run first, because the paths below use the points it sets.
        computeCurl();

        // The lifted corner: from start1 along the first curve to the curl point, then back along
        // the second curve to start2 and the corner.
        mPath0.reset();
        mPath0.moveTo(mStart1.x, mStart1.y);
        mPath0.quadTo(mControl1.x, mControl1.y, mEnd1.x, mEnd1.y);
        mPath0.lineTo(mCurl.x, mCurl.y);
        mPath0.lineTo(mEnd2.x, mEnd2.y);
        mPath0.quadTo(mControl2.x, mControl2.y, mStart2.x, mStart2.y);
        mPath0.lineTo(mCorner.x, mCorner.y);
        mPath0.close();

        // Corner, start points and curve midpoints: the part of the lifted area where the lower
        // page shows.
        mPath1.reset();
        mPath1.moveTo(mStart1.x, mStart1.y);
        mPath1.lineTo(mVertex1.x, mVertex1.y);
        mPath1.lineTo(mVertex2.x, mVertex2.y);
        mPath1.lineTo(mStart2.x, mStart2.y);
        mPath1.lineTo(mCorner.x, mCorner.y);
        mPath1.close();

        // Upper page where it still lies flat.
        canvas.save();
        canvas.clipPath(mPath0, Region.Op.DIFFERENCE);
        canvas.drawBitmap(upper, 0, 0, null);
        canvas.restore();

        // Lower page uncovered by the lifted corner, shaded along the fold.
        canvas.save();
        canvas.clipPath(mPath0);
        // Both clips apply, leaving only the area inside path0 and path1.
        canvas.clipPath(mPath1);
        canvas.drawBitmap(lower, 0, 0, null);
        drawFoldShadow(canvas, true);
        canvas.restore();

        // Back of the lifted corner: the upper page mirrored across the fold.
        canvas.save();
        canvas.clipPath(mPath0);
        // Inside path0 but outside path1: the back of the page.
        canvas.clipPath(mPath1, Region.Op.DIFFERENCE);
        setFoldMirror();
        canvas.drawBitmap(upper, mMatrix, mBackPaint);
        drawFoldShadow(canvas, false);
        canvas.restore();
    }

    @Override
    public void startAnimation(Scroller scroller) {
        int startX = (int) mTouch.x;
        int startY = (int) mTouch.y;
        int finalX;
        // One pixel off the top or bottom edge, matching the clamps in computeCurl.
        int finalY = cornerY() == 0 ? 1 : mScreenHeight - 1;
        if (getDirection() == Direction.next) {
            // The corner goes past the left edge, or back home when cancelled.
            finalX = isCancel() ? mScreenWidth : -mScreenWidth;
        } else {
            // With the mapping in computeCurl, the page lies flat at start plus width and is fully
            // turned away at start.
            finalX = Math.round(mStartPoint.x + (isCancel() ? 0 : mScreenWidth));
        }
        scroller.startScroll(startX, startY, finalX - startX, finalY - startY, durationFor(finalX - startX));
    }

    private float cornerY() {
        // The top corner is used only for a forward turn begun in the upper half outside the
        // middle band.
        return getDirection() == Direction.next && !mFlat && mStartPoint.y < mScreenHeight / 2f ? 0 : mScreenHeight;
    }

    /**
     * Sets the corner and the point it is pulled to, then works out the bezier points. While the
     * point is on screen it is pulled back towards the corner if the fold would tear the page off
     * the left edge.
     */
    private void computeCurl() {
        mCorner.set(mScreenWidth, cornerY());
        float x;
        float y;
        if (getDirection() == Direction.next) {
            x = mTouch.x;
            y = mTouch.y;
        } else {
            // The fold follows the finger: fully turned away at the down point, flat a width later.
            x = 2 * (mTouch.x - mStartPoint.x) - mScreenWidth;
            y = mScreenHeight;
        }
        // Keeps the curl point off the corner's column and row. calcPoints divides by the corner's
        // distance from the midpoint in x and in y, and either would otherwise be zero.
        x = Math.min(x, mScreenWidth - 1);
        if (mFlat || getDirection() == Direction.pre) {
            y = mScreenHeight - 1;
        } else if (mCorner.y == 0) {
            y = Math.max(1, y);
        } else {
            y = Math.min(mScreenHeight - 1, y);
        }
        mCurl.set(x, y);
        calcPoints();
        if (mCurl.x > 0 && mStart1.x < 0) {
            // start1 moves in proportion to the curl point, so this scale puts start1 exactly on x
            // 0. With width 1000 and start1 at -250, the scale is 0.8.
            float scale = mCorner.x / (mCorner.x - mStart1.x);
            mCurl.set(mCorner.x + (mCurl.x - mCorner.x) * scale, mCorner.y + (mCurl.y - mCorner.y) * scale);
            calcPoints();
        }
    }

    private void calcPoints() {
        float middleX = (mCurl.x + mCorner.x) / 2;
        float middleY = (mCurl.y + mCorner.y) / 2;
        // control1 and control2 are where the perpendicular bisector meets the corner's horizontal
        // and vertical edges.
        mControl1.set(middleX - (mCorner.y - middleY) * (mCorner.y - middleY) / (mCorner.x - middleX), mCorner.y);
        mControl2.set(mCorner.x, middleY - (mCorner.x - middleX) * (mCorner.x - middleX) / (mCorner.y - middleY));
        // Half as far again past the control point: a corner at x 1000 and control1 at x 600 give
        // start1 at x 400.
        mStart1.set(mControl1.x - (mCorner.x - mControl1.x) / 2, mCorner.y);
        mStart2.set(mCorner.x, mControl2.y - (mCorner.y - mControl2.y) / 2);
        // The end points are where the lines from the curl point through each control point cross
        // the line start1-start2.
        intersect(mCurl, mControl1, mStart1, mStart2, mEnd1);
        intersect(mCurl, mControl2, mStart1, mStart2, mEnd2);
        // The point of each quadratic bezier at t = 0.5, (P0 + 2P1 + P2) / 4.
        mVertex1.set((mStart1.x + 2 * mControl1.x + mEnd1.x) / 4, (2 * mControl1.y + mStart1.y + mEnd1.y) / 4);
        mVertex2.set((mStart2.x + 2 * mControl2.x + mEnd2.x) / 4, (2 * mControl2.y + mStart2.y + mEnd2.y) / 4);
    }

    /**
     * Crossing of line p1-p2 with line p3-p4; p2 when they are parallel.
     */
    private static void intersect(PointF p1, PointF p2, PointF p3, PointF p4, PointF out) {
        // Zero when the lines are parallel.
        float d = (p1.x - p2.x) * (p3.y - p4.y) - (p1.y - p2.y) * (p3.x - p4.x);
        if (d == 0) {
            out.set(p2);
            return;
        }
        float a = p1.x * p2.y - p1.y * p2.x;
        float b = p3.x * p4.y - p3.y * p4.x;
        out.set((a * (p3.x - p4.x) - (p1.x - p2.x) * b) / d, (a * (p3.y - p4.y) - (p1.y - p2.y) * b) / d);
    }

    /**
     * Reflection across the perpendicular bisector of corner and curl point, which takes the
     * corner of the page onto the curl point.
     */
    private void setFoldMirror() {
        float dx = mCurl.x - mCorner.x;
        float dy = mCurl.y - mCorner.y;
        // Never zero, because the curl point is kept off the corner's row.
        float len = (float) Math.hypot(dx, dy);
        float nx = dx / len;
        float ny = dy / len;
        // Distance of the fold line from the origin along the unit normal n. The matrix maps p to
        // p - 2(n·p - d)n.
        float d = ((mCurl.x + mCorner.x) / 2) * nx + ((mCurl.y + mCorner.y) / 2) * ny;
        mMatrixValues[0] = 1 - 2 * nx * nx;
        mMatrixValues[1] = -2 * nx * ny;
        mMatrixValues[2] = 2 * d * nx;
        mMatrixValues[3] = -2 * nx * ny;
        mMatrixValues[4] = 1 - 2 * ny * ny;
        mMatrixValues[5] = 2 * d * ny;
        mMatrixValues[6] = 0;
        mMatrixValues[7] = 0;
        mMatrixValues[8] = 1;
        mMatrix.setValues(mMatrixValues);
    }

    /**
     * A shadow band along the line vertex1-vertex2, on the corner's side (lower page) or on the
     * curl point's side (back of the page), darkest at the line.
     */
    private void drawFoldShadow(Canvas canvas, boolean cornerSide) {
        float lx = mVertex2.x - mVertex1.x;
        float ly = mVertex2.y - mVertex1.y;
        if (lx == 0 && ly == 0) {
            return;
        }
        // The sign of cross tells which side of the vertex line the corner lies on.
        float cross = lx * (mCorner.y - mVertex1.y) - ly * (mCorner.x - mVertex1.x);
        boolean below = (cross > 0) == cornerSide;
        // Twice the diagonal, so the band covers the whole clip at any angle.
        int reach = (int) Math.hypot(mScreenWidth, mScreenHeight) * 2;
        canvas.save();
        canvas.translate(mVertex1.x, mVertex1.y);
        canvas.rotate((float) Math.toDegrees(Math.atan2(ly, lx)));
        // The gradient is darkest at y 0, the fold line, and fades out over SHADOW_DEPTH.
        mShadow.setOrientation(below ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.BOTTOM_TOP);
        mShadow.setBounds(-reach, below ? 0 : -SHADOW_DEPTH, reach, below ? SHADOW_DEPTH : 0);
        mShadow.draw(canvas);
        canvas.restore();
    }
}
