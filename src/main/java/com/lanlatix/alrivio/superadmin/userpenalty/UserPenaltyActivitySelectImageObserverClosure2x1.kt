/*
 * Receives the result of an image pick through the activity result registry and passes the chosen
 * file to the activity's image uploader. Only the single name and path pair is used; mediaType and
 * mediaList are ignored.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.commonui.widget.upload.UploadItem
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class UserPenaltyActivitySelectImageObserverClosure2x1(
    private val activity: UserPenaltyActivity,
    registry: ActivityResultRegistry
) : SelectImageLifecycleObserver(registry) {
    override fun onResult(
        source: String,
        requestCode: Int,
        name: String?,
        path: String?,
        mediaType: MediaType,
        mediaList: List<MediaInfo>?
    ) {
        // A result with a null or empty name or path is dropped without uploading, so an empty or
        // cancelled pick leaves the uploader unchanged.
        if (name.isNullOrEmpty() || path.isNullOrEmpty()) {
            return
        }
        // The uploader gets a one-item list for each pick.
        activity.binding.imageUploader.upload(listOf(UploadItem(path, name)))
    }
}
