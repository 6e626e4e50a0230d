/*
 * Provides one lazily created shared instance that accepts exposure records built as ExposeBean
 * objects.
 */
package com.caldetro.log;

public class AdLog {

    private static AdLog instance = null;

    private AdLog() {
    }

    public static AdLog getInstance() {
        if (instance == null) {
            instance = new AdLog();
        }
        return instance;
    }

    public void logExpose(ExposeBean expose){

    }
}
