/*
 * Turns a GIF or a video into a JPEG cover file and returns its absolute path as a Resource2,
 * running on the IO dispatcher. getGifCover decodes the GIF as a Movie and draws the frame it
 * holds, with no setTime call, onto a same-sized ARGB_8888 bitmap. getVideoThumbnail takes a frame
 * from MediaMetadataRetriever and writes it at JPEG quality 100. Both recycle the bitmap once it
 * has been written.
 */
package com.lanlatix.frame.imageselect.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.media.MediaMetadataRetriever
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.IOUtil as CursorUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource2

// gif 封面图
suspend fun getGifCover(path: String): Resource2<String> = withContext(Dispatcher.io()) {
    val movie = Movie.decodeFile(path)
    // A null Movie or a zero-sized one is rejected before createBitmap, which cannot build a
    // bitmap with a zero side.
    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
        return@withContext Resource2.Failure(CommonIOError(Throwable("Get gif cover failed.")))
    }
    val bitmap = Bitmap.createBitmap(
        movie.width(), movie.height(), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    movie.draw(canvas, 0f, 0f)
    canvas.save()
    // The fixed file name means each call overwrites the previous GIF cover.
    val filePath = File(FilePath.imageProgressPath, "gif_cover.jpg").absolutePath
    // saveToFile reports whether the cover was written.
    val isSaveSuccess = BitmapUtil.saveToFile(bitmap, filePath)
    bitmap.recycle()
    if (!isSaveSuccess) {
        return@withContext Resource2.Failure(CommonIOError(Throwable("Get gif cover failed.")))
    } else {
        return@withContext Resource2.Success(filePath)
    }
}

// 普通视频封面图
suspend fun getVideoThumbnail(
    path: String,
): Resource2<String> = withContext(Dispatcher.io()) {
    var videoThumbnailPath: Bitmap? = null
    var exception: Exception? = null
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        mediaMetadataRetriever.setDataSource(path)
        videoThumbnailPath = mediaMetadataRetriever.frameAtTime
    } catch (e: Exception) {
        exception = e
    } finally {
        try {
            mediaMetadataRetriever.release()
        } catch (e: RuntimeException) {

        }
    }
    // A null frame covers both a thrown error and a retriever that returned no frame; in the
    // second case a new IOException is wrapped instead.
    if (videoThumbnailPath == null) {
        return@withContext Resource2.Failure(CommonIOError(exception ?: IOException()))
    }
    val filePath = File(
        FilePath.imageProgressPath, "${System.currentTimeMillis()}_video_thumbnail.jpg"
    )
    var fileOutputStream: FileOutputStream? = null
    try {
        fileOutputStream = FileOutputStream(filePath)
        videoThumbnailPath.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        return@withContext Resource2.Success(filePath.absolutePath)
    } catch (e: Exception) {
        return@withContext Resource2.Failure(CommonIOError(e))
    } finally {
        // The finally block runs after the return value is built, so the stream is closed and the
        // bitmap recycled on success and failure alike.
        CursorUtil.closeQuietly(fileOutputStream)
        videoThumbnailPath.recycle()
    }
}
