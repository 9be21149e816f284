/*
 * Estimates bitmap memory as width × height × bytes per pixel, counting null or recycled bitmaps
 * as zero.
 */
package app.cache

import android.graphics.Bitmap

fun sizeOf(bitmap: Bitmap?): Long {
    if (bitmap == null || bitmap.isRecycled) {
        return 0
    }
    val bytesPerPixel: Long = when (bitmap.config) {
        Bitmap.Config.RGB_565 -> 2
        else -> 4
    }
    return bitmap.width.toLong() * bitmap.height.toLong() * bytesPerPixel
}
