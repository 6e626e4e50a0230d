package com.caldetro.book.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.caldetro.book.constansts.AppConstants;

import java.util.Locale;

/**
 * Switches the app language. Tags are the ones AppConstants stores: "en", "es", "pt", "tw", "in".
 */
public class LanguageUtils {

    /**
     * Stores the tag, applies its Locale to the activity and application resources, and restarts
     * cls as a fresh task so every screen is built again in the new language.
     */
    public static void switchLanguage(String language, Activity activity, Class<?> cls) {
        AppConstants.setLanguage(activity, language);
        Locale locale = getLocale(language);
        // Default locale too, for formatting that reads Locale.getDefault rather than resources.
        Locale.setDefault(locale);
        applyLocale(activity, locale);
        // Application resources as well, for strings loaded through the application context.
        applyLocale(activity.getApplicationContext(), locale);

        Intent intent = new Intent(activity, cls);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so no screen keeps the old
        // language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static Locale getLocale(String language) {
        if ("tw".equals(language)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if ("es".equals(language)) {
            return new Locale("es");
        } else if ("pt".equals(language)) {
            return new Locale("pt");
        } else if ("in".equals(language)) {
            // Java's legacy code "in" for Indonesian; the stored tag stays "in".
            return new Locale("in", "ID");
        }
        // Unknown or null tags fall back to English.
        return Locale.ENGLISH;
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
