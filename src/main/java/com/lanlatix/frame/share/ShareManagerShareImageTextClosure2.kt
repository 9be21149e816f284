/*
 * Shares an image together with text on a channel, reusing a cached copy of the image when one
 * exists. A cached file is shared at once. Otherwise an http or https URL is first downloaded to
 * the cache path and then shared. Any other input reports onShareFailed with the default code 0.
 */
package com.lanlatix.frame.share

import android.app.Activity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.frame.util.StringFormatUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Result

internal class ShareManagerShareImageTextClosure2(
    private val imageUrl: String,
    private val manager: ShareManager,
    private val activity: Activity,
    private val channel: ShareChannel,
    private val text: String,
    private val shareCallback: ShareCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The source is concatenated without a separator, so it must end in one. For example,
        // source "/cache/share/" yields "/cache/share/<md5 of url>.jpg".
        val path = ShareManager.config.getSource().plus("${StringFormatUtil.md5Hex(imageUrl)}.jpg")
        val f = File(path)
        if (f.exists() && f.isFile) {
            manager.shareImageUri(activity, channel, text, FileUriHelper.getUriForFile(
                AppUtil.getContext(), f),
                shareCallback
            )
        } else if (imageUrl.startsWith("http")) {
            when (val rlt = manager.downloadImageToFile(imageUrl, path)) {
                is Result.Success -> withContext(Dispatcher.getUIDispatcher()) {
                    manager.shareImageUri(activity, channel, text, rlt.data, shareCallback)
                }
                is Result.Failure -> shareCallback.onShareFailed(channel)
            }
        } else {
            shareCallback.onShareFailed(channel)
        }
    }
}
