package com.lanlatix.frame.imageselect.takePhoto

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
     * Must be called after onCreate has registered the launcher; any launch failure is swallowed,
     * so onResult is not called then.
     */
    fun takePhoto(file: File) {
        try {
            takePhotoLauncher.launch(TakePhotoInput(photoPath = file))
        } catch (e: Exception) {
        }
    }

    abstract fun onResult(resultCode: Int)
}
