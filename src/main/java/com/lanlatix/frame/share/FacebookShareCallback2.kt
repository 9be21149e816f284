/*
 * Turns a downloaded image into a Facebook photo share: once the bitmap arrives it builds photo
 * content tagged with the given hashtag and opens a ShareDialog. On a download error it instead
 * reports failure for this channel to the caller's callback and clears the manager's
 * pendingCallback.
 */
package com.lanlatix.frame.share

import android.app.Activity
import android.graphics.Bitmap
import com.lanlatix.frame.share.data.ShareChannel
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import imagedownloader.ImageDownloadListener

/**
 * 圖片下載完成後，以 Facebook 對話框分享照片與話題標籤
 *
 */
class FacebookShareCallback2(private val hashtag :String,
    private val activity: Activity, private val manager: ShareManager, private val callback: ShareCallback, private val channel: ShareChannel) :
    ImageDownloadListener {
    override fun onError() {
        super.onError()
        callback.onShareFailed(channel)
        manager.pendingCallback = null
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        super.onBitmapReady(bitmap)
        bitmap.also {
            val photo: SharePhoto = SharePhoto.Builder().setBitmap(it)
                .build()

            val shareHashtag : ShareHashtag = ShareHashtag.Builder().setHashtag(hashtag).build()
            val content = SharePhotoContent.Builder()
                .addPhoto(photo)
                .setShareHashtag(shareHashtag)
                .build()
            val dialog: ShareDialog = ShareDialog(activity)
            // Dialog results go to the manager's callbackManager and facebookCallback rather than
            // to this listener, so share success or cancel is reported there.
            dialog.registerCallback(manager.callbackManager, manager.facebookCallback)
            dialog.show(content)
        }
    }
}
