package com.caldetro.reader.utils;

/**
 * Character classes used by the page line breaker.
 */
public class CharUtil {

    /** Full-width opening brackets and quotes; measured as one full text size. */
    private static final String SLEFT = "“‘（《【「『〈〔［｛";

    /** Closing brackets and punctuation that must not start a line. */
    private static final String SRIGHT = "”’）》】」』〉〕］｝，。、！？：；…,.!?;:)]}\"'";

    /**
     * Linear search of a short list; any char not listed, letters included, gives false.
     */
    public static boolean isSleft(char c) {
        return SLEFT.indexOf(c) >= 0;
    }

    public static boolean isSright(char c) {
        return SRIGHT.indexOf(c) >= 0;
    }
}
