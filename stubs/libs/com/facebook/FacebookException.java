// Plain stand-in for the Facebook SDK's FacebookException (sign-in services are not rebuilt here): what
// the stand-in LoginManager hands to FacebookCallback.onError.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
