/*
 * An image-load callback whose five methods all default to no-ops, so implementers override only
 * the ones they need.
 */
package app.image.listener

import android.graphics.Bitmap

interface BitmapCallback {
    fun onImageReady(bitmap: Bitmap) {}
    fun onCancel() {}
    fun onStart() {}
    fun onProgress(progress: Float) {}
    fun onFinish() {}
}
