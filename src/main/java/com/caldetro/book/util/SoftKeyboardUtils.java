/*
 * Shows and hides the soft keyboard for a view through InputMethodManager. Showing gives the view
 * focus first, while hiding works through the view's window token.
 */
package com.caldetro.book.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    /**
     * Focuses the view and opens the keyboard once the view is attached.
     */
    public static void showKeyboard(View view) {
        // The view is made focusable so that requestFocus can succeed even for views that are not
        // focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The show request is posted to the view's message queue, so it runs after the focus
        // change has been applied.
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view in the window can be passed, because hiding goes through that window's
            // token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
