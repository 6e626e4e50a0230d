package com.caldetro.book.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.util.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The app's tab underline: a LinePagerIndicator that starts as a short rounded accent-coloured line
 * centred under the selected title; callers adjust it with the usual setters.
 */
public class AppPagerIndicator extends LinePagerIndicator {

    public AppPagerIndicator(Context context) {
        super(context);
        // MODE_EXACTLY draws the fixed width set below instead of the title's width.
        setMode(MODE_EXACTLY);
        setLineWidth(DensityUtil.dip2px(context, 20));
        setLineHeight(DensityUtil.dip2px(context, 2));
        // A 1 dp radius on a 2 dp high line gives fully rounded ends.
        setRoundRadius(DensityUtil.dip2px(context, 1));
        setColors(ContextCompat.getColor(context, R.color.color_DD5A9F));
    }
}
