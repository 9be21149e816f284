/*
 * Handles the clip screen's result. Unless it was cancelled, it finds a context and the picker's
 * temp file path, turns that path into a Uri, and passes it to cropImage; if no Uri can be made,
 * the failure callback runs instead.
 */
package com.lanlatix.alrivio.imageselect.util

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.alrivio.imageselect.clip.ClipImageLauncher

class CropResultLauncher(
    registry: ActivityResultRegistry,
    private val util: PickVisualMediaUtil
) : ClipImageLauncher(registry) {

    override fun onClipResult(resultCode: Int) {
        // 取消
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        // Uses the utility's own context first, then the fragment's; if both are null, the result
        // is dropped without any callback.
        val ctx = util.context ?: util.fragment?.context
        if (ctx == null) return

        val croppedPath = util.tempFile?.absolutePath

        // A null temp file also ends here with no callback.
        if (croppedPath != null) {
            val croppedUri = util.createUri(ctx, croppedPath)
            if (croppedUri != null) {
                util.cropImage(ctx, croppedUri, croppedPath, CroppedMediaCallback(util))
            } else {
                CropFailedCallback(util)()
            }
        }
    }
}
