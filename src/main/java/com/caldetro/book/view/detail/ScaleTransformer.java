/*
 * Shrinks GalleryLayoutManager items around their centre by how far they sit from the selected
 * position.
 */
package com.caldetro.book.view.detail;

import android.view.View;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager manager, View item, float fraction) {
        // A centre pivot makes the item shrink towards its middle rather than its top-left corner.
        item.setPivotX(item.getWidth() / 2.0f);
        item.setPivotY(item.getHeight() / 2.0f);
        // Leave the scale untouched when the offset fraction is NaN
        if ((fraction + "").equals("NaN")) return;
        // Scale falls off linearly with the offset. For example, fraction 0 gives 1.0, ±0.5 gives
        // 0.9 and ±1 gives 0.8.
        float scale = 1 - Math.abs(fraction) * 0.2f;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }


}
