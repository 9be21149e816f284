/*
 * Receives image-picker results through the registry-backed SelectImageLifecycleObserver and
 * passes them on to the activity. The registry is given to the base class, which handles the
 * picker result calls.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class EditProfileActivitySelectImageObserverClosure2x1(
    private val activity: EditProfileActivity,
    registry: ActivityResultRegistry
) : SelectImageLifecycleObserver(registry) {
    override fun onResult(
        source: String,
        mediaSourceType: Int,
        bigImageUrl: String?,
        thumbnailImageUrl: String?,
        mediaType: MediaType,
        selectedMediaList: List<MediaInfo>?
    ) {
        // Only the source and the two URLs are passed on. mediaSourceType, mediaType and
        // selectedMediaList are dropped, and either URL may be null.
        activity.onImageSelected(source, bigImageUrl, thumbnailImageUrl)
    }
}
