// Stand-in for the EasySDK payment SDK's entry point (the in-tree copy needs the SDK's internals, which are
// not in the tree). Only the start-up call the app makes: nothing is set up, so no payment can run.
package com.talnero.easysdk.entry;

import android.app.Application;

public final class SPEasySDK {
    private SPEasySDK() {
    }

    public static void init(Application application, String merchantId) {
    }
}
