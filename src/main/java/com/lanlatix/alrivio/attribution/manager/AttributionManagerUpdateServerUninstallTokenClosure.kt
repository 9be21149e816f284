/*
 * Suspend function object that passes its captured token, together with the application context,
 * to AppsFlyer's updateServerUninstallToken and returns nothing.
 */
package com.lanlatix.alrivio.attribution.manager

import com.lanlatix.frame.util.AppUtil
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope

internal class AttributionManagerUpdateServerUninstallTokenClosure(
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(AppUtil.appContext, token)
    }
}
