package com.caldetro.book.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Duplicate-click guards: one per view, and one shared by every caller of the no-argument form.
 */
public class ViewExtensionUtils {

    private static final long INTERVAL = 1000L;

    /**
     * Shared by every caller of the no-argument form. 0 means no click has been accepted yet.
     */
    private static long lastClickTime;

    /**
     * Makes the view ignore clicks for a moment, then restores its clickable state.
     */
    public static void preventDuplicateClicks(View view) {
        if (view == null) {
            return;
        }
        final boolean clickable = view.isClickable();
        view.setClickable(false);
        // Restores the state saved before, so a view that was not clickable stays that way.
        view.postDelayed(() -> view.setClickable(clickable), INTERVAL);
    }

    /**
     * True when the previous accepted click was less than the interval ago; the caller then drops
     * the tap. An accepted click restarts the interval.
     */
    public static boolean preventDuplicateClicks() {
        // elapsedRealtime is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
