/*
 * Keeps app-wide preferences in ConfigService: the chosen language tag, developer mode and its
 * URL, two stored day strings, a first-open flag, and the installed version code. Language state
 * spans two keys: setLanguage writes the tag and marks default_language as "false", so
 * getDefaultLanguage returns "true" only until a language is picked. getLanguageName reads the
 * same tag and maps it to a locale-style name.
 */
package com.caldetro.book.constansts;

import android.content.Context;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.utils.AppInfo;
import com.caldetro.reader.utils.LogUtil;

public class AppConstants {

    private static final String SP_APP_DATA = "app.sp.data.current_day";

    private static final String SP_APP_H5_DATA = "app.sp.h5.data";


    //语言
    public static String getLanguage(Context context) {
        // Falls back to "en" when no tag has been stored.
        String language = ConfigService.getStringValue(context, "language_tag", "en");
        LogUtil.loge(">>>>>>>>>获取语言>" + language);
        return language;
    }

    public static String getDefaultLanguage(Context context) {
        // Returned as a string, not a boolean: "true" until setLanguage first runs, then "false".
        return ConfigService.getStringValue(context, "default_language", "true");
    }

    public static void setLanguage(Context context, String s) {
        LogUtil.loge(">>>>>>>>>设置语言>" + s);
        ConfigService.setStringValue(context, "language_tag", s);
        // Records that the tag now comes from an explicit choice, which getDefaultLanguage reads
        // back.
        ConfigService.setStringValue(context, "default_language", "false");
    }

    public static int getVersionCode() {
        return AppInfo.getVersionCode(ReaderApplication.getContext());
    }


    /**
     * 将语言标记转换为语言名称
     */
    public static String getLanguageName() {
        String tag = AppConstants.getLanguage(ReaderApplication.getContext());
        // Example: "tw" becomes "zh_TW", "in" becomes "en_ID", "es" and "pt" pass through
        // unchanged, and any other tag, including the "en" fallback, becomes "en_US".
        if ("es".equals(tag)) {
            return tag;
        } else if ("pt".equals(tag)) {
            //葡萄牙
            return tag;
        } else if ("tw".equals(tag)) {
            return "zh_TW";
        } else if ("in".equals(tag)) {
            return "en_ID";
        } else {
            return "en_US";
        }
    }

    public static final String devSp = "app.sp.dev_setting";

    public static final String devSpurl = "app.sp.dev.url";

    public static final String firstOpen = "app.sp.dev_firstopen";

    public static void setDev(boolean bool) {
        ConfigService.saveValue(devSp, bool);
    }

    public static boolean getDev() {
        return ConfigService.getBooleanValue(devSp);
    }

    public static void setDevUrl(String url) {
        ConfigService.saveValue(devSpurl, url);
    }

    public static String getDevUrl() {
        return ConfigService.getStringValue(devSpurl);
    }

    public static String getCurrentDay() {
        return ConfigService.getStringValue(SP_APP_DATA);
    }

    public static void setCurrentDay(String day) {
        ConfigService.saveValue(SP_APP_DATA, day);
    }

    public static String getH5Day() {
        // Passes an explicit empty-string default for a missing key.
        return ConfigService.getStringValue(SP_APP_H5_DATA, "");
    }

    public static void setH5Day(String day) {
        ConfigService.setStringValue(SP_APP_H5_DATA, day);
    }

    public static void setFirstOpen(boolean bool) {
        ConfigService.saveValue(firstOpen, bool);
    }

    public static boolean getFirstOpen() {
        // Defaults to true, so the first read on a new install reports a first open until
        // setFirstOpen(false) is saved.
        return ConfigService.getBooleanValue(firstOpen, true);
    }


}
