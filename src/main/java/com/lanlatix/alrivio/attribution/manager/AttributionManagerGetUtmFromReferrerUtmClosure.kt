/*
 * Suspend function object that passes the captured install referrer's text, or null when no
 * referrer was given, to FbReferrerParser, sets source to fb on a non-null result and otherwise
 * returns null.
 */
package com.lanlatix.alrivio.attribution.manager

import installreferrer.InstallReferrer
import kotlinx.coroutines.CoroutineScope
import utm.FbReferrerParser
import utm.UtmParams

internal class AttributionManagerGetUtmFromReferrerUtmClosure(
    private val referrer: InstallReferrer?
) : suspend (CoroutineScope) -> UtmParams? {
    override suspend fun invoke(scope: CoroutineScope): UtmParams? {
        return FbReferrerParser.parse(referrer?.referrer)?.apply {
            source = "fb"
        }
    }
}
