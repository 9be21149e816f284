/*
 * Registers a video-pick result launcher when its owner is created and passes each result's
 * source, id, path and uri to the subclass through onVideoSelected. onCreate must run before
 * launch, because launch uses the lateinit launcher.
 */
package com.lanlatix.frame.videoselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class VideoSelectLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
    lateinit var selectImageLauncher: ActivityResultLauncher<VideoSelectRequest>

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        selectImageLauncher = registry.register("VideoSelect", owner, FamilyService()) { result ->
            onSelectResult(result)
        }
    }

    private fun onSelectResult(result: AnchorRepository) {
        onVideoSelected(result.source, result.id, result.path, result.uri)
    }

    /**
     * Every request asks for exactly one video, and source travels along in the request.
     */
    fun launch(source: String = "") {
        selectImageLauncher.launch(VideoSelectRequest(count = 1, source))
    }

    abstract fun onVideoSelected(source: String, id: Int, path: String, uri: String)
}
