/*
 * String constants for the kind of action a logged event carries.
 */
package com.caldetro.log;

public class ActionType {
    public static final String URL = "URL";
    public static final String DETAIL = "detail";
    public static final String READ = "read";
    public static final String NONE = "NONE";
}
