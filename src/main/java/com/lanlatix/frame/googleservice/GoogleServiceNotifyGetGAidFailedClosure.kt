/*
 * Function object that passes a fixed AppError to a listener's GAID error callback.
 */
package com.lanlatix.frame.googleservice

import app.install.referrer.InstallReferrerListener
import error.AppError

internal class GoogleServiceNotifyGetGAidFailedClosure(
    private val error: AppError
) : (InstallReferrerListener) -> Unit {

    override fun invoke(listener: InstallReferrerListener) {
        listener.onGaidError(error)
    }
}
