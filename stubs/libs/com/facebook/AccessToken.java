// Plain stand-in for the Facebook SDK's AccessToken (sign-in services are not rebuilt here): the token of
// the stand-in sign-in made up by LoginManager. See LoginManager for how a sign-in completes.
package com.facebook;

public final class AccessToken {
    /**
     * Held in memory only, unlike the SDK, which persists the current token.
     */
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
