/*
 * Handles image selection results for the guild recommend screen. A result with both a url and a
 * path is submitted to the activity's upload view as one UploadItem, and then the activity's
 * submit state is refreshed.
 */
package com.lanlatix.alrivio.operation.guild

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.commonui.widget.upload.UploadItem
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class GuildRecommendImageObserver(
    private val activity: GuildRecommendActivity,
    registry: ActivityResultRegistry
) : SelectImageLifecycleObserver(registry) {

    override fun onResult(
        source: String,
        itemId: Int,
        url: String?,
        path: String?,
        mediaType: MediaType,
        medias: List<MediaInfo>?
    ) {
        // A null or empty url or path drops the result without touching the view or the submit
        // state.
        if (url.isNullOrEmpty() || path.isNullOrEmpty()) return

        with(activity.getBindingOf()) {
            uploadView.submit(listOf(UploadItem(path, url)))
        }
        activity.refreshSubmitStateOf()
    }
}
