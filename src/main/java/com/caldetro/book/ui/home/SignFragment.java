/*
 * Hosts a rewards web page in a WebView and passes app and user data to it through a cookie.
 * initView clears all cookies, picks one of two page URLs by comparing NetApi.HOST with a fixed
 * host, configures the WebView with JavaScript and a "jsBridge" interface, and writes a "headers"
 * cookie holding app name, device id, version code, token, today's read time and language.
 * initData then loads the URL and sets the back-key and chrome handlers. Recharge or sign success
 * events rewrite the cookie and reload the page after 500 ms, and links to other hosts open
 * outside the app.
 */
package com.caldetro.book.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import android.widget.LinearLayout;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.ActivityWebViewBinding;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.util.RewardsUtils;
import com.caldetro.book.view.web.JsInterfaceMain;
import com.caldetro.reader.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SignFragment extends BaseFragment<ActivityWebViewBinding> {

    /**
     * Set in initView; its host is also what the permission check and shouldOverrideUrlLoading
     * compare against.
     */
    private String loadUrl = "";
    private String title;

    @Override
    protected void lazyInit() {
    }


    @Override
    public void initView() {
        //清除cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // All existing cookies are wiped, so the page sees no stale values from an earlier
        // session, only what syncCookie writes later.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // Any host other than the fixed string selects the first URL; only an exact match selects
        // the second.
        if (!NetApi.HOST.equals("https://client.reader.example")) {
            loadUrl = "http://test-web.reader.example/#/rewards";
        } else {
            loadUrl = "https://web.reader.example/#/rewards";
        }
        viewBinding.webView.setBackgroundColor(getResources().getColor(R.color.purple_200));

        viewBinding.loadView.setDarkBackGroundColor();
        // A top margin equal to the status bar height keeps the content below the status bar.
        int statusBarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.parentLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        WebSettings settings = viewBinding.webView.getSettings();
        // JavaScript must be on for the page to call the "jsBridge" object added below.
        settings.setJavaScriptEnabled(true);
        //设置可放大缩小、
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        // The webViewClient field is initialized where it is declared, so it is already set when
        // this runs.
        viewBinding.webView.setWebViewClient(webViewClient);
        //默认缓存模式:
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //不保存密码:
        settings.setSavePassword(false);
        //设置默认字体大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // This is a static, process-wide switch, so it turns remote debugging off for every
        // WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With mixed content never allowed, an https page cannot load http sub-resources; the
            // mode exists only from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Exposes JsInterfaceMain to page scripts as "jsBridge"; shouldOverrideUrlLoading keeps
        // pages from other hosts out of this WebView.
        viewBinding.webView.addJavascriptInterface(new JsInterfaceMain(context), "jsBridge");
        viewBinding.webView.setFocusable(true);
        //滚动条覆盖在内容内
        viewBinding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //隐藏垂直滚动条
        viewBinding.webView.setVerticalScrollBarEnabled(false);

        // Integer division truncates, so a value of 150 becomes 2 and 59 becomes 0.
        Long newDayReadTime = RewardsUtils.getNewDayReadTime() / 60;

        Map<String, String> map = new HashMap<>();
        map.put("appName", "caldetro");
        map.put("udid", UserConstants.getUUid());
        map.put("appVersion", "" + AppConstants.getVersionCode());
        map.put("Authorization", UserConstants.getToken().trim());
        map.put("readTime", newDayReadTime + "");
        map.put("lang", AppConstants.getLanguageName());
        LogUtil.loge("readTime  " + newDayReadTime);

        // onMessageEvent builds the same keys; both maps must stay in step with each other.
        syncCookie(loadUrl, map);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            // Received but deliberately not acted on.
            case MessageEvent.APP_BACK_VISIBILITY: {
                break;
            }
            // Both events fall through to the same cookie rewrite and reload.
            case MessageEvent.BOOK_RECHARGE_SUCCESS:
            case MessageEvent.REFRESH_SIGN_SUCCESS:
                //刷新webView
                Long newDayReadTime = RewardsUtils.getNewDayReadTime() / 60;

                Map<String, String> map = new HashMap<>();
                map.put("appName", "caldetro");
                map.put("udid", UserConstants.getUUid());
                map.put("appVersion", "" + AppConstants.getVersionCode());
                map.put("Authorization", UserConstants.getToken().trim());
                map.put("readTime", newDayReadTime + "");
                map.put("lang", AppConstants.getLanguageName());
                LogUtil.loge("readTime  " + newDayReadTime);

                syncCookie(loadUrl, map);
                //延迟500ms后重新加载webView
                viewBinding.webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.webView.reload();
                    }
                }, 500);

                break;
        }
    }

    /**
     * 把请求头参数以json写入url的cookie
     */
    private void syncCookie(String url, Map<String, String> cookies) {
        try {
            //把Map集合 转为json字符串
            String dataStr = new Gson().toJson(cookies);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Before Lollipop, CookieSyncManager must exist before cookies are synced with it
                // further down.
                CookieSyncManager.createInstance(ReaderApplication.getInstance());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            String domain = ";domain=" + NetApi.HOST;
            cookieManager.setCookie(url, domain + ";path=/");

            // The JSON string becomes the value of a single cookie named "headers" for the page
            // URL.
            cookieManager.setCookie(url, "headers=" + dataStr);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, flush writes the cookie store to persistent storage; older
                // versions use CookieSyncManager.sync instead.
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void initData() {
        LogUtil.loge("WebViewActivity", "WebViewActivity:" + loadUrl);
        viewBinding.webView.loadUrl(loadUrl);
        viewBinding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back moves through WebView history while there is any; otherwise false is
                // returned so the host handles back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (viewBinding.webView.canGoBack()) {
                        viewBinding.webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        viewBinding.webView.setWebChromeClient(new WebChromeClient() {
            //不处理文件选择
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true reports the request as handled, so no system file chooser is
                // opened.
                return true;
            }

            //授予本页面所在站点请求的权限
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Resources are granted only when the requesting origin's host equals the loadUrl
                // host, ignoring case; any other host, or a null origin or host, is denied.
                Uri origin = request.getOrigin();
                String host = Uri.parse(loadUrl).getHost();
                if (origin != null && host != null && host.equalsIgnoreCase(origin.getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            // concole message
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                return super.onConsoleMessage(cmsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 98 or more counts as loaded and hides the loading view; lower values
                // make sure it is visible.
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

            //使用固定的title

            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, title);
            }

        });
    }


    @Override
    public ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(layoutInflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down after the base class's onDestroy has run.
        destory();
    }

    public void destory() {
        // Resets the stored H5 day value whenever the page is torn down.
        AppConstants.setH5Day("");
        if (viewBinding.webView != null) {
            // Detaching from the parent before destroy keeps a destroyed WebView out of the
            // layout; a null parent or failed cast is caught and ignored.
            try {
                ((ViewGroup) viewBinding.webView.getParent()).removeView(viewBinding.webView);
            } catch (Exception e) {

            }
            viewBinding.webView.freeMemory();
            viewBinding.webView.removeAllViews();
            viewBinding.webView.destroy();
            System.gc();
        }
    }

    /**
     * 根据页面加载状态显示或隐藏加载视图
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String title = view.getTitle();
            //站外链接交给浏览器打开，不在带jsBridge的页面里加载
            if (!Uri.parse(loadUrl).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (viewBinding.loadView != null) {
                // Errors call the same showLoading(true) as onPageStarted.
                viewBinding.loadView.showLoading(true);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (viewBinding.loadView != null) {
                viewBinding.loadView.showLoading(true);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (viewBinding.loadView != null) {
                // Hides the loading view when the page finishes, alongside the check on progress
                // of 98 or more in onProgressChanged.
                viewBinding.loadView.dimiss();
            }
            super.onPageFinished(view, url);
        }
    };
}
