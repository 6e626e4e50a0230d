// Plain stand-in for the Facebook SDK's AppLinkData (sign-in services are not rebuilt here; nothing is
// asked of Facebook). A deferred app link (the link an install came from) is set by a test with
// AppLinkData.setDeferredAppLink(uri) (default: none). fetchDeferredAppLinkData posts it to the handler
// on the main thread, or null when there is none; a deferred link is handed out once, like an install's.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {
    private static Uri deferredTargetUri;

    private final Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** Sets the deferred app link the next fetch returns; null for none. */
    public static synchronized void setDeferredAppLink(Uri targetUri) {
        deferredTargetUri = targetUri;
    }

    private static synchronized Uri takeDeferredAppLink() {
        Uri uri = deferredTargetUri;
        deferredTargetUri = null;
        return uri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        Uri uri = takeDeferredAppLink();
        new Handler(Looper.getMainLooper()).post(() ->
                completionHandler.onDeferredAppLinkDataFetched(uri == null ? null : new AppLinkData(uri)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
