/*
 * WebView client that routes navigation, records load errors, serves cached resources and reports
 * page-load timing. Both navigation overloads share one check: intent: URLs are resolved to an
 * activity or to their fallback URL, other non-http(s) schemes are handed off, and web URLs load
 * normally. Error callbacks and cache hits fill per-page state that onPageStarted resets.
 * onPageFinished injects a script that gathers window.performance data plus this state and sends
 * it to native code through the page's bridge. onH5Performance takes that JSON and turns it into a
 * stats event with the load duration and error details.
 */
package com.talnero.easysdk.web.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import stats.AppLifecycleListener;
import stats.MediaItem2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ClassLookup;
import utils.PurchaseEventSender;
import utils.JsEvaluator;

import weberror.WebErrorPatcher;
import webcache.WebResourceCache;
import log.CommonWebChromeClient;

public class SPBaseWebViewClient extends WebViewClient {
    private WebView mWebView;
    private static final String TAG = "SPBaseWebViewClient";
    /**
     * URL of the last main-frame failure; empty means no such failure since onPageStarted, which
     * is the only case where onPageFinished calls the patcher's b.
     */
    private String errorUrl;
    /**
     * Last error seen for the current page from network, SSL or HTTP callbacks; a later error
     * overwrites an earlier one.
     */
    public static class ErrorInfo{
        public String failedUrl;
        public String description;
        public int errorCode;
    }
    private ErrorInfo mErrorInfo;
    /**
     * Set when any request on the page is served from WebResourceCache; cleared in onPageFinished
     * after the timing script is built.
     */
    private boolean hitCache;

    private WebErrorPatcher webErrorPatch;
    /**
     * Schemes that load inside the WebView; URLs with any other scheme are passed out of it.
     */
    private List<String> HTTP_SCHEMES = Arrays.asList(new String[]{"http", "https"});
    private Activity mContext;

    public SPBaseWebViewClient(Activity context, WebView webView) {
        mContext = context;
        mWebView = webView;
        webErrorPatch = new WebErrorPatcher();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        CommonWebChromeClient.h(TAG, "onPageStarted: " + url);
        //每次重新加载页面时需要清空error信息，缓存命中信息在页面结束上报后清空
        mErrorInfo = null;
        errorUrl = "";
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Timing is gathered before hitCache is cleared because the injected script embeds the
        // current hitCache and error values.
        onJsGetPageTime();
        hitCache = false;
        if(TextUtils.isEmpty(errorUrl)){
            webErrorPatch.b(url);
        }
        CommonWebChromeClient.h(TAG, "onPageFinished: " + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url1) {
        CommonWebChromeClient.h(TAG, "shouldOverrideUrlLoading url1=" + url1);
        // True means the URL was consumed here and WebView must not load it.
        if (shouldOverrideUrlLoadingInner(view, url1)) return true;
        return super.shouldOverrideUrlLoading(view, url1);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        // A missing request or URL becomes an empty string, which the inner check treats as not
        // handled.
        String url = request != null && request.getUrl() != null ? request.getUrl().toString() : "";
        CommonWebChromeClient.h(TAG, "shouldOverrideUrlLoading url=" + (request != null ? request.getUrl().toString() : ""));
        if (shouldOverrideUrlLoadingInner(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }



    /**
     * Returns true when the URL is consumed here. Example: an intent: URL with no matching
     * activity but an https browser_fallback_url extra loads that fallback in this view and
     * returns true. A mailto: URL goes to ClassLookup.f and returns true. An https URL returns
     * false, so WebView loads it.
     */
    private boolean shouldOverrideUrlLoadingInner(WebView view, String url) {
        Uri uri;
        if (TextUtils.isEmpty(url) || (uri = Uri.parse(url)) == null) {
            return false;
        }

        if ("intent".equals(uri.getScheme())) {
            try {
                Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Component and selector are cleared and BROWSABLE is added, so only
                    // activities that accept browsable links can be reached, not an explicit
                    // target named in the URL.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    //首先使用原始的Intent启动
                    ResolveInfo info = mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        CommonWebChromeClient.h(TAG, "shouldOverrideUrlLoadingInner intent startActivity");
                        mContext.startActivity(intent);
                        return true;
                    } else {
                        //失败后使用备用的网址启动
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        // A fallback in any other scheme is dropped, yet the URL still counts as
                        // handled.
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            if (fallbackUrl.startsWith("market://")) {
                                ClassLookup.b(mContext, fallbackUrl, false);
                            } else if (HTTP_SCHEMES.contains(Uri.parse(fallbackUrl).getScheme())) {
                                view.loadUrl(fallbackUrl);
                            }
                            return true;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // Reached for every non-intent URL and also for intent URLs that neither resolved nor had
        // a fallback, including ones that failed to parse; these are passed to ClassLookup.f as
        // the raw string.
        if (!HTTP_SCHEMES.contains(uri.getScheme())) {
            //非http/https的scheme另行处理
            ClassLookup.f(mContext, url, true);
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Subresource failures are ignored, so only main-frame errors mark the page as failed; a
        // null request counts as main frame.
        if (request != null && !request.isForMainFrame()) {
            return;
        }
        String failedUrl = request != null ? request.getUrl().toString() : "";
        int errorCode = error != null ? error.getErrorCode() : 0;
        String description = (error != null && error.getDescription() != null) ? error.getDescription().toString() : "";
        // Setting errorUrl stops onPageFinished from calling the patcher's b for this page.
        errorUrl = failedUrl;
        webErrorPatch.a(view, failedUrl, description);
        mErrorInfo = new ErrorInfo();
        mErrorInfo.failedUrl = failedUrl;
        mErrorInfo.description = description;
        mErrorInfo.errorCode = errorCode;
        CommonWebChromeClient.h(TAG, "onReceivedError failedUrl=" + failedUrl + " error=" + errorCode + " description=" + description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load, so the SSL error is only recorded for the
        // timing report.
        super.onReceivedSslError(view, handler, error);
        // Unlike the network error path, this does not set errorUrl, so onPageFinished still calls
        // the patcher.
        mErrorInfo = new ErrorInfo();
        if(view != null){
            mErrorInfo.failedUrl = view.getUrl();
        }
        if(error != null){
            mErrorInfo.description = error.toString();
            mErrorInfo.errorCode = error.getPrimaryError();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Fires for any resource and has no main-frame check, so a failing subresource can
        // overwrite an earlier main-frame error in mErrorInfo.
        mErrorInfo = new ErrorInfo();
        if(request != null && request.getUrl() != null){
            mErrorInfo.failedUrl = request.getUrl().toString();;
        }
        if(errorResponse != null){
            mErrorInfo.description = errorResponse.getReasonPhrase();
            mErrorInfo.errorCode = errorResponse.getStatusCode();
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        CommonWebChromeClient.h(TAG, "shouldInterceptRequest url=" + (request != null ? request.getUrl().toString() : ""));
        // A non-null response from the cache replaces the network load; null lets WebView fetch
        // normally.
        final WebResourceResponse response = WebResourceCache.k().a(mContext, request);
        if (response != null) {
            hitCache = true;
            onStatsHitCache(request != null ? request.getUrl().toString() : "");
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        CommonWebChromeClient.h(TAG, "shouldInterceptRequestOld url=" + url);
        final WebResourceResponse response = WebResourceCache.k().b(mContext, url);
        if (response != null) {
            hitCache = true;
            onStatsHitCache(url);
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Sends one counter event per cache hit, so a page with many cached resources emits one event
     * for each.
     */
    private void onStatsHitCache(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        MediaItem2.a().d(mContext, "VE_Stub", "/Counter/Preload/hit", params);
    }

    /**
     * Builds and runs a script that collects navigation timing and paint entries, merges in
     * hitCache and the last error, and passes the JSON to native code through
     * SPBridge.invokeNative. Any exception while building is swallowed, so a failure only skips
     * the report.
     */
    private void onJsGetPageTime() {
        try{
            String pwd = "^123";
            String pwdTxt = "shareitp" + pwd;
            // The bridge scheme name is derived at run time from these two strings.
            String funName = PurchaseEventSender.a(pwdTxt, pwd);
            // Fragment of an object literal spliced into the script, with text values escaped for
            // single-quoted JS strings. With no error, all three fields become empty strings; a
            // null description or URL inside an existing error appears as the text null.
            StringBuilder msg = new StringBuilder()
                    .append("'hitCache':'")
                    .append(hitCache)
                    .append("', 'errorCode': '")
                    .append(mErrorInfo != null ? mErrorInfo.errorCode : "")
                    .append("', 'description':'")
                    .append(mErrorInfo != null ? escapeJs(mErrorInfo.description) : "")
                    .append("', 'failedUrl':'")
                    .append(mErrorInfo != null ? escapeJs(mErrorInfo.failedUrl) : "")
                    .append("'");

            // When the timing object serializes to '{}', only fetchStart, loadEventEnd and
            // domContentLoadedEventEnd are copied into a plain object so the report still carries
            // load times.
            StringBuilder jsonBuilder = new StringBuilder()
                    .append("try {")
                    .append("var timingObj = window.performance.timing || {};")
                    .append(" var timingJsonStr = JSON.stringify(timingObj); var timingResult = timingObj;")
                    .append("\nif(timingJsonStr && timingJsonStr == '{}')") //window.performance.timing为空时需要自己拼
                    .append(" timingResult = {")
                    .append("'fetchStart': (timingObj || {}).fetchStart,")
                    .append(" 'loadEventEnd': (timingObj || {}).loadEventEnd, ")
                    .append("'domContentLoadedEventEnd': domContentLoadedEventEnd = (timingObj || {}).domContentLoadedEventEnd")
                    .append("}; ")

                    .append("var tmpObj = { ")
                    .append("'url': window.location.href,")
                    .append(" 'timing': timingResult,")
                    .append(" 'entryType': window.performance.getEntriesByType('paint'), ")
                    .append(msg)
                    .append("};");

            // The generated call passes the derived scheme followed by a JS array literal. Its
            // second item names getH5Performance, its third is an empty string, and its fourth is
            // the stringified tmpObj inserted unquoted before the closing bracket. The whole
            // script sits in try/catch, so page-side errors stay silent.
            jsonBuilder.append("SPBridge").append(".invokeNative(\"")
                    .append(funName)
                    .append(":// ['knowNothing', '")
                    .append("getH5Performance")
                    .append("', '").append("', \"").append("" + " + JSON.stringify(tmpObj)+\"]\");")
                    .append("}catch(hybridErr) {}");

            // Runs in the WebView given to the constructor, not the view passed to onPageFinished.
            if(mContext != null){
                String jsStr = jsonBuilder.toString();
                JsEvaluator.a(mContext, mWebView, jsStr);
            }

        }catch (Exception e){
        }
    }

    /**
     * Backslashes are escaped first so the backslashes added afterwards are not doubled; for
     * example, a value with an apostrophe and a newline comes out as it\'s followed by a literal
     * backslash-n.
     */
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Empty input is ignored and malformed JSON is dropped without a report.
     */
    public void onH5Performance(String performanceJson) {
        if(TextUtils.isEmpty(performanceJson)){
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject(performanceJson);
            String url = jsonObject.optString("url", "");
            JSONObject timingJson = jsonObject.optJSONObject("timing");
            long fetchStart = timingJson.optLong("fetchStart", 0);
            long loadEventEnd = timingJson.optLong("loadEventEnd", 0);
            if(loadEventEnd == 0){
                //loadEventEnd为0说明没拿到数据，不要上报
                return;
            }
            // Load time is loadEventEnd minus fetchStart; for example, 5200 - 3000 gives 2200 ms
            // passed to the lifecycle builder.
            AppLifecycleListener w = new AppLifecycleListener().a(loadEventEnd - fetchStart);
            Map<String, String> params = w.c();
            // Error details come from this client's current state, not from the JSON.
            if(mErrorInfo != null){
                params.put("errorCode", "" + mErrorInfo.errorCode);
                params.put("description", "" + mErrorInfo.description);
                params.put("failedUrl", "" + mErrorInfo.failedUrl);
            }
            // Long payloads are split into 500-character chunks under the keys performance,
            // performance1, performance2 and so on; for example, 1200 characters give chunks of
            // 500, 500 and 200.
            int curPerformanceLen = 500;
            if(performanceJson.length() > curPerformanceLen){
                int strLen = performanceJson.length();
                int strSegLen = curPerformanceLen;
                int idx = 0;
                int split = 0;
                while (idx < strLen) {
                    // The last chunk shrinks to whatever remains, so substring never runs past the
                    // end.
                    if (strLen - idx < strSegLen)
                        strSegLen = strLen - idx;
                    String keyTemp = "performance";
                    if(split != 0){
                        keyTemp = keyTemp + split;
                    }
                    params.put(keyTemp, performanceJson.substring(idx, idx+strSegLen));
                    idx += strSegLen;
                    split++;
                }
            }else{
                params.put("performance", performanceJson);
            }
            params.put("url", url);
            MediaItem2.a().d(mContext, "VE_Stub", "/Counter/LoadWeb/H5", params);
        }catch (JSONException e){
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From API 23 the request-based overload also fires, so returning early keeps the same
        // error from being recorded twice.
        if (Build.VERSION.SDK_INT >= 23) {
            // 以error2取代
            return;
        }
        // Same recording as the request-based overload: errorUrl, the patcher call and mErrorInfo.
        errorUrl = failingUrl;
        webErrorPatch.a(view, failingUrl, description);
        mErrorInfo = new ErrorInfo();
        mErrorInfo.failedUrl = failingUrl;
        mErrorInfo.description = description;
        mErrorInfo.errorCode = errorCode;
        CommonWebChromeClient.h(TAG, "onReceivedError old errorCode=" + errorCode + ", " +" failedUrl=" + failingUrl + ", description=" + description);
    }
}
