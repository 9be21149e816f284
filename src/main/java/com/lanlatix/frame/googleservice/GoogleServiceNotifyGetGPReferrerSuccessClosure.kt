/*
 * Function object that passes one stored ReferrerDetails to a listener's onGpReferrerReceived
 * callback.
 */
package com.lanlatix.frame.googleservice

import app.install.referrer.InstallReferrerListener
import referrer.ReferrerDetails

internal class GoogleServiceNotifyGetGPReferrerSuccessClosure(
    private val referrer: ReferrerDetails
) : (InstallReferrerListener) -> Unit {

    override fun invoke(listener: InstallReferrerListener) {
        listener.onGpReferrerReceived(referrer)
    }
}
