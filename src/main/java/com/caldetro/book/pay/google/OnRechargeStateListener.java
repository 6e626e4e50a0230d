package com.caldetro.book.pay.google;

import android.app.Activity;

/**
 * Told by GooglePlayHelper when a purchase does not go through; msg describes the step that failed
 * and the implementers forward it to the server's error log.
 */
public interface OnRechargeStateListener {

    /**
     * Called on the main thread with the activity the helper was built with.
     */
    void onState(Activity activity, String msg);
}
