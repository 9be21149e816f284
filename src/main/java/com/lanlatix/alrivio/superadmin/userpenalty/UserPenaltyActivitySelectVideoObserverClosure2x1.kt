/*
 * Receives the result of a video pick through the activity result registry and passes the chosen
 * file to the activity's video uploader.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.commonui.widget.upload.UploadItem
import com.lanlatix.frame.videoselect.VideoSelectLifecycleObserver

class UserPenaltyActivitySelectVideoObserverClosure2x1(
    private val activity: UserPenaltyActivity,
    registry: ActivityResultRegistry
) : VideoSelectLifecycleObserver(registry) {
    override fun onVideoSelected(
        source: String,
        requestCode: Int,
        name: String?,
        path: String?
    ) {
        val kPath = path
        val kName = name
        // A null or empty path or name ends the call with nothing uploaded. Past this check both
        // values are non-null Strings for UploadItem.
        if (kPath.isNullOrEmpty() || kName.isNullOrEmpty()) return
        activity.binding.videoUploader.upload(listOf(UploadItem(kPath, kName)))
    }
}
