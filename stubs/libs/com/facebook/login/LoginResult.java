// Plain stand-in for the Facebook SDK's LoginResult (sign-in services are not rebuilt here): what the
// stand-in LoginManager hands to FacebookCallback.onSuccess.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
