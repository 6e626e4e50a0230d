package com.caldetro.book.constansts;

/**
 * Its value, 100000, is the same as MessageEvent.APP_BACK_VISIBILITY.
 */
public class EventConstants {

    //activity的回掉
    public static final int onActivityForResult = 100000;

}
