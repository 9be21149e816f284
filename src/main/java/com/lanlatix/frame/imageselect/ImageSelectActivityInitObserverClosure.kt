/*
 * Forwards clip results to ImageSelectActivity. A cancelled clip is dropped, and any other result
 * code goes to onImagePicked with the activity's clipOutputFile path.
 */
package com.lanlatix.frame.imageselect

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.clip.ClipImageLifecycleObserver

class ImageSelectActivityInitObserverClosure(
    private val activity: ImageSelectActivity,
    registry: ActivityResultRegistry
) : ClipImageLifecycleObserver(registry) {
    override fun onClipResult(resultCode: Int, inputPath: String, outputPath: String) {
        if (resultCode == Activity.RESULT_CANCELED) return
        // clipOutputFile may be null, and then null is forwarded as the path.
        val file = activity.clipOutputFile
        activity.onImagePicked(file?.absolutePath, resultCode)
    }
}
