package com.lanlatix.frame.imageselect.processor

import android.graphics.Bitmap
import com.lanlatix.alrivio.imageselect.processor.ImageProcessor
import com.lanlatix.frame.storage.file.imageProgressPath
import com.lanlatix.frame.util.BitmapUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/**
 * Re-encodes an image as JPEG, lowering the quality step by step until it fits
 * [compressToSizeInKB] or the quality reaches [reqQuality]; an image that cannot be read is given
 * back as it is.
 */
class QualityCompressor(
    private val compressToSizeInKB: Int,
    private val reqQuality: Int,
) : ImageProcessor() {

    override suspend fun process(path: String): String = compress(path).path

    fun compress(path: String): File {
        val bitmap = BitmapUtil.decodeBitmap(path) ?: return File(path)
        val out = ByteArrayOutputStream()
        var quality = 100
        while (true) {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= compressToSizeInKB * 1024 || quality <= reqQuality) break
            quality = maxOf(quality - 10, reqQuality)
        }
        bitmap.recycle()
        val file = File(imageProgressPath, "${UUID.randomUUID()}.jpg")
        file.parentFile?.mkdirs()
        file.writeBytes(out.toByteArray())
        return file
    }
}
