package com.caldetro.book.util;

import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String s) {
        // Blank text is not empty here; isNull treats it as empty.
        return s == null || s.length() == 0;
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean strNotNull(String s) {
        return !isNull(s);
    }

    /**
     * Joins the lines of a text into one, each line break (with the blanks around it) becoming a
     * single space.
     */
    public static String replaceLine(String s) {
        if (s == null) {
            return null;
        }
        // Runs of line breaks and the blanks around them become one space: "a \n\n b" gives "a b".
        return s.replaceAll("\\s*[\\r\\n]+\\s*", " ").trim();
    }

    /**
     * Short count for display: 999, 1.2K, 3.4M (one decimal, ".0" dropped).
     */
    public static String setFormatViewCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return oneDecimal(count / 1000d) + "K";
        }
        return oneDecimal(count / 1000000d) + "M";
    }

    private static String oneDecimal(double value) {
        // Floors to one decimal and never rounds up: 1999 gives 1.9K, not 2.0K; 1000 gives 1K.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
