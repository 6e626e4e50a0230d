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

    private static final String ID = "com.caldetro.book.transformation.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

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
     * The cache key and equality name this transformation, so Glide keeps its blurred results apart
     * from plain center crops and other transformations.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        digest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
