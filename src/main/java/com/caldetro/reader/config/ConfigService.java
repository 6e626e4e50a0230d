/*
 * Wraps the private SharedPreferences file named by Constants.SPF_CONFIG_KEY behind static getters
 * and setters sharing one preferences object and one editor. init has to run first, since most
 * methods read those static fields directly; the context-taking setStringValue can set them up
 * itself. Writes go through saveValue, which commits synchronously, or saveValueAsync, which
 * applies in the background.
 */
package com.caldetro.reader.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigService {
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreference;

    public static void init(Context context) {
        sharedPreference = context.getSharedPreferences(Constants.SPF_CONFIG_KEY, Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
    }

    public static String getStringValue(String key, String def) {
        return getSharedPreference().getString(key, def);
    }

    /**
     * When init has not run, the file is opened from the context for this read only; its editor
     * becomes the shared one while the preferences field is left as it was.
     */
    public static String getStringValue(Context context, String key, String def) {
        SharedPreferences sharedPreferences = getSharedPreference();
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(Constants.SPF_CONFIG_KEY, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        return sharedPreferences.getString(key, def);
    }

    /**
     * Sets up both shared fields from the context when init has not run, so this overload works
     * before init.
     */
    public static void setStringValue(Context context, String key, String value) {
        if (sharedPreference == null) {
            sharedPreference = context.getSharedPreferences(Constants.SPF_CONFIG_KEY, Context.MODE_PRIVATE);
            editor = sharedPreference.edit();
        }
        saveValue(key, value);
    }

    public static String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public static void setStringValue(String key, String value) {
        saveValue(key, value);
    }

    public static int getIntValue(String key, int def) {
        return getSharedPreference().getInt(key, def);
    }

    public static int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    /**
     * The int default is widened to float, so the one-argument form returns 0.0 when the key is
     * absent.
     */
    public static float getFloatValue(String key, int def) {
        return getSharedPreference().getFloat(key, def);
    }

    public static float getFloatValue(String key) {
        return getFloatValue(key, 0);
    }

    public static boolean getBooleanValue(String key, boolean def) {
        return getSharedPreference().getBoolean(key, def);
    }

    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static long getLongValue(String key) {
        // Any exception from the read, such as a value stored under the key as another type,
        // yields 0.
        try {
            return getSharedPreference().getLong(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Picks the typed put from the runtime class; anything not Integer, Long, Boolean or Float is
     * cast to String, so a Double throws ClassCastException and null is stored as a null string.
     */
    public static void saveValue(String key, Object obj) {
        if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else {
            editor.putString(key, (String) obj);
        }
        editor.commit();
    }

    public static void saveValueAsync(String key, Object obj) {
        if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else {
            editor.putString(key, (String) obj);
        }
        editor.apply();
    }

    /**
     * All removals go into the shared editor and are written by one commit.
     */
    public static void remove(String... keys) {
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    public static SharedPreferences getSharedPreference() {
        return sharedPreference;
    }

    public static SharedPreferences getSharedPreference(Context context) {
        return sharedPreference;
    }
}
