package com.caldetro.book.util;

import android.view.View;
import android.view.ViewGroup;

public class LayoutSettingUtils {

    /**
     * Sets the view's margins in pixels; views whose layout params carry no margins are left as
     * they are.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        // Setting the params again asks for a new layout pass; changing the margins alone does
        // not.
        view.setLayoutParams(params);
    }
}
