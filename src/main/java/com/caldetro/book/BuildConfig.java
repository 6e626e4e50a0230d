package com.caldetro.book;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.caldetro.book";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.0.22.1022";
    public static final int VERSION_CODE = 22;
}
