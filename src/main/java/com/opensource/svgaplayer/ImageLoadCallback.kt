/*
 * Takes a fetched bitmap, rounds its corners when a positive radius is given, and then stores it
 * in the owning SVGADynamicEntity under its key. The store runs on the UI executor. Failures are
 * only logged and store nothing.
 */
package com.opensource.svgaplayer

import android.graphics.Bitmap
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DisplayUtils
import com.opensource.svgaplayer.control.SVGAManager
import svga.fetch.BitmapCallback
import app.log2.Logger2

/**
 * @description 加载动态图片的回调
 */
class ImageLoadCallback(private val cornerRadius: Float?, private val owner: SVGADynamicEntity) : BitmapCallback {

    override fun onBitmapLoaded(image: Bitmap, forKey: String) {
        var outputBitmap = image
        // Rounding runs only for a positive radius, so both null and 0 keep the bitmap as loaded.
        if (cornerRadius != null && cornerRadius > 0) {
            val roundBitmap = BitmapUtil.roundCorners(image, DisplayUtils.dpToPx(cornerRadius))
            if (roundBitmap != null) {
                // The source is recycled only after rounding has produced a new bitmap, so a null
                // result keeps the original in use.
                outputBitmap.recycle()
                outputBitmap = roundBitmap
            }
        }
        // putBitmap writes to a plain HashMap, and it is called here through the UI executor
        // rather than on the calling thread.
        SVGAManager.getSvgaExecutors().uiExecutor.execute {
            owner.putBitmap(outputBitmap, forKey)
        }
    }

    override fun onBitmapFailed(error: Exception, forKey: String) {
        Logger2.e(TAG, "setDynamicImage failed ${error.message}", error)
    }

    companion object {
        private const val TAG = "SVGADynamicEntity"
    }
}
