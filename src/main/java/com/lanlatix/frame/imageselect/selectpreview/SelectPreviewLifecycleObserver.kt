/*
 * Connects the image preview screen to the activity result API. On the owner's create event it
 * registers a launcher under a fixed key, and each result is unpacked and forwarded to the
 * abstract onSelectResult that subclasses implement. launch works only after onCreate has run,
 * because the launcher is lateinit.
 */
package com.lanlatix.frame.imageselect.selectpreview

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import i3.SelectPreviewContract
import i3.SelectPreviewRequest
import i3.SelectPreviewResult

internal abstract class SelectPreviewLifecycleObserver(
    private val resultRegistry: ActivityResultRegistry
) :
    DefaultLifecycleObserver {
    abstract fun onSelectResult(
        source: String,
        selectIndex: Int,
        selectImagePath: String,
        selectImageUri: String
    )

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectPreviewLauncher: ActivityResultLauncher<SelectPreviewRequest>

    fun launch(imagePath:String?, uri:String?, source:String = "", isSelectable:Boolean = true){
        // The request takes source, path, URI and selectable, an order different from this
        // method's parameters.
        selectPreviewLauncher.launch(SelectPreviewRequest(source, imagePath, uri, isSelectable))
    }

    private fun dispatchResult(result: SelectPreviewResult){
        onSelectResult(result.source, result.selectIndex, result.imagePath, result.uri)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Passing the owner lets the registry drop this callback when that lifecycle is destroyed.
        selectPreviewLauncher = resultRegistry.register(
                "SelectPreview",
            owner,
            SelectPreviewContract()
        ) {
            dispatchResult(it)
        }
    }
}
