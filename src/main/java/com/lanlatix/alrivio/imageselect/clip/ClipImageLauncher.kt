/*
 * Registers ClipImageContract with an ActivityResultRegistry when the lifecycle owner is created,
 * and unregisters it on destroy. launch wraps its arguments in a ClipImageRequest. launcher is
 * lateinit, so launch must come after onCreate. Subclasses receive the outcome through
 * onClipResult.
 */
package com.lanlatix.alrivio.imageselect.clip

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ClipImageLauncher(
    protected val registry: ActivityResultRegistry,
    private val registerKey: String = "ClipImage"
) : DefaultLifecycleObserver {
    private lateinit var launcher: ActivityResultLauncher<ClipImageRequest>

    fun launch(inputPath: String, outputPath: String, clipParamData: ClipParamData) {
        launcher.launch(
            ClipImageRequest(
                inputPath = inputPath,
                outputPath = outputPath,
                clipParamData = clipParamData
            )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Only resultCode reaches the subclass; the paths in ClipImageResult are not passed on.
        launcher = registry.register(registerKey, owner, ClipImageContract()) {
            onClipResult(it.resultCode)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        launcher.unregister()
    }

    /**
     * @param resultCode result code returned by ClipImageActivity
     */
    abstract fun onClipResult(resultCode: Int)
}
