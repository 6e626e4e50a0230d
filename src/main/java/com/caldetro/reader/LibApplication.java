/*
 * Keeps the application Context in a static field set by onCreate and builds the app's private
 * base directory from it.
 */
package com.caldetro.reader;

import android.content.Context;

public class LibApplication {
    public static Context context;

    private static LibApplication instance;

    public static void onCreate(Context context) {
        LibApplication.context = context;
    }

    public static LibApplication getInstance() {
        if (instance == null) {
            instance = new LibApplication();
        }
        return instance;
    }

    public String getBasePath() {
        // Gives an empty string until onCreate has stored a context; otherwise the files directory
        // plus /caldetro.
        if (context != null) {
            return context.getApplicationContext().getFilesDir().getAbsolutePath() + "/caldetro";
        }
        return "";
    }

}
