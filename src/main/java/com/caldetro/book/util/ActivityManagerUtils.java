package com.caldetro.book.util;

import android.app.Activity;

import com.caldetro.book.application.ReaderApplication;

public class ActivityManagerUtils {

    /**
     * The activity currently resumed in front, as tracked by the application, or null.
     */
    public static Activity getTopActivity() {
        // Only forwards what ReaderApplication tracks.
        return ReaderApplication.getInstance().getTopActivity();
    }
}
