/*
 * Checks on every call whether the build properties look like an emulator's, and reports a match
 * through the optional callback before returning it.
 */
package emulator

import android.content.Context
import android.os.Build
import callback.FailureCallback

/**
 * Tells an emulator from a device by the build properties emulator images carry.
 */
object EmulatorDetector {

    fun isEmulator(context: Context, failureCallback: FailureCallback?): Boolean {
        // Any one check matching is enough: HARDWARE "ranchu" alone gives true, while BRAND and
        // DEVICE only count when both start with "generic".
        val result = Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT.startsWith("sdk") ||
            Build.PRODUCT == "google_sdk" ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "ranchu" ||
            Build.HARDWARE.contains("vbox")
        // The callback is never called on false, and a null callback is skipped.
        if (result) {
            failureCallback?.onFailure()
        }
        return result
    }
}
