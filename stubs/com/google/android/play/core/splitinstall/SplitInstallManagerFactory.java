// Stand-in for Play Feature Delivery's SplitInstallManagerFactory.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        // The context is ignored here, unlike in the library.
        return new SplitInstallManager();
    }
}
