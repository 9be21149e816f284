/*
 * Shares a locally stored image through the Facebook share dialog, with the text used as the
 * post's hashtag. If decoding localPath yields null or a recycled bitmap, shareCallback gets
 * onShareFailed. Otherwise the dialog's outcome goes to the manager's facebookCallback rather than
 * to shareCallback, and channel is used only for the failure report.
 */
package com.lanlatix.frame.share

import android.app.Activity
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.BitmapUtil
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import kotlinx.coroutines.CoroutineScope

internal class ShareManagerShareLocalImageTextClosure(
    private val localPath: String,
    private val shareCallback: ShareCallback,
    private val channel: ShareChannel,
    private val text: String,
    private val activity: Activity,
    private val manager: ShareManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val image = BitmapUtil.decodeBitmap(localPath)
        if (image != null && !image.isRecycled) {
            val p = SharePhoto.Builder().setBitmap(image).build()
            val content = SharePhotoContent.Builder().addPhoto(p)
                .setShareHashtag(ShareHashtag.Builder().setHashtag(text).build()).build()
            val dialog = ShareDialog(activity)
            dialog.registerCallback(manager.callbackManager, manager.facebookCallback)
            dialog.show(content)
        } else {
            shareCallback.onShareFailed(channel)
        }
    }
}
