package com.caldetro.book.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getFormatDate() {
        // Built per call because SimpleDateFormat is not thread-safe. Locale.US keeps the digits
        // Latin.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
