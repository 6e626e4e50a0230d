package com.caldetro.book.net;

import org.json.JSONObject;

/**
 * Raised for an answer the app must act on instead of the caller: the server asks for a new login
 * (redirect) or a token refresh (code 20066). Carries the whole envelope (message, code, redirect).
 */
public class ServerException extends RuntimeException {

    private final JSONObject resultJsonObject;

    public ServerException(JSONObject resultJsonObject) {
        // A null envelope gives a null message; one without a message field gives an empty string.
        super(resultJsonObject == null ? null : resultJsonObject.optString("message"));
        this.resultJsonObject = resultJsonObject;
    }

    public JSONObject getResultJsonObject() {
        return resultJsonObject;
    }
}
