/*
 * Receives the image picker's result for the chat input dialog and forwards qualifying picks to
 * the dialog's size check.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class ChatInputDialogSelectImageObserverClosure2x1(private val dialog: ChatInputDialog, registry: ActivityResultRegistry) : SelectImageLifecycleObserver(registry) {
    override fun onResult(
        source: String,
        imageCount: Int,
        imageUri: String?,
        thumbnailImageUri: String?,
        mediaType: MediaType,
        currentMediaList: List<MediaInfo>?
    ) {
        // Only an IMAGE-type pick with both a full URI and a thumbnail URI goes on; null or empty
        // URIs and other media types are dropped without notice.
        if (!imageUri.isNullOrEmpty() && !thumbnailImageUri.isNullOrEmpty() && mediaType == MediaType.IMAGE) {
            dialog.checkImageSize(imageUri, thumbnailImageUri)
        }
    }
}
