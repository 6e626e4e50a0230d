// Plain stand-in for the Facebook SDK's LoginManager (sign-in services are not rebuilt here; no app id or
// account is involved). logInWithReadPermissions opens no Facebook screen: it posts the outcome to the
// callback last registered with registerCallback, on the main thread, once the current main-thread work
// is done (under Robolectric: after the main looper is idled).
// The outcome is chosen by a test with LoginManager.setNextOutcome(Outcome) before the sign-in starts;
// it applies to the next sign-in only, then returns to the default, SUCCESS:
// - SUCCESS: a made-up account (a UUID-based numeric user id and the name "Facebook User", the same for
//   the whole process) signs in with a new UUID-based token; AccessToken.getCurrentAccessToken() and
//   Profile.getCurrentProfile() are set before onSuccess(LoginResult) is called.
// - CANCEL: onCancel().
// - ERROR: onError(FacebookException).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    public enum Outcome {
        SUCCESS, CANCEL, ERROR
    }

    private static final LoginManager INSTANCE = new LoginManager();
    private static Outcome nextOutcome = Outcome.SUCCESS;
    private static Profile account;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Chooses how the next sign-in ends (default SUCCESS). */
    public static synchronized void setNextOutcome(Outcome outcome) {
        nextOutcome = outcome == null ? Outcome.SUCCESS : outcome;
    }

    private static synchronized Outcome takeNextOutcome() {
        Outcome outcome = nextOutcome;
        nextOutcome = Outcome.SUCCESS;
        return outcome;
    }

    /** "rerequest" asks again for declined permissions in the Facebook dialog; the stand-in has no dialog. */
    public LoginManager setAuthType(String authType) {
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // callbackManager is ignored: the outcome goes straight to this callback, while the
        // Facebook SDK delivers it only through CallbackManager.onActivityResult.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Outcome outcome = takeNextOutcome();
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null || activity.isDestroyed()) {
                return;
            }
            switch (outcome) {
                case CANCEL:
                    target.onCancel();
                    break;
                case ERROR:
                    target.onError(new FacebookException("Facebook sign-in failed"));
                    break;
                default:
                    Profile profile = account();
                    AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), profile.getId());
                    AccessToken.setCurrentAccessToken(token);
                    Profile.setCurrentProfile(profile);
                    target.onSuccess(new LoginResult(token));
                    break;
            }
        });
    }

    private static synchronized Profile account() {
        if (account == null) {
            String userId = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            account = new Profile(userId, "Facebook User");
        }
        return account;
    }
}
