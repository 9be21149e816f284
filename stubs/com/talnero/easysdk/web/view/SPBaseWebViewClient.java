// Stand-in for the EasySDK payment SDK's web view client (the in-tree copy needs the SDK's internals, which
// are not in the tree): the platform's client, keeping the activity and web view it was made for.
package com.talnero.easysdk.web.view;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SPBaseWebViewClient extends WebViewClient {
    protected final Activity mContext;
    protected final WebView mWebView;

    public SPBaseWebViewClient(Activity activity, WebView webView) {
        this.mContext = activity;
        this.mWebView = webView;
    }
}
