/*
 * Scales an image into a new JPEG bounded by maxWidth and maxHeight, and resumes with that file's
 * path on success.
 */
package com.lanlatix.alrivio.imageselect.processor

import com.lanlatix.frame.storage.file.imageProgressPath
import com.lanlatix.frame.util.BitmapUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Output is always written under imageProgressPath with a fresh UUID name, so repeated runs
 * never overwrite each other.
 */
class ScaleProcessor(private val maxWidth: Int, private val maxHeight: Int) : ImageProcessor() {

    override suspend fun process(path: String): String {
        return suspendCancellableCoroutine { continuation ->
            val newFilePath = File(imageProgressPath, "${UUID.randomUUID()}.jpg").absolutePath
            // When scaleToFile reports failure, the caller gets the untouched input path, so the
            // chain continues with the previous file instead of stopping.
            if (BitmapUtil.scaleToFile(path, newFilePath, maxWidth, maxHeight)) {
                // Resumes only while the caller's coroutine is still active.
                if (continuation.isActive) {
                    continuation.resume(newFilePath)
                }
            } else {
                if (continuation.isActive) {
                    continuation.resume(path)
                }
            }
        }
    }
}
