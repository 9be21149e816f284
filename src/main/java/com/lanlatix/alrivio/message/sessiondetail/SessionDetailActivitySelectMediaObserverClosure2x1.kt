/*
 * Receives media picked through the activity result registry and hands it to the activity for
 * sending. Only the path, thumbnail path and media type are passed on; source, index and the media
 * info list are not used.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.activity.result.ActivityResultRegistry

import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class SessionDetailActivitySelectMediaObserverClosure2x1(private val activity: SessionDetailActivity, registry: ActivityResultRegistry) : SelectImageLifecycleObserver(registry) {

    override fun onResult(
            source: String,
            index: Int,
            path: String?,
            thumbPath: String?,
            mediaType: MediaType,
            mediaInfos: List<MediaInfo>?
    ) {
        // Both paths are nullable and reach sendMedia exactly as the selector reports them.
        activity.sendMedia(path, thumbPath, mediaType)
    }
}
