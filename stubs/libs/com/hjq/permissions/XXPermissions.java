// Small working replacement for XXPermissions (com.hjq.permissions, not served here), written from the
// app's caller (FeedbackActivity). Permissions already granted are reported at once; the others are
// requested from Android through a headless fragment (ActivityResultContracts.RequestMultiplePermissions),
// whose result is reported to the callback. Under Robolectric, grants come from
// ShadowApplication.grantPermissions, and a pending request is answered with
// activity.onRequestPermissionsResult(...) for the request code the shadow activity recorded.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Without a screen to ask from, nothing can be granted.
            callback.onDenied(denied, false);
            return;
        }
        PermissionFragment.request(activity, new ArrayList<>(permissions), callback);
    }

    /** Opens this app's page in the system settings, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // permissions is ignored and the app details page always opens, whereas XXPermissions
        // picks a settings page to suit the permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
