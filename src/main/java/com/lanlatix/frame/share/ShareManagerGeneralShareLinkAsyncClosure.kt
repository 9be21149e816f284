/*
 * Wraps ShareManager.generalShareLink as a suspend function taking a CoroutineScope, so a link can
 * be built inside a coroutine and handed to a plain String callback. The scope argument is
 * ignored, and every captured parameter is passed through unchanged.
 */
package com.lanlatix.frame.share

import android.app.Activity
import com.lanlatix.frame.share.data.DynamicLinkType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Result

internal class ShareManagerGeneralShareLinkAsyncClosure(
    private val manager: ShareManager,
    private val activity: Activity,
    private val source: String,
    private val deeplink: String,
    private val metaTitle: String,
    private val metaDesc: String,
    private val metaImageUrl: String,
    private val minVersion: Int,
    private val dynamicLinkType: DynamicLinkType,
    private val callback: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A Failure becomes an empty string, so the callback cannot tell a failed build from an
        // empty link.
        when (val rlt = manager.generalShareLink(activity, source, deeplink, metaTitle, metaDesc, metaImageUrl, minVersion, dynamicLinkType)) {
            is Result.Success -> callback.invoke(rlt.data)
            is Result.Failure -> callback.invoke("")
        }
    }
}
