package com.caldetro.book.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldetro.book.application.ReaderApplication;

/**
 * Short toasts on the application context; calls from other threads are posted to the main
 * thread, and empty texts show nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Toasts need a looper thread. Calls from any other thread are posted to the main one,
        // with the message captured as passed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ReaderApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(ReaderApplication.getInstance(), message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(int resId) {
        // getString throws Resources.NotFoundException for an unknown id.
        showToast(ReaderApplication.getInstance().getString(resId));
    }
}
