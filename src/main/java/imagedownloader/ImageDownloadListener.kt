package imagedownloader

import android.graphics.Bitmap

/**
 * Outcome of loading a bitmap through the image service; delivered on the main thread.
 */
interface ImageDownloadListener {
    fun onBitmapReady(bitmap: Bitmap) {
    }

    fun onError() {
    }
}
