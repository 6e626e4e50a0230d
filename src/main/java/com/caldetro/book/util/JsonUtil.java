/*
 * Lets response parsing run without try/catch. A missing key, a wrong type or broken text gives
 * null, false or 0 instead of an exception. Because of that, a real 0 or false cannot be told
 * apart from a missing value. ShelfBookList chains these getters on a response, and a null
 * anywhere in the chain simply flows through to the next call.
 */
package com.caldetro.book.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * org.json getters that return a default (null, false or 0) instead of throwing, and Gson
 * conversions that return null when the input is missing or does not parse.
 */
public class JsonUtil {

    /**
     * Every conversion reuses this single Gson instance.
     */
    private static final Gson GSON = new Gson();

    public static JSONObject getJSONObject(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Malformed text makes the JSONObject constructor throw, and that case becomes null.
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        // optJSONObject returns null when the key is missing or its value is not an object.
        return json.optJSONObject(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        // Returns null for an index out of range or an element that is not an object.
        return array.optJSONObject(index);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        return json.optJSONArray(key);
    }

    /**
     * Null when the key is missing; a JSON null reads as the text "null".
     */
    public static String getString(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        try {
            // getString turns non-string values into text, so a number 5 reads as "5".
            return json.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        try {
            // getInt also accepts numeric strings, so "12" gives 12; text that is not a number
            // gives 0.
            return json.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean getBoolean(JSONObject json, String key) {
        if (json == null) {
            return false;
        }
        try {
            // org.json accepts both a boolean and the strings "true" or "false", ignoring case.
            return json.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getSuccess(JSONObject json) {
        // A missing or non-boolean "success" counts as failure.
        return getBoolean(json, "success");
    }

    public static String getMessage(JSONObject json) {
        return getString(json, "message");
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonToBean(JSONObject json, Class<T> clazz) {
        // The object is turned back into text and then parsed by Gson.
        return json == null ? null : jsonToBean(json.toString(), clazz);
    }

    public static <T> ArrayList<T> jsonToArrayListBean(JSONArray array, Class<T> clazz) {
        if (array == null) {
            return null;
        }
        try {
            // TypeToken builds the runtime type ArrayList of clazz; without it, Gson would fill
            // the list with maps instead of clazz objects.
            return GSON.fromJson(array.toString(),
                    TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        // A null bean gives the text "null".
        return GSON.toJson(bean);
    }
}
