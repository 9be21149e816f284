/*
 * Reads the GAID through reflection on the ads SDK's AdvertisingIdClient, so the SDK is not needed
 * at compile time.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import com.lanlatix.frame.util.ReflectUtil
import kotlinx.coroutines.CoroutineScope

internal class GoogleServiceGetGAidByGpsSdkClosure2(
    private val context: Context
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        val client = ReflectUtil.invokeStaticMethod(
            "com.google.android.gms.ads.identifier.AdvertisingIdClient",
            "getAdvertisingIdInfo",
            arrayOf(Context::class.java),
            context
        ) ?: return null
        // Gives null when getId returns anything that is not a String.
        return ReflectUtil.invokeMethod(client, "getId", emptyArray()) as? String
    }
}
