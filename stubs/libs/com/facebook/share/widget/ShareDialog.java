// Plain stand-in for the Facebook SDK's ShareDialog (sign-in/sharing services are not rebuilt here): the
// app only declares a field of this type (BaseReadActivity.shareDialog) and never creates or shows one.
package com.facebook.share.widget;

public class ShareDialog {
}
