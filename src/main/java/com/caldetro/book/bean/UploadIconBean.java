/*
 * Pairs a remote icon URL string with a local Android Uri for the icon, plus the inherited
 * selection flag.
 */
package com.caldetro.book.bean;

import android.net.Uri;

public class UploadIconBean extends BaseBean {
    private String iconUrl;

    /**
     * Stores the local image location as an Android Uri, kept apart from the string iconUrl.
     */
    private Uri localIconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Uri getLocalIconUrl() {
        return localIconUrl;
    }

    public void setLocalIconUrl(Uri localIconUrl) {
        this.localIconUrl = localIconUrl;
    }
}
