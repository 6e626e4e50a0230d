package com.caldetro.book.util;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for covers and banners. Each call returns a new instance, since callers go on to
 * change it (override).
 */
public class TransformUtil {

    public static RequestOptions getMediumBookRoundOptions() {
        return roundOptions(4);
    }

    public static RequestOptions getShelfBannarOptions() {
        return roundOptions(8);
    }

    /**
     * CenterCrop runs first, so the corners are rounded on the cropped bitmap at its final size.
     * The radius is in dp.
     */
    static RequestOptions roundOptions(float radiusDp) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(radiusDp)));
    }
}
