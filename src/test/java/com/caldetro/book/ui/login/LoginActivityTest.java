/*
 * Exercises the login screen's Facebook and Google sign-in in Robolectric against the stub server.
 * Each test starts from a visitor login whose id setUp keeps. It then taps a sign-in button and
 * feeds in the outcome the test chose. Finally it checks the toast, whether the activity finishes,
 * and which user UserDao and the server's store now hold. Failing and refused paths must leave the
 * visitor logged in.
 */
package com.caldetro.book.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.dao.UserDao;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class LoginActivityTest {
    private StubServer server;
    /**
     * The visitor's user id from setUp; failed or refused sign-ins must leave UserDao on it.
     */
    private String visitorId;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        visitorId = AppTestSupport.visitorLogin();
    }

    private static String text(int id) {
        // Resolves a string resource through the Robolectric application, so toasts are compared
        // with the app's own texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void facebookSignInLogsTheServersUserIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_button).performClick();

        // A finishing activity marks a completed login; the server's user is then looked up by the
        // id UserDao now holds.
        assertTrue(AppTestSupport.waitFor(activity::isFinishing, 10000));
        Store.User user = server.store.users.get(UserDao.getInstance().getUserId());
        // The store's third-party key must be facebook: followed by the current profile's id.
        assertEquals("facebook:" + com.facebook.Profile.getCurrentProfile().getId(), user.thirdKey);
        assertEquals("Facebook User", UserDao.getInstance().getUserInfo().getName());
        assertFalse(ReaderApplication.getInstance().isVisitorLogin());
        assertEquals(text(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookCancelOrErrorLogsNobodyIn() {
        // The next Facebook sign-in is set to end in cancel, which must close the screen with the
        // cancel toast.
        LoginManager.setNextOutcome(LoginManager.Outcome.CANCEL);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_button).performClick();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing, 5000));
        assertEquals(text(R.string.login_cancle), ShadowToast.getTextOfLatestToast());

        // An error instead must keep a fresh screen open and leave the visitor logged in.
        LoginManager.setNextOutcome(LoginManager.Outcome.ERROR);
        activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.login_button).performClick();
        assertTrue(AppTestSupport.waitFor(() -> text(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(activity.isFinishing());
        assertEquals(visitorId, UserDao.getInstance().getUserId());
        assertTrue(ReaderApplication.getInstance().isVisitorLogin());
    }

    @Test
    public void googleSignInLogsTheServersUserIn() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.google_button).performClick();
        // The Google button starts a sign-in activity; receiveResult hands RESULT_OK back to the
        // login activity as that start's result.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        assertTrue(AppTestSupport.waitFor(activity::isFinishing, 10000));
        Store.User user = server.store.users.get(UserDao.getInstance().getUserId());
        // loginType 2 and a key starting with google: are what the server's new user must carry.
        assertEquals(2, user.loginType);
        assertTrue(user.thirdKey.startsWith("google:"));
        assertFalse(ReaderApplication.getInstance().isVisitorLogin());
        assertEquals(text(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleLoginRefusedByTheServerLiftsTheLoadingView() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.google_button).performClick();
        // The loading view goes up as soon as the button is tapped, before any sign-in result
        // arrives.
        View loading = activity.findViewById(R.id.load_View);
        assertTrue(loading.isShown());
        // an account without an ID token, which the server refuses
        activity.googleThirdLogin("", "", "", "");

        // The server's refusal text comes back as the toast, and the loading view must then be
        // lifted with the screen still open.
        assertTrue(AppTestSupport.waitFor(() -> "token is required".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertFalse(loading.isShown());
        assertFalse(activity.isFinishing());
        assertEquals(visitorId, UserDao.getInstance().getUserId());
    }

    @Test
    public void failedGoogleSignInLogsNobodyIn() {
        // The sign-in is set to fail before the screen opens; the 500 ms pause below lets the
        // result's handling run before the toast is read.
        GoogleSignIn.setNextOutcome(GoogleSignIn.Outcome.ERROR);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.google_button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> false, 500);

        assertEquals("signInResult:failed code=12500", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(visitorId, UserDao.getInstance().getUserId());
    }
}
