package com.lanlatix.frame.ext

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copies the image [file] into the device's pictures under [dirName] as [fileName]; the new
 * image's uri, or null when the media store refuses it.
 */
suspend fun saveToAlbum(file: File, context: Context, fileName: String, dirName: String): Uri? = withContext(Dispatcher.io) {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext null
    try {
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: run {
            resolver.delete(uri, null, null)
            return@withContext null
        }
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        throw e
    }
    uri
}
