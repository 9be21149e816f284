// Stand-in for the EasySDK payment SDK's web helper (the in-tree copy needs the SDK's internals, which are not
// in the tree): it puts the given clients on the web view; the SDK's pay pages, file chooser and image saving
// do not run, so its result hooks have nothing to hand on.
package com.talnero.easysdk.web.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.talnero.easysdk.web.view.SPBaseChromeClient;
import com.talnero.easysdk.web.view.SPBaseWebViewClient;

public class SPWebHelper {

    public SPWebHelper() {
    }

    public void initWebView(Application application, Activity mainActivity, WebView webView,
                            SPBaseChromeClient chromeClient, SPBaseWebViewClient webViewClient) {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
