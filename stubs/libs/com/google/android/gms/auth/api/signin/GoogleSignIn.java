// Plain stand-in for Google Sign-In's GoogleSignIn (sign-in services are not rebuilt here; no client id or
// account is involved). How a sign-in completes: GoogleSignInClient.getSignInIntent() returns an Intent
// (action com.google.android.gms.auth.GOOGLE_SIGN_IN, this app's package) that no activity handles; the
// app starts it for a result, and the test/launcher delivers a result for it to the app's
// onActivityResult (under Robolectric: shadowOf(activity).receiveResult(startedIntent, RESULT_OK, new
// Intent())). getSignedInAccountFromIntent then ends that sign-in with the outcome a test chose with
// GoogleSignIn.setNextOutcome(Outcome) (next sign-in only, then back to the default, SUCCESS):
// - SUCCESS: a made-up account; its ID token (when the options requested one) is a new UUID-based string.
// - CANCEL: the Task fails with ApiException 12501 (sign-in cancelled).
// - ERROR: the Task fails with ApiException 12500 (sign-in failed).
// A result with no sign-in started fails with ApiException 8 (internal error).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static final int SIGN_IN_FAILED = 12500;
    private static final int INTERNAL_ERROR = 8;

    public enum Outcome {
        SUCCESS, CANCEL, ERROR
    }

    private static Outcome nextOutcome = Outcome.SUCCESS;
    /** Options of the sign-in whose Intent was handed out and has no result yet. */
    private static GoogleSignInOptions pendingSignIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Chooses how the next sign-in ends (default SUCCESS). */
    public static synchronized void setNextOutcome(Outcome outcome) {
        nextOutcome = outcome == null ? Outcome.SUCCESS : outcome;
    }

    static synchronized void startSignIn(GoogleSignInOptions options) {
        pendingSignIn = options;
    }

    static synchronized void cancelSignIn() {
        pendingSignIn = null;
    }

    /** Ends the pending sign-in; data (the delivered result) carries nothing the stand-in needs. */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInOptions options = pendingSignIn;
        Outcome outcome = nextOutcome;
        // The outcome comes from this pending state, not from data as in Play services, so a
        // second call for the same result fails with code 8.
        pendingSignIn = null;
        nextOutcome = Outcome.SUCCESS;
        if (options == null) {
            return Tasks.forException(new ApiException(INTERNAL_ERROR));
        }
        switch (outcome) {
            case CANCEL:
                return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
            case ERROR:
                return Tasks.forException(new ApiException(SIGN_IN_FAILED));
            default:
                String idToken = options.idTokenRequested ? UUID.randomUUID().toString() : null;
                return Tasks.forResult(new GoogleSignInAccount(idToken));
        }
    }
}
