package com.caldetro.book.view.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The "jsBridge" object of WebViewActivity. Methods run on the WebView's bridge thread; screen
 * changes are moved to the main thread.
 */
public class JsInterface {

    private final Activity activity;

    public JsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * "1" hides the toolbar back button while the page handles its own back; any other value
     * shows it again and reloads the start url (WebViewActivity.onMessageEvent).
     */
    @JavascriptInterface
    public void appBackVisibility(String flag) {
        // Posted from the bridge thread; which thread handles it is set by the subscriber's thread
        // mode.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.APP_BACK_VISIBILITY, flag));
    }

    /**
     * Opens an app screen; json has the push payload form read by ActivityUtils.goPushActivity,
     * e.g. {"pageUrl":{"apk":"pushRead"},"params":{"apk":{"bookId":"1","bookName":"x","chapterId":"0"}}}.
     */
    @JavascriptInterface
    public void jumpPage(String json) {
        // route starts activities, so it is moved onto the main thread.
        activity.runOnUiThread(() -> JsInterfaceMain.route(json));
    }

    /**
     * Day value the page keeps while it is open; the hosting screen clears it when it closes.
     */
    @JavascriptInterface
    public void setH5Day(String day) {
        // null is stored as "", so the stored day is never null.
        AppConstants.setH5Day(day == null ? "" : day);
    }
}
