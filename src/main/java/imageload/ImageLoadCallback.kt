package imageload

import android.graphics.Bitmap

/**
 * Outcome of loading an image through the image service; delivered on the main thread.
 */
interface ImageLoadCallback {
    fun onSuccess(bitmap: Bitmap) {
    }

    fun onFailure() {
    }
}
