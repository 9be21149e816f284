/*
 * Decides whether a decoded bitmap is too large by comparing its size and byte count with an
 * ImageConfig and with the view that shows it. needsDownsample applies the config's size threshold
 * first. It then picks a rule by the request's t() value, and each rule may call exceedsViewSize.
 */
package app.bitmap

import com.lanlatix.frame.apm.plugins.largebitmap.LargeBitmapStat
import com.facebook.imagepipeline.request.ImageRequest
import hu.b_2
import su.e_2

/**
 * Integer division truncates, so 1536 becomes "1kb".
 */
internal fun Long.formatKb(): String {
    return "${this / 1024}kb"
}


//显示的bitmap大于view的size
fun exceedsViewSize(stat: LargeBitmapStat, ratio: Float): Boolean {
    // Resized dimensions are used only when both are positive, otherwise the raw bitmap dimensions
    // are compared.
    if (stat.resizeWidth > 0 && stat.resizeHeight > 0) {
        // Both sides must exceed the view times ratio. With ratio 4 and a 100x100 view, a 500x300
        // bitmap fails on height.
        if (stat.resizeWidth > stat.viewWidth * ratio && stat.resizeHeight > stat.viewHeight * ratio) {
            return true
        }
    } else {
        if (stat.bitmapWidth > stat.viewWidth * ratio && stat.bitmapHeight > stat.viewHeight * ratio) {
            return true
        }
    }
    return false
}

fun needsDownsample(
    request: ImageRequest,
    image: e_2,
    config: ImageConfig,
    stat: LargeBitmapStat
): Boolean {
    // A bitmap smaller than the configured width and height on both sides never needs
    // downsampling, whatever its byte count.
    if (stat.bitmapWidth < config.getWidth() && stat.bitmapHeight < config.getHeight()) {
        return false
    }

    when (request.t()) {
        3 -> {
            // Here both the byte count and a fixed view ratio of 2 must be exceeded.
            return image.W() > config.getCacheBytes() && exceedsViewSize(stat, 2f)
        }
        0 -> {
            // When P() is b_2.j or b_2.c the larger maxBytes limit applies, and all other images
            // get cacheBytes.
            val bytes = when (image.P()) {
                b_2.j,
                b_2.c
                -> {
                    config.getMaxBytes()
                }
                else -> {
                    config.getCacheBytes()
                }
            }
            return image.W() > bytes || exceedsViewSize(
                stat,
                config.getRatio()
            )
        }
        else -> {
            return exceedsViewSize(stat, config.getRatio())
        }
    }

}
