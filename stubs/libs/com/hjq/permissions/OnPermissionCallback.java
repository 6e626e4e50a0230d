// Small working replacement for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served
// here), written from the app's caller (FeedbackActivity).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions were granted; all is true when every requested permission was. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions were denied; never is true when one of them can no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
