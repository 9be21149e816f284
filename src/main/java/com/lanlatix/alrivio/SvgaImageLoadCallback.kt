package com.lanlatix.alrivio

import android.graphics.Bitmap

/**
 * Progress and outcome of one bitmap fetch made for an SVGA animation; every callback is an
 * optional no-op.
 */
interface SvgaImageLoadCallback {
    fun onStart() {}

    fun onProgress(progress: Float) {}

    fun onSuccess(bitmap: Bitmap) {}

    fun onFailed() {}

    fun onCancel() {}
}
