package com.caldetro.book.util;

import com.caldetro.book.constansts.AppConstants;
import com.caldetro.reader.config.ConfigService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's reading time for the reading tasks, kept in ConfigService in seconds together with the
 * day it belongs to (AppConstants current day); a new day starts again from 0.
 */
public class RewardsUtils {

    private static final String KEY_READ_TIME = "app.sp.reward.read_time";

    /**
     * Seconds read today.
     */
    public static long getNewDayReadTime() {
        String today = today();
        // A stored day other than today, or none, starts a new day: the seconds reset to 0 and
        // today is stored.
        if (!today.equals(AppConstants.getCurrentDay())) {
            AppConstants.setCurrentDay(today);
            ConfigService.saveValue(KEY_READ_TIME, 0L);
            return 0L;
        }
        return ConfigService.getLongValue(KEY_READ_TIME);
    }

    /**
     * Resets today's reading time, as after an account change.
     */
    public static void cleanReadTaskStatus() {
        AppConstants.setCurrentDay(today());
        ConfigService.saveValue(KEY_READ_TIME, 0L);
    }

    private static String today() {
        // Local time zone, so a day ends at local midnight; Locale.US keeps the date in Latin
        // digits in any app language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
