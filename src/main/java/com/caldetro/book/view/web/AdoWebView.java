package com.caldetro.book.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, declared in activity_web_view. The screens that host it (WebViewActivity,
 * SignFragment) configure its settings, clients and JS bridge themselves.
 */
public class AdoWebView extends WebView {

    /**
     * Only the three standard constructors; layout inflation uses the two-argument one.
     */
    public AdoWebView(Context context) {
        super(context);
    }

    public AdoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
