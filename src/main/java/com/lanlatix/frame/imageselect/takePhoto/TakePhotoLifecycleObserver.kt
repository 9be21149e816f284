package com.lanlatix.frame.imageselect.takePhoto

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import camera.TakePhotoContract
import camera.TakePhotoInput
import java.io.File

/**
 * Subclasses receive only the capture result code; the photo itself is expected at the file passed
 * to takePhoto.
 */
abstract class TakePhotoLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var takePhotoLauncher: ActivityResultLauncher<TakePhotoInput>

    override fun onCreate(owner: LifecycleOwner) {
        // register the camera capture; its result code goes to onResult.
        takePhotoLauncher =
            registry.register(
                "TakePhoto", owner,
                TakePhotoContract(),
            ) {
                onResult(it.resultCode)
            }
    }

    /**
     * Must be called after onCreate has registered the launcher; if the launch fails,
     * onResult is called with RESULT_CANCELED.
     */
    fun takePhoto(file: File) {
        try {
            takePhotoLauncher.launch(TakePhotoInput(photoPath = file))
        } catch (e: Exception) {
            onResult(Activity.RESULT_CANCELED)
        }
    }

    abstract fun onResult(resultCode: Int)
}
