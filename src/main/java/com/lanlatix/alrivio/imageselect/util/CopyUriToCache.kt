/*
 * Copies the content behind a uri into a uniquely named file in the app cache directory and
 * returns its absolute path, or null when the stream cannot be opened or any step throws.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

internal fun PickVisualMediaUtil.copyUriToCache(context: Context, uri: Uri): String? {
    val mimeType = getMimeType(context, uri)
    // Only JPEG, PNG and GIF get an extension; any other type, including a null type, yields a
    // file with no suffix.
    val suffix = when (mimeType) {
        "image/jpeg" -> ".jpg"
        "image/png" -> ".png"
        "image/gif" -> ".gif"
        else -> ""
    }
    return try {
        // A null stream skips the copy, so the function returns null.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val outputFile = File(context.cacheDir, "${System.currentTimeMillis()}_${UUID.randomUUID()}$suffix")
            FileOutputStream(outputFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // Copies 1024 bytes at a time until read reports end of stream with -1.
                while (inputStream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
            }
            outputFile.absolutePath
        }
    } catch (e: Exception) {
        null
    }
}
