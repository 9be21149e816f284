/*
 * Suspend function object that returns the AppsFlyer UID for the application context, or an empty
 * string when the SDK returns null.
 */
package com.lanlatix.alrivio.attribution.manager

import com.lanlatix.frame.util.AppUtil
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope

internal class AttributionManagerGetAppsFlyerUIDClosure2 : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(AppUtil.appContext) ?: ""
    }
}
