/*
 * Forwards messages to android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.caldetro.reader.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log; the one-argument forms log under a fixed tag.
 */
public class LogUtil {

    /**
     * Tag used only by the one-argument loge.
     */
    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Same output as d; loge with a tag matches e.
     */
    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void loge(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
