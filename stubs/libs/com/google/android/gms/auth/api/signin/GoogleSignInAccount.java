// Plain stand-in for Google Sign-In's GoogleSignInAccount (sign-in services are not rebuilt here): the
// account the stand-in sign-in made up. See GoogleSignIn for how a sign-in completes.
package com.google.android.gms.auth.api.signin;

/**
 * Unlike Play services' class, this holds only the ID token.
 */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** The ID token, or null when the options did not request one. */
    public String getIdToken() {
        return idToken;
    }
}
