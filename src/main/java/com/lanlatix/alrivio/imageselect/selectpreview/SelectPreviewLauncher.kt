/*
 * Registers the preview screen on the given registry and forwards its outcome to one abstract
 * callback. Add this object as a lifecycle observer so onCreate registers before launch, because
 * launching earlier fails on the unset lateinit field.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SelectPreviewLauncher(
    val registry: ActivityResultRegistry,
) : DefaultLifecycleObserver {

    private lateinit var selectPreviewLauncher: ActivityResultLauncher<SelectPreviewRequest>

    /**
     * Parameters are put into the request's constructor order, and showConfirm defaults to true.
     */
    fun launch(path: String?, uri: String?, source: String = "", scenario: String, showConfirm: Boolean = true) {
        selectPreviewLauncher.launch(SelectPreviewRequest(source, path, uri, showConfirm, scenario))
    }

    override fun onCreate(owner: LifecycleOwner) {
        selectPreviewLauncher = registry.register("SelectPreview", owner, SelectPreviewContract(), ::handleResult)
    }

    /**
     * Splits the result into the callback's separate arguments.
     */
    private fun handleResult(result: SelectPreviewResult) {
        onSelectPreviewResult(result.source, result.resultCode, result.path, result.uri, result.gifThumbnailPath)
    }

    abstract fun onSelectPreviewResult(source: String, resultCode: Int, path: String?, uri: String?, gifThumbnailPath: String?)
}
