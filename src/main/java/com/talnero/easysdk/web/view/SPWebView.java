/*
 * WebView subclass that applies one fixed configuration in every constructor and guards a few
 * calls. init enables JavaScript, popups, zoom, wide viewport, file and cross-origin file access,
 * DOM storage, database and app cache. It also removes several built-in JavaScript interfaces and
 * registers the view as its own long-click listener. loadUrl skips loading when ClassLookup.c says
 * so for the hosting activity, and logs exceptions instead of throwing. Long presses on images go
 * to an optional WebClickListener, and setOverScrollMode tolerates known failures to load the
 * WebView provider.
 */
package com.talnero.easysdk.web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import log.CommonWebChromeClient;

import utils.ClassLookup;

public class SPWebView extends WebView implements View.OnLongClickListener {

    private static final String TAG = "SPWebView";

    /**
     * Optional; when it is null, image long presses are still consumed but nothing is notified.
     */
    protected WebClickListener mWebClickListener;

    /**
     * Each constructor runs init, so views built from XML or from code get the same settings.
     */
    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SPWebView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void init(Context context) {
        // Init webview setting
        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);

        // Multiple windows plus automatic window opening let window.open reach the chrome client's
        // onCreateWindow.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        // Text size is fixed at 100 percent.
        settings.setTextZoom(100);
        settings.setSaveFormData(true);
        // Wide viewport with overview mode lays pages out at their viewport width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);

        //https页面只允许加载http被动混合内容(图片/媒体)，不允许http脚本
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        //设置当前js可以访问file:协议URLS
        settings.setAllowUniversalAccessFromFileURLs(true);

        //数据库及缓存打开
        settings.setAppCacheEnabled(true);

        // App cache files go in the app's private cache directory; the size cap set below is
        // 20971520 bytes, which is 20 MiB.
        settings.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        //Increase the Cache
        settings.setAppCacheMaxSize(20971520L);

        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);

        // LOAD_DEFAULT follows the normal HTTP cache headers.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // An exception on any name skips the remaining removals, but init continues.
        try {
            //移除系统注入的JavascriptInterface
            removeJavascriptInterface("searchBoxJavaBridge_");

            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception ignore) {
        }

        // Makes WebView draw the whole document, not just the visible part, when the view is
        // drawn.
        enableSlowWholeDocumentDraw();

        setOnLongClickListener(this);
    }

    public void setWebClickListener(WebClickListener listener) {
        mWebClickListener = listener;
    }

    public WebClickListener getWebClickListener() {
        return mWebClickListener;
    }

    @Override
    public void loadUrl(String url) {
        try {
            // ClassLookup.c is consulted only when the view is hosted by an Activity; a true
            // result skips the load.
            if (getContext() instanceof Activity) {
                if (ClassLookup.c((Activity) getContext())) {
                    return;
                }
            }
            super.loadUrl(url);
        } catch (Exception e) {
            CommonWebChromeClient.i(TAG, "loadUrl exp=", e);
        }
    }

    /**
     * Returns true only for image hits, which consumes the press; every other hit type returns
     * false.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        HitTestResult hitTestResult = getHitTestResult();
        final int type = hitTestResult.getType();
        if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            result = true;
            if (mWebClickListener != null) {
                mWebClickListener.onImageLongClick();
            }
        }
        return result;
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            String exceptionStr = Log.getStackTraceString(e);
            // The View constructor calls setOverScrollMode, so this also runs during construction
            // before init. Known provider-load failures found in the stack text are swallowed;
            // anything else is logged and rethrown.
            if (exceptionStr.contains("android.content.pm.PackageManager$NameNotFoundException")
                    || exceptionStr.contains("java.lang.RuntimeException: Cannot load WebView")
                    || exceptionStr.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")
                    || exceptionStr.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to find donor package: com.android.chrome")
                    ) {
                //已知的WebView加载异常，忽略

            } else {
                CommonWebChromeClient.m("SPWebView", "setOverScrollMode doesn't deal");
                throw e;
            }
        }
    }

    /**
     * Host callback for long presses on images.
     */
    public interface WebClickListener {
        void onImageLongClick();
    }
}
