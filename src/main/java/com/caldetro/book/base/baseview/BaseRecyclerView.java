/*
 * Reports taps on the list by watching each touch before rows or scrolling see it, then passing it
 * on unchanged; a scroll is never reported as a tap.
 */
package com.caldetro.book.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that starts with a vertical LinearLayoutManager (unless the layout names one), so a list shows with setAdapter
 * alone; setCustomizedLayoutManager swaps in another one. fullRecyclerClickListener, when set, is
 * told of every tap anywhere on the list.
 */
public class BaseRecyclerView extends RecyclerView {

    public interface FullRecyclerClickListener {
        void onClick();
    }

    public FullRecyclerClickListener fullRecyclerClickListener;

    /**
     * System touch slop in pixels for this display; moving this far or more between down and up
     * makes the gesture a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void setCustomizedLayoutManager(LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (fullRecyclerClickListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                // Example: slop 24, down at (100, 200), up at (110, 215): the moves of 10 and 15
                // are both under 24, so onClick fires; an up at (100, 230) moves 30 and does not.
                fullRecyclerClickListener.onClick();
            }
        }
        // The event always goes on to super, so row clicks and scrolling still work after a tap is
        // reported.
        return super.dispatchTouchEvent(ev);
    }
}
