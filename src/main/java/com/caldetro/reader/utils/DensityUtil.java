package com.caldetro.reader.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to pixels with the context's display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds half up for positive values. 10.5 dp at density 1.5 gives 15.75 + 0.5
        // = 16.25, so 16 px. Negative values round toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }
}
