package imagelistener

import android.graphics.Bitmap

/**
 * Progress and outcome of a bitmap fetch; every callback is an optional no-op.
 */
interface BitmapListener {
    fun onStart() {}
    fun onProgress(progress: Float) {}
    fun onCancel() {}
    fun onSuccess(bitmap: Bitmap) {}
    fun onFailure() {}
}
