/*
 * Scales an image down to fit maxWidth by maxHeight as one step of a processor chain, then resumes
 * with either a new JPEG under imageProgressPath or the unchanged input path.
 */
package com.lanlatix.alrivio.imageselect.processor

import com.lanlatix.frame.storage.file.imageProgressPath
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume

class BitmapScaleProcessor(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val quality: Int = 2
) : ImageProcessor() {
    override suspend fun process(path: String): String {
        return suspendCancellableCoroutine { continuation ->
            val size = BitmapUtil.getImageSize(path)
            // Here "it" is the candidate output path. For example, a 4000x3000 image with
            // 1920x1080 bounds is scaled and saved there, while an 800x600 image keeps its input
            // path.
            val newFilePath =
                File(imageProgressPath, "${UUID.randomUUID()}.jpg").absolutePath.let {
                    // Images already within the bounds are kept as they are
                    if (size.first <= maxWidth && size.second <= maxHeight) {
                        path
                    } else {
                        val bitmap = BitmapUtil.bitmapScaled(path, maxWidth, maxHeight, quality)
                        if (bitmap != null) {
                            BitmapUtil.saveTo(bitmap, it)
                            it
                        } else {
                            path
                        }
                    }
                }
            if (continuation.isActive) {
                // Falls back to the input when no file exists at the chosen path, such as after a
                // save that wrote nothing.
                if (FileUtils.isFileExistsByPath(newFilePath).not()) {
                    continuation.resume(path)
                } else {
                    continuation.resume(newFilePath)
                }
            }
        }
    }
}
