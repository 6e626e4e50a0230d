// Plain stand-in for the Facebook SDK's GraphRequest (sign-in services are not rebuilt here). No Graph
// API is called: a GET of "/me" with the current access token is answered on the main thread from the
// stand-in's signed-in profile (the requested "id" and "name" fields; it has no picture). Any other
// request gets an error response (null JSON object).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = new GraphResponse(answer());
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private JSONObject answer() {
        Profile profile = Profile.getCurrentProfile();
        // The token must be the very current object and its user the current profile's. Any other
        // token gets an error response rather than its own user's data.
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken() || profile == null
                || httpMethod != HttpMethod.GET || !"/me".equals(graphPath)
                || !accessToken.getUserId().equals(profile.getId())) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                if ("id".equals(name)) {
                    me.put("id", profile.getId());
                } else if ("name".equals(name)) {
                    me.put("name", profile.getName());
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
