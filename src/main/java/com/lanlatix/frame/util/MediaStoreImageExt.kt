package com.lanlatix.frame.util

import android.content.ContentValues
import android.provider.MediaStore
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Adds the image at this path to the media store; the new image's uri as text, or null when the
 * media store refuses it.
 */
suspend fun String.saveImageToMediaStoreAsy(): String? = withContext(Dispatcher.io) {
    val file = File(this@saveImageToMediaStoreAsy)
    if (!file.exists()) return@withContext null
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    val resolver = AppUtil.appContext().contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext null
    val copied = try {
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        throw e
    }
    if (copied == null) {
        resolver.delete(uri, null, null)
        return@withContext null
    }
    uri.toString()
}
