/*
 * Shows a web page whose address and optional title come from the intent extras "loadUrl" and
 * "title", with JavaScript, DOM storage and zoom turned on and a JsInterface exposed to the page.
 * initView reads the extras, configures the WebView and stores app and user details as a cookie
 * for that address; initData then loads the address and installs the back-key and chrome handlers,
 * so it relies on the fields initView filled. Both clients toggle the shared loadView as pages
 * start and finish, and the toolbar shows the page's own title only when no title extra was given.
 * Bus events can reload the page, and on destroy the WebView is detached and destroyed.
 */
package com.caldetro.book.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.common.ToolbarView;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.ActivityWebViewBinding;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.util.RewardsUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.view.web.JsInterface;
import com.caldetro.reader.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseFragmentActivity<ActivityWebViewBinding> {

    private String loadUrl = "";
    private String title;

    /**
     * Drives the loading overlay and the fallback toolbar title for navigations inside the
     * WebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // getTitle here is the title of the page being left, since the new URL has not loaded
            // yet.
            String title = view.getTitle();
            if (StringUtil.isEmpty(WebViewActivity.this.title)
                    && !TextUtils.isEmpty(title)) {
                textToolbarTitle.setToobarTitle(title);
            }
            // The base implementation returns false, so the WebView itself loads the new URL
            // rather than handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A load error shows the loading view again; it stays until onPageFinished or a
            // progress of 98 or more dismisses it.
            if (viewBinding.loadView != null) {
                viewBinding.loadView.showLoading();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (viewBinding.loadView != null) {
                viewBinding.loadView.showLoading();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完成
            if (viewBinding.loadView != null) {
                viewBinding.loadView.dimiss();
            }
            super.onPageFinished(view, url);
        }
    };

    @Override
    public void initView() {

        // Both fields are read again by initData and onMessageEvent, which reload loadUrl.
        loadUrl = getIntent().getStringExtra("loadUrl");
        title = getIntent().getStringExtra("title");

        WebSettings settings = viewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //允许使用缩放手势
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);

        viewBinding.webView.setWebViewClient(webViewClient);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //禁用密码存储提示
        settings.setSavePassword(false);
        //设置字体默认大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        // This is a static switch, so it turns off remote debugging for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);

        //mixedContentNeverAllowed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach the JsInterface instance as the global object jsBridge, since
        // JavaScript is enabled above.
        viewBinding.webView.addJavascriptInterface(new JsInterface(this), "jsBridge");
        //触摸焦点起作用
        viewBinding.webView.setFocusable(true);
        //取消滚动条
        viewBinding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        viewBinding.webView.setVerticalScrollBarEnabled(false);

        // Integer division by 60, so for example 150 becomes 2 and anything under 60 becomes 0.
        long readTime = RewardsUtils.getNewDayReadTime() / 60;

        Map<String, String> cookieMaps = new HashMap<>();
        cookieMaps.put("appName", "caldetro");
        cookieMaps.put("udid", UserConstants.getUUid());
        cookieMaps.put("appVersion", AppConstants.getVersionCode() + "");
        cookieMaps.put("Authorization", UserConstants.getToken().trim());
        cookieMaps.put("readTime", readTime + "");
        cookieMaps.put("lang", AppConstants.getLanguageName());


        LogUtil.loge("readTime  " + readTime);

        // Runs before initData loads loadUrl, so the first request for that address already
        // carries the cookie.
        syncCookie(loadUrl, cookieMaps);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // A recharge success reloads the original address rather than the page currently shown,
        // discarding any navigation done since.
        if (MessageEvent.BOOK_RECHARGE_SUCCESS == event.type) {
            viewBinding.webView.loadUrl(loadUrl);
        } else if (MessageEvent.APP_BACK_VISIBILITY == event.type) {
            String flag = (String) event.data;
            // The flag is cast straight to String, so the event data must be a String or the cast
            // throws; any value other than "1", including null, takes the else branch and also
            // reloads the page.
            if ("1".equals(flag)) {
                textToolbarTitle.setOnLeftClickListener(false, new ToolbarView.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.this.finish();
                    }
                });
            } else {
                textToolbarTitle.setOnLeftClickListener(true, new ToolbarView.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.this.finish();
                    }
                });
                viewBinding.webView.loadUrl(loadUrl);
            }

        }
    }

    private void syncCookie(String url, Map<String, String> cookieMaps) {
        try {
            // The whole map becomes one JSON object; HashMap gives no fixed key order inside it.
            String result = new Gson().toJson(cookieMaps);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Before API 21, CookieSyncManager must be created before its getInstance call at
                // the end of this method.
                CookieSyncManager.createInstance(ReaderApplication.getInstance());
            }
            CookieManager cookieManager = CookieManager.getInstance();

            // NetApi.HOST is used as the cookie domain, so the cookie applies to that host as well
            // as to the given url.
            String cookie = ";domain=" + NetApi.HOST;
            cookieManager.setCookie(url, cookie + ";path=/");
            String headers = "headers=" + result;
            // All the app values travel as a single cookie named headers whose value is the JSON
            // text.
            cookieManager.setCookie(url, headers);

            // flush writes cookies to persistent storage on API 21 and later; older versions sync
            // through CookieSyncManager instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void initData() {
        LogUtil.loge("WebViewActivity", "WebViewActivity:" + loadUrl);
        // Sets the activity title from the extra, which may be null when no title was passed.
        setTitle(title);
        viewBinding.webView.loadUrl(loadUrl);
        viewBinding.webView.setOnKeyListener(new View.OnKeyListener() {//webview can go back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first steps through the WebView's history; returning false once there is no
                // history lets the activity handle back and close.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (viewBinding.webView.canGoBack()) {
                        viewBinding.webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        viewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Every page request for camera, microphone or other protected resources is
                // refused.
                request.deny();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay is hidden at 98 rather than 100; below that it is made visible again
                // if anything hid it.
                if (newProgress >= 98) {
                    if (viewBinding.loadView != null) {
                        viewBinding.loadView.dimiss();
                    }
                } else {
                    if (viewBinding.loadView.getVisibility() != View.VISIBLE) {
                        viewBinding.loadView.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, title);
                // Compares against the title extra, so a page title is shown only when the
                // activity was opened without one.
                if (StringUtil.isEmpty(title)
                        && !TextUtils.isEmpty(receivedTitle)) {
                    textToolbarTitle.setToobarTitle(receivedTitle);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            // 不打开文件选择器，直接消费该请求
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
    }

    @Override
    public ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destory();
    }

    @Override
    public void finish() {
        super.finish();
        // The same reset runs again in destory, so either path of leaving clears the H5 day value.
        AppConstants.setH5Day("");
    }

    public void destory() {
        AppConstants.setH5Day("");
        if (viewBinding.webView != null) {
            // 先从父布局移除WebView，再调用destroy()
            try {
                // Detaching first keeps the parent from drawing or referencing a WebView that is
                // about to be destroyed; a failure here is ignored so teardown still goes on.
                ViewGroup parent = (ViewGroup) viewBinding.webView.getParent();
                if (parent != null) {
                    parent.removeView(viewBinding.webView);
                }
            } catch (Exception e) {
            }
            // 1、释放内容
            viewBinding.webView.freeMemory();
            // 2、移除WebView
            viewBinding.webView.removeAllViews();
            // 3、销毁WebView
            viewBinding.webView.destroy();
            // Only a hint to the runtime; collection is not guaranteed to run.
            System.gc();
        }
    }
}
