/*
 * Receives a Firebase pending dynamic link lookup result and forwards exactly one Uri to the
 * UriCallback. If link data arrived, that is the dynamic link itself; otherwise it is the
 * launching intent's data, which may be null.
 */
package com.lanlatix.frame.share

import android.content.Intent
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.log2.Logger2 as Logger

internal class ShareManagerHandleDynamicLinkIntentClosure(
    private val callback: UriCallback,
    private val intent: Intent,
) : Function1<PendingDynamicLinkData?, Unit> {

    override fun invoke(data: PendingDynamicLinkData?) {
        if (data != null) {
            Logger.info("tag_share", "getDynamicLink, deeplink:${data.link}")
            callback.onUriReceived(data.link)
        } else {
            Logger.debug("tag_share", "getDynamicLink, null")
            callback.onUriReceived(intent.data)
        }
    }
}
