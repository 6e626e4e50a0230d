package com.caldetro.book.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * CommonNavigator for short, fixed tab sets: the titles share the whole strip width instead of
 * scrolling.
 */
public class AppCommonNavigator extends CommonNavigator {

    public AppCommonNavigator(Context context) {
        super(context);
        // Adjust mode splits the strip width evenly among the titles, so long title sets get
        // cramped instead of scrolling.
        setAdjustMode(true);
    }
}
