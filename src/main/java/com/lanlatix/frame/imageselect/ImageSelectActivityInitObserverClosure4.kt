/*
 * Forwards select-preview results to ImageSelectActivity. Only RESULT_OK goes on, and the activity
 * then finishes with the given path and uri, either of which may be null.
 */
package com.lanlatix.frame.imageselect

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.imageselect.selectpreview.SelectPreviewLifecycleObserver

class ImageSelectActivityInitObserverClosure4(
    private val activity: ImageSelectActivity,
    registry: ActivityResultRegistry
) : SelectPreviewLifecycleObserver(registry) {
    override fun onSelectResult(
        source: String,
        resultCode: Int,
        path: String?,
        uri: String?
    ) {
        if (resultCode != Activity.RESULT_OK) return
        // The media type is fixed to IMAGE here, whatever was previewed.
        activity.finishWithResult(path, uri, resultCode, MediaType.IMAGE)
    }
}
