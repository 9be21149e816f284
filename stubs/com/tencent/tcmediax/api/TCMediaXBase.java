// Stand-in for the Tencent TCMediaX base SDK's TCMediaXBase (the in-tree copy calls into libtcmediax through
// JNI, which does not exist on the JVM). The licence is checked against Tencent's licence server, which
// cannot be reached here: every licence request is refused with LicenseCheckDownloadError, reported on the
// SDK's single background thread as the SDK does.
package com.tencent.tcmediax.api;

import android.content.Context;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TCMediaXBase {
    private static final TCMediaXBase INSTANCE = new TCMediaXBase();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TCMediaXBase() {
    }

    public static TCMediaXBase getInstance() {
        return INSTANCE;
    }

    /** The SDK's own log goes to its native module; there is none here. */
    public void setLogEnable(Context context, boolean enable) {
    }

    /** A null context is ignored and the callback is never invoked. */
    public void setLicense(Context context, String appId, String licenseKey, ILicenseCallback callback) {
        if (context == null) {
            return;
        }
        executor.execute(() -> {
            if (callback != null) {
                callback.onResult(TXLicenceErrorCode.LicenseCheckDownloadError, "licence server unreachable");
            }
        });
    }
}
