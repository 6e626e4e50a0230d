// Plain stand-in for the Facebook SDK's GraphResponse (sign-in services are not rebuilt here): the answer
// the stand-in GraphRequest gives; its JSON object is null for an error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
