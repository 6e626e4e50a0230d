/*
 * DrawerLayout that, while the left drawer is open, intercepts a touch only once it has moved past
 * the system touch slop and is clearly horizontal, leaving other gestures to the content. An
 * IllegalArgumentException thrown in DrawerLayout's touch handling is caught and treated as an
 * unhandled event.
 */
package com.caldetro.book.reader.read_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.drawerlayout.widget.DrawerLayout;

public class ChapterDrawerLayout extends DrawerLayout {
    private float mLastMotionX, mLastMotionY;
    private int mTouchSlop;

    public ChapterDrawerLayout(Context context) {
        super(context);
    }

    public ChapterDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (isDrawerOpen(Gravity.LEFT)) {
            try {
                float x = ev.getX();
                float y = ev.getY();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = x;
                        mLastMotionY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int xDiff = (int) Math.abs(x - mLastMotionX);
                        int yDiff = (int) Math.abs(y - mLastMotionY);
                        // Squared distance is compared with squared slop, so no square root is
                        // needed. Distances are measured from the down point, because the last
                        // position is not updated on move.
                        boolean moved = xDiff * xDiff  + yDiff * yDiff > mTouchSlop * mTouchSlop;
                        // 只拦截明显的横向滑动
                        if (moved) {
                            // Horizontal here means more than four times the vertical distance.
                            // With slop 8, dx 20 and dy 4 intercept (20 > 16), while dx 20 and dy
                            // 6 return false (20 > 24 fails) without consulting DrawerLayout.
                            return xDiff > yDiff * 4;
                        }
                        break;
                }
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }

    }


}
