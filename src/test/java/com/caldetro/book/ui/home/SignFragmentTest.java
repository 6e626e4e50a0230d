/*
 * Tests the Rewards tab's web page inside HomeActivity. It checks that the WebView loads the
 * rewards URL with a "headers" cookie matching the app's token, udid, version, language and read
 * time. It also checks that the page's jsBridge object reaches the app: a sign success refreshes
 * the token cookie and reloads the page, the day value is stored, and page jumps open an activity
 * or switch home tabs. A last test checks how the WebViewClient treats mixed content and links to
 * other sites. rewardsPage selects the tab and returns its WebView, and the public headerCookie
 * parses the cookie and checks each field.
 */
package com.caldetro.book.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.home.mine.MyAccountActivity;
import com.caldetro.book.util.RewardsUtils;
import com.caldetro.book.view.web.JsInterfaceMain;
import com.caldetro.book.views.HomeBottomNavigation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/** The Rewards tab: the rewards page with the app's header cookie, and its jsBridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class SignFragmentTest {
    /**
     * The URL the tab is expected to load. It is also the URL whose cookies headerCookie reads.
     */
    static final String REWARDS = "http://test-web.reader.example/#/rewards";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        // A visitor login in setUp gives the token that the cookie's Authorization must carry.
        AppTestSupport.visitorLogin();
    }

    /** The JSON of the "headers" cookie the page gets, checked field by field against its sources. */
    public static JSONObject headerCookie(String url) throws Exception {
        String cookie = CookieManager.getInstance().getCookie(url);
        // The cookie string is a list of name=value pairs joined by "; ". The text after
        // "headers=" up to the next separator is parsed as JSON. For example, "a=1; headers={...};
        // b=2" yields "{...}".
        JSONObject headers = new JSONObject(cookie.substring(cookie.indexOf("headers=") + "headers=".length()).split("; ")[0]);
        assertEquals("caldetro", headers.getString("appName"));
        assertEquals(UserConstants.getToken(), headers.getString("Authorization"));
        assertEquals(UserConstants.getUUid(), headers.getString("udid"));
        assertEquals(String.valueOf(AppConstants.getVersionCode()), headers.getString("appVersion"));
        // readTime is the day's read time divided by 60 with whole-number division, so 150 gives
        // "2".
        assertEquals(String.valueOf(RewardsUtils.getNewDayReadTime() / 60), headers.getString("readTime"));
        assertEquals(AppConstants.getLanguageName(), headers.getString("lang"));
        return headers;
    }

    /** The Rewards tab's page, once shown. */
    private static WebView rewardsPage(HomeActivity home) {
        home.clickItem(HomeBottomNavigation.SIGNIN);
        SignFragment sign = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last SignFragment among the home's fragments.
            sign = fragment instanceof SignFragment ? (SignFragment) fragment : sign;
        }
        WebView page = sign.getView().findViewById(R.id.web_view);
        // The page is returned only once it is shown, waiting up to five seconds.
        assertTrue(AppTestSupport.waitFor(page::isShown, 5000));
        return page;
    }

    @Test
    public void rewardsPageLoadsWithTheCookieAndItsBridgeReachesTheApp() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebView page = rewardsPage(home);
        assertEquals(REWARDS, shadowOf(page).getLastLoadedUrl());
        String firstToken = headerCookie(REWARDS).getString("Authorization");
        assertTrue(firstToken.length() > 0);

        // another sign-in gives a new token; the page's sign success (12000) sends it in a new
        // cookie and reloads the page
        new NetModel().doPost(NetApi.ANDROID_URL_VISITOR_LOGIN, new HashMap<>(), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> !firstToken.equals(UserConstants.getToken()), 10000));
        AppTestSupport.Events events = new AppTestSupport.Events();
        // The listener is registered only around signSuccess, so the list holds exactly the events
        // that call posted.
        EventBus.getDefault().register(events);
        JsInterfaceMain bridge = (JsInterfaceMain) shadowOf(page).getJavascriptInterface("jsBridge");
        bridge.signSuccess();
        EventBus.getDefault().unregister(events);
        assertEquals(List.of(MessageEvent.REFRESH_SIGN_SUCCESS), events.types);
        // Exactly one reload follows. The cookie read after it carries the new token.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(page).getReloadInvocations() == 1, 5000));
        assertNotEquals(firstToken, headerCookie(REWARDS).getString("Authorization"));

        // The day is stored as the string the page passes.
        bridge.setH5Day("3");
        assertEquals("3", AppConstants.getH5Day());
        // jumpPage takes JSON whose pageUrl.apk names the target: pushWallet starts
        // MyAccountActivity. The fixed 100 ms pause lets the start be recorded.
        bridge.jumpPage("{\"pageUrl\":{\"apk\":\"pushWallet\"}}");
        AppTestSupport.waitFor(() -> false, 100);
        assertEquals(MyAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // a home tab opens in place, from the home screen in front
        bridge.jumpPage("{\"pageUrl\":{\"apk\":\"pushMine\"}}");
        assertTrue(AppTestSupport.waitFor(() -> ((HomeBottomNavigation) home.findViewById(R.id.home_bottom_navigation))
                .getCurrIndex() == HomeBottomNavigation.MINE, 5000));
        // No activity was started, which shows the mine tab opened inside the current home.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rewardsPageGetsNoPlainHttpContentOnSecurePagesAndOutsideLinksOpenInTheBrowser() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebView page = rewardsPage(home);
        // Mixed content is never allowed, so a secure page loads no plain http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // The queue is cleared so the null below means this client started nothing.
        shadowOf(home).clearNextStartedActivities();
        // the rewards site's own pages open in place, with the bridge
        assertFalse(client.shouldOverrideUrlLoading(page, "http://test-web.reader.example/#/rewards/rules"));
        assertNull(shadowOf(home).getNextStartedActivity());
        // a link to another site goes to the browser
        String outside = "https://news.example.org/story";
        // A true return means the app handled the link itself, by starting a VIEW intent with that
        // URI.
        assertTrue(client.shouldOverrideUrlLoading(page, outside));
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(outside), browser.getData());
    }
}
