/*
 * Ties a clip-image activity launch to a lifecycle. onCreate registers a ClipImage launcher under
 * registerKey, and launchClip sends the input and output paths with the clip settings. Each result
 * is handed to the subclass's onClipResult, and onDestroy unregisters the launcher.
 */
package com.lanlatix.frame.imageselect.clip

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ClipImageLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "ClipImage"
) : DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<ClipImageInput>

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(registerKey, owner, ClipImage()) {
            onClipResult(it.resultCode, it.inputPath, it.outputPath)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        launcher.unregister()
    }

    /**
     * Valid only after onCreate has run, because launcher is lateinit and unset before then.
     */
    fun launchClip(inputPath: String, outputPath: String, clipParamData: ClipParamData) {
        launcher.launch(ClipImageInput(inputPath, outputPath, clipParamData))
    }

    abstract fun onClipResult(resultCode: Int, inputPath: String, outputPath: String)
}
