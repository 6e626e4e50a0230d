package com.caldetro.book.net;

import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of a failed HTTP answer, parsed with Gson: the same envelope as a normal answer.
 */
public class NetResult {

    private String code;
    private String message;
    private JsonElement data;
    /**
     * Left false when the body has no success field.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The data object as an org.json object; null when data is missing or not an object.
     */
    public JSONObject getData() {
        // Rebuilt from the Gson text. Missing, null or non-object data yields null instead of
        // throwing.
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
