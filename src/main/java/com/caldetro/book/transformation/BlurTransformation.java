package com.caldetro.book.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * Crops to the target box first and then returns a blurred copy at half the requested size. The
 * view is left to scale the copy up.
 */
public class BlurTransformation extends CenterCrop {

    private Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center crop first, then blur at half size
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Halving a 300x400 target gives a 150x200 blur input. A 1x1 target gives 0x0, which fails
        // in createScaledBitmap.
        return BlurBitmapUtil.getInstance().blurBitmap(context, bitmap, 25f, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    /**
     * The cache key is left empty, so Glide does not tell this result apart from other
     * transformations that also write nothing here.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) {

    }
}
