// Stand-in for the EasySDK payment SDK's chrome client (the in-tree copy needs the SDK's internals, which are
// not in the tree): the platform's chrome client, keeping the helper it was made for.
package com.talnero.easysdk.web.view;

import android.webkit.WebChromeClient;

import com.talnero.easysdk.web.util.SPWebHelper;

public class SPBaseChromeClient extends WebChromeClient {
    protected final SPWebHelper webHelper;

    public SPBaseChromeClient(SPWebHelper webHelper) {
        this.webHelper = webHelper;
    }
}
