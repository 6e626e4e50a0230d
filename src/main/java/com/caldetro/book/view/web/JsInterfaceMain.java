package com.caldetro.book.view.web;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.caldetro.book.bean.PushBean;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.ui.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

/**
 * The "jsBridge" object of the rewards page in SignFragment. Methods run on the WebView's bridge
 * thread; screen changes are posted to the main thread.
 */
public class JsInterfaceMain {

    private final Handler mainHandler;

    public JsInterfaceMain(Context context) {
        // Bound to the context's main looper, so posting works without an Activity.
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * The page signed the user in: SignFragment re-sends the cookie headers and reloads.
     */
    @JavascriptInterface
    public void signSuccess() {
        // The event carries no payload; its arrival alone triggers the refresh.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_SIGN_SUCCESS, null));
    }

    /**
     * Opens an app screen (reader, discover tab, recharge, ...); same payload as JsInterface.jumpPage.
     */
    @JavascriptInterface
    public void jumpPage(String json) {
        // Same as JsInterface.jumpPage, but posted through the Handler because there is no
        // Activity here.
        mainHandler.post(() -> route(json));
    }

    /**
     * Day value the page keeps while it is open; SignFragment clears it when it is destroyed.
     */
    @JavascriptInterface
    public void setH5Day(String day) {
        AppConstants.setH5Day(day == null ? "" : day);
    }

    /**
     * Parses the push payload and hands it to ActivityUtils.goPushActivity; call on the main thread.
     * A payload without a page name is ignored.
     */
    static void route(String json) {
        PushBean pushBean;
        try {
            // Gson returns null rather than throwing for null or empty input; the null check below
            // covers that.
            pushBean = new Gson().fromJson(json, PushBean.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is dropped without a message.
            return;
        }
        // The page name is the one required field; without it nothing opens.
        if (pushBean == null || pushBean.getPageUrl() == null || pushBean.getPageUrl().getApk() == null) {
            return;
        }
        // Missing params are filled with empty beans so goPushActivity can read params and apk
        // without null checks. Fields the page left out keep their bean defaults.
        if (pushBean.getParams() == null) {
            pushBean.setParams(new PushBean.ParamsBean());
        }
        if (pushBean.getParams().getApk() == null) {
            pushBean.getParams().setApk(new PushBean.ParamsBean.ApkBean());
        }
        ActivityUtils.goPushActivity(pushBean);
    }
}
