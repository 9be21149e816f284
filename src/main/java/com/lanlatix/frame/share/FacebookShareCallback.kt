/*
 * Forwards the Facebook share dialog's outcome to the ShareManager's pending callback, if the weak
 * reference still holds one, then clears it so each share reports at most once.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.ShareChannel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

internal class FacebookShareCallback(private val manager: ShareManager): FacebookCallback<Sharer.Result> {
    override fun onError(error: FacebookException) {
        manager.pendingCallback?.get()?.onShareFailed(ShareChannel.FB);
        manager.pendingCallback = null
    }
    override fun onSuccess(result: Sharer.Result) {
        manager.pendingCallback?.get()?.onShareSuccess(ShareChannel.FB)
        manager.pendingCallback = null
    }
    override fun onCancel() {
        // Cancellation passes no channel, unlike the error and success outcomes.
        manager.pendingCallback?.get()?.onShareCanceled();
        manager.pendingCallback = null
    }

}
