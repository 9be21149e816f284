package transform

import android.content.Context
import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Shrinks a decoded bitmap by dividing both sides by [step] until the longer side is at most
 * [maxSize]; a bitmap that already fits is passed on unchanged.
 */
class ResizeTransformation(context: Context, private val maxSize: Int, private val step: Int) : BasePostprocessor() {

    override fun getName(): String = "ResizeTransformation"

    override fun getPostprocessorCacheKey(): CacheKey = SimpleCacheKey("resize_${maxSize}_$step")

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        var width = sourceBitmap.width
        var height = sourceBitmap.height
        while (step > 1 && maxOf(width, height) > maxSize && width >= step && height >= step) {
            width /= step
            height /= step
        }
        if (width == sourceBitmap.width && height == sourceBitmap.height) {
            return super.process(sourceBitmap, bitmapFactory)
        }
        return bitmapFactory.createScaledBitmap(sourceBitmap, width, height, true)
    }
}
