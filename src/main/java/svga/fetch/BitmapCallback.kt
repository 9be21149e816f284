/*
 * Receives the result of a bitmap load, identified by its key.
 */
package svga.fetch

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap, forKey: String)

    fun onBitmapFailed(e: Exception, forKey: String)
}
