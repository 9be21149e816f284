/*
 * Suspending helpers that run on the IO dispatcher. Each saves a JPEG frame into the image
 * progress folder and returns its path in Result2.Success, or returns a Failure wrapping
 * CommonIOError. The GIF helper decodes with Movie and draws it at time zero onto a bitmap. The
 * video helper takes a frame from MediaMetadataRetriever.
 */
package com.lanlatix.alrivio.imageselect.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.media.MediaMetadataRetriever
import app.settings.Result2
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.imageProgressPath
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext

/**
 * 获取 gif 图第一帧的封面
 */
suspend fun getGifCover(path: String): Result2<String> = withContext(Dispatcher.io()) {
    val gif = Movie.decodeFile(path)
    // A failed decode or a zero-size dimension would make createBitmap throw, so these cases fail
    // early with a Failure instead.
    if (gif == null || gif.width() <= 0 || gif.height() <= 0) {
        return@withContext Result2.Failure(CommonIOError(Throwable("Get gif cover failed.")))
    }
    val cover = Bitmap.createBitmap(gif.width(), gif.height(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(cover)
    gif.draw(canvas, 0f, 0f)
    canvas.save()
    // The fixed file name means each call overwrites the previous GIF cover.
    val file = File(imageProgressPath, "gif_cover.jpg")
    val saved = BitmapUtil.saveJpeg(cover, file.absolutePath)
    // The bitmap is recycled whether or not the save succeeded, before the result is chosen.
    cover.recycle()
    if (saved) {
        Result2.Success(file.absolutePath)
    } else {
        Result2.Failure(CommonIOError(Throwable("Get gif cover failed.")))
    }
}

/**
 * 获取拍摄视频第一帧封面
 */
suspend fun getVideoThumbnail(path: String): Result2<String> = withContext(Dispatcher.io()) {
    var result: Result2<String>
    var bitmap: Bitmap? = null
    var e: Exception? = null
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(path)
        // Any exception from setDataSource or frame extraction is kept so the Failure can carry
        // it.
        bitmap = retriever.frameAtTime
    } catch (exception: Exception) {
        e = exception
    } finally {
        try {
            // Errors from release are swallowed so they cannot replace the frame result or the
            // original exception.
            retriever.release()
        } catch (r: RuntimeException) {
        }
    }
    if (bitmap == null) {
        // If no exception was captured, a null frame is reported as a plain IOException.
        return@withContext Result2.Failure(CommonIOError(e ?: IOException()))
    }
    var fos: FileOutputStream? = null
    // The millisecond timestamp prefix gives each thumbnail its own file instead of overwriting
    // the last one.
    val file = File(imageProgressPath, System.currentTimeMillis().toString() + "_video_thumbnail.jpg")
    try {
        fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        result = Result2.Success(file.absolutePath)
    } catch (exception: Exception) {
        result = Result2.Failure(CommonIOError(exception))
    } finally {
        // The stream is closed and the bitmap recycled on both the success path and the failure
        // path.
        IoUtils.closeQuietly(fos)
        bitmap.recycle()
    }
    result
}
