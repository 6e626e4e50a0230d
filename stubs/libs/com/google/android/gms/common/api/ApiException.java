// Plain stand-in for Google Play services' ApiException (sign-in services are not rebuilt here): a
// failed stand-in sign-in, with its status code (12501 cancelled, 12500 failed, 8 internal error).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    /**
     * Takes a bare code; Play services' constructor takes a Status.
     */
    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
