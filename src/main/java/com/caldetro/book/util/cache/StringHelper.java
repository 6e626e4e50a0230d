package com.caldetro.book.util.cache;

import android.text.TextUtils;

import com.caldetro.reader.config.ConfigService;

/**
 * Server answers cached as text in ConfigService under a name (usually the request URL), with the
 * time they were saved.
 */
public class StringHelper {

    private static final String PREFIX = "string_cache_";

    private static final String TIME_SUFFIX = "_time";

    public static void saveCacheString(String content, String name) {
        ConfigService.saveValue(PREFIX + name, content);
        // The time goes under its own key, and the load only treats an entry as fresh when this
        // key holds a recent time.
        ConfigService.saveValue(PREFIX + name + TIME_SUFFIX, System.currentTimeMillis());
    }

    /**
     * The text saved under name, or null when there is none or it is older than validHours.
     */
    public static String loadCacheString(String name, int validHours) {
        String content = ConfigService.getStringValue(PREFIX + name, "");
        // An empty saved text counts as no cache at all.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        long savedAt = ConfigService.getLongValue(PREFIX + name + TIME_SUFFIX);
        // The long literal keeps the product from overflowing int; for example, 2 hours gives
        // 7,200,000 ms.
        if (System.currentTimeMillis() - savedAt > validHours * 3600000L) {
            return null;
        }
        return content;
    }
}
