package com.caldetro.book.util;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarUtils {

    /**
     * lightMode true gives dark status bar icons (for a light background), false light icons.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        Window window = activity.getWindow();
        // The compat controller sets the right flags for each API level.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightMode);
    }
}
