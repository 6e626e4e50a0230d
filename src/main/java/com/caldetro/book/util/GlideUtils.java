/*
 * Each public method picks RequestOptions from TransformUtil and hands them to one shared load
 * helper. Glide.with(view) ties each request to the lifecycle of the screen that holds the view.
 */
package com.caldetro.book.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads cover images into ImageViews, centre-cropped with rounded corners.
 */
public class GlideUtils {

    public static void setImageSmall(ImageView view, String url) {
        load(view, url, TransformUtil.roundOptions(2));
    }

    public static void setImageMedium(ImageView view, String url) {
        load(view, url, TransformUtil.getMediumBookRoundOptions());
    }

    /**
     * Loads at a fixed size given in dp.
     */
    public static void setImageLargeOverride(ImageView view, String url, int widthDp, int heightDp) {
        // override takes pixels, so the sizes are converted with the system density; for example,
        // 100 dp at density 3.0 gives 300 px.
        load(view, url, TransformUtil.roundOptions(6).override(DensityUtil.dip2px(widthDp), DensityUtil.dip2px(heightDp)));
    }

    private static void load(ImageView view, String url, RequestOptions options) {
        // A null view is ignored, so callers do not need to check for one.
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).apply(options).into(view);
    }
}
