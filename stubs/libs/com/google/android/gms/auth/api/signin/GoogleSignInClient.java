// Plain stand-in for Google Sign-In's GoogleSignInClient (sign-in services are not rebuilt here). See
// GoogleSignIn for how a sign-in completes.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The Intent the app starts for a result. No activity handles it; whoever runs the app
     * delivers the result to the caller's onActivityResult, as the sign-in screen would.
     */
    public Intent getSignInIntent() {
        GoogleSignIn.startSignIn(options);
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /** The stand-in keeps no signed-in account, so signing out only ends a sign-in in progress. */
    public Task<Void> signOut() {
        GoogleSignIn.cancelSignIn();
        return Tasks.forResult(null);
    }
}
