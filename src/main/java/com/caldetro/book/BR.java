/*
 * Holds the one data-binding property id, zero, named _all.
 */
package com.caldetro.book;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
