/*
 * Opens WebViewActivity the way the app does and checks it through Robolectric's WebView shadow:
 * the last loaded URL, the registered JavaScript interface, the chrome client and the history.
 * open() launches the activity from a plain caller with goWebViewActivity and builds it from the
 * intent that was captured. The tests cover the title and cookie, what the "jsBridge" calls change
 * in the app, the reload after a top-up, the mixed-content and permission rules, and back
 * navigation through back().
 */
package com.caldetro.book.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.ui.home.SignFragmentTest;
import com.caldetro.book.ui.home.mine.RechargeActivity;
import com.caldetro.book.view.web.JsInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class WebViewActivityTest {
    /**
     * The start page. Every "reloads the start page" check compares the last loaded URL with this
     * one.
     */
    private static final String HELP = "http://test-web.reader.example/#/help";

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /**
     * Builds the activity from the intent the app itself made, so its extras (URL and title) are
     * the real ones.
     */
    private static WebViewActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goWebViewActivity(caller, HELP, "Help");
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * The back key as Android hands it on: to the page first, then to the activity when the page
     * leaves it. Robolectric's WebView engine is a null stand-in that passes no key on to the
     * view's key listener (a device's engine does), so the key goes to that listener directly.
     */
    private static void back(Activity activity, WebView page) {
        // Reflection on View internals gets the key listener that the activity put on the WebView.
        // If no listener was set, pageKeys is null and onKey throws.
        View.OnKeyListener pageKeys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        // If onKey returns true, the page used the key. Otherwise a down and an up are sent,
        // because Activity only calls onBackPressed when a tracked back key is released.
        if (!pageKeys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    @Test
    public void pageLoadsWithTitleAndCookieAndItsBridgeAndEventsReachTheApp() throws Exception {
        WebViewActivity activity = open();
        WebView page = activity.findViewById(R.id.web_view);
        assertEquals("Help", ((TextView) activity.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals(HELP, shadowOf(page).getLastLoadedUrl());
        // The same cookie check that SignFragmentTest uses, applied to this URL.
        SignFragmentTest.headerCookie(HELP);

        // The bridge is found under the name "jsBridge", the same name page scripts call it by.
        JsInterface bridge = (JsInterface) shadowOf(page).getJavascriptInterface("jsBridge");
        View toolbarBack = activity.findViewById(R.id.reLeft);
        // "1": the page handles back itself, so the toolbar's back goes; anything else brings it
        // back and reloads the start page
        bridge.appBackVisibility("1");
        assertEquals(View.GONE, toolbarBack.getVisibility());
        // Another URL is loaded first, so that a reload of HELP shows up as a change in the last
        // loaded URL.
        page.loadUrl(HELP + "/faq");
        bridge.appBackVisibility("0");
        assertEquals(View.VISIBLE, toolbarBack.getVisibility());
        assertEquals(HELP, shadowOf(page).getLastLoadedUrl());
        // a finished top-up (11000) reloads the start page too
        page.loadUrl(HELP + "/faq");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_RECHARGE_SUCCESS, null));
        assertEquals(HELP, shadowOf(page).getLastLoadedUrl());

        bridge.setH5Day("5");
        assertEquals("5", AppConstants.getH5Day());
        // jumpPage takes the same JSON form as a push, so "pushRecharge" starts RechargeActivity.
        bridge.jumpPage("{\"pageUrl\":{\"apk\":\"pushRecharge\"}}");
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page's ask for the camera and the microphone, as the engine hands it on. */
    private static class CameraRequest extends PermissionRequest {
        boolean granted;
        boolean denied;

        @Override
        public Uri getOrigin() {
            return Uri.parse("http://test-web.reader.example/");
        }

        @Override
        public String[] getResources() {
            // The request asks for both camera and microphone, so a partial grant would still set
            // granted.
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = true;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    @Test
    public void pageGetsNoPlainHttpContentOnSecurePagesAndNoCameraOrMicrophone() {
        WebView page = open().findViewById(R.id.web_view);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        CameraRequest request = new CameraRequest();
        // Calls the activity's own chrome client directly with the request.
        shadowOf(page).getWebChromeClient().onPermissionRequest(request);
        assertTrue(request.denied);
        assertFalse(request.granted);
    }

    @Test
    public void backGoesBackInThePageFirst() {
        WebViewActivity activity = open();
        WebView page = activity.findViewById(R.id.web_view);
        // the page went on to another of its pages
        shadowOf(page).pushEntryToHistory(HELP);
        shadowOf(page).pushEntryToHistory(HELP + "/faq");
        back(activity, page);
        assertEquals(HELP, page.getUrl());
        assertFalse(activity.isFinishing());
        back(activity, page);
        assertTrue(activity.isFinishing());
    }
}
