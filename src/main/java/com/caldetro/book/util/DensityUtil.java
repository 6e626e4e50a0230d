package com.caldetro.book.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to nearest: 10dp at density 2.625 is 26.25, plus 0.5 is 26.75, giving
        // 26 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the system display density, for callers without a context.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
