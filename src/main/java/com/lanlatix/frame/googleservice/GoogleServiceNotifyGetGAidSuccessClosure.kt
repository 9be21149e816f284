/*
 * Function object that passes a fixed GAID string to a listener's success callback.
 */
package com.lanlatix.frame.googleservice

import app.install.referrer.InstallReferrerListener

internal class GoogleServiceNotifyGetGAidSuccessClosure(
    private val gaid: String
) : (InstallReferrerListener) -> Unit {

    override fun invoke(listener: InstallReferrerListener) {
        listener.onGaidReceived(gaid)
    }
}
