/*
 * Forwards take-photo results to ImageSelectActivity. Every result code is logged first, and only
 * RESULT_OK goes on to onTakePhotoDone, so other codes end after the log line.
 */
package com.lanlatix.frame.imageselect

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.takePhoto.TakePhotoLifecycleObserver
import app.log2.Logger2 as Logger

class ImageSelectActivityInitObserverClosure3(
    private val activity: ImageSelectActivity,
    registry: ActivityResultRegistry
) : TakePhotoLifecycleObserver(registry) {

    override fun onResult(resultCode: Int) {
        Logger.log("ImageSelectActivity", "takePhotoObserver onResult: $resultCode")
        if (resultCode != Activity.RESULT_OK) return
        activity.onTakePhotoDone()
    }
}
