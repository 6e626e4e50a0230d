/*
 * Permission checks run against the application context, so they need no activity. The result of a
 * request comes back to that activity's onRequestPermissionsResult, tagged with the requestCode
 * that was passed in.
 */
package com.caldetro.book.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caldetro.book.application.ReaderApplication;

public class PermissionUtils {

    /**
     * True when at least one of the permissions is not granted.
     */
    public static boolean lacksPermissions(String... permissions) {
        // Returns on the first permission not granted; with no permissions passed in, it returns
        // false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ReaderApplication.getInstance(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
