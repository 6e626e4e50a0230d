// Plain stand-in for Google Sign-In's GoogleSignInOptions (sign-in services are not rebuilt here): what
// a sign-in asks for. Of these, only whether an ID token is requested changes the stand-in's account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    final boolean idTokenRequested;

    private GoogleSignInOptions(boolean idTokenRequested) {
        this.idTokenRequested = idTokenRequested;
    }

    public static final class Builder {
        private boolean idTokenRequested;

        public Builder(GoogleSignInOptions options) {
            idTokenRequested = options.idTokenRequested;
        }

        /** The stand-in account carries no e-mail address, so this asks for nothing more. */
        public Builder requestEmail() {
            return this;
        }

        /** Asks for an ID token for the server whose OAuth client id is serverClientId. */
        public Builder requestIdToken(String serverClientId) {
            // Only emptiness is checked; Play services also rejects a second, different id.
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            idTokenRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenRequested);
        }
    }
}
