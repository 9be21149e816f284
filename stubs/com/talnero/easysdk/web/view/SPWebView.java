// Stand-in for the EasySDK payment SDK's web view (the in-tree copy needs the SDK's internals, which are not
// in the tree): a plain WebView with the SDK's settings for scripts and storage.
package com.talnero.easysdk.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SPWebView extends WebView {

    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SPWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
