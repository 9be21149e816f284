/*
 * Suspend function object that passes the captured install referrer's text, or null when no
 * referrer was given, to TikTokReferrerParser, sets source to tiktok on a non-null result and
 * otherwise returns null.
 */
package com.lanlatix.alrivio.attribution.manager

import installreferrer.InstallReferrer
import kotlinx.coroutines.CoroutineScope
import utm.TikTokReferrerParser
import utm.UtmParams

internal class AttributionManagerGetUtmFromReferrerUtmClosure2(
    private val referrer: InstallReferrer?
) : suspend (CoroutineScope) -> UtmParams? {
    override suspend fun invoke(scope: CoroutineScope): UtmParams? {
        return TikTokReferrerParser.parse(referrer?.referrer)?.apply {
            source = "tiktok"
        }
    }
}
