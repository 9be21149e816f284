/*
 * Captures a View into a bitmap and writes it as a JPEG or PNG file, optionally rescaled into a
 * width range. The setters return the same instance for chaining, except setFileExtension. save()
 * is the entry point: for a SurfaceView it first fills the cache through PixelCopy.
 * saveBitmapToFile then calls captureBitmap, which reuses the cached bitmap when one is present.
 * Each save that gets past the directory check recycles the bitmap and clears the cache.
 */
package com.lanlatix.frame.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewShotUtil(private val view: View) {

    companion object Factory {
        fun create(view: View) = ViewShotUtil(view)
    }

    private val context = view.context
    private var saveDir : String? = null
    private var fileName: String //文件名
    /**
     * Any value other than ".png" is written as JPEG but keeps the given extension in the file
     * name.
     */
    private var fileExtension: String = ".jpg" //文件后缀
    /**
     * PNG compression ignores this value.
     */
    private var quality: Int = 100 //图片质量，默认100
    private var minWidth: Int = 0 //图片宽度，默认 0
    private var maxWidth: Int = Int.MAX_VALUE //最大的宽度，默认 Int.MAX_VALUE
    private var cachedBitmap: Bitmap? = null

    init {
        // The default name is a millisecond timestamp, so two instances made in the same
        // millisecond write to the same file.
        fileName = System.currentTimeMillis().toString()
    }


    /**
     * 设置文件保存路径
     */
    fun setSavePath(path: String): ViewShotUtil {
        saveDir = path
        return this
    }

    /**
     * 设置文件保存名字
     */
    fun setFileName(filename: String): ViewShotUtil {
        fileName = filename
        return this
    }

    /**
     * 设置保存文件的后缀
     */
    fun setFileExtension(extension: String) {
        // Returns Unit, so unlike the other setters it cannot be chained.
        this.fileExtension = extension
    }

    /**
     * 文件保存的类型，png
     */
    fun usePngFormat(): ViewShotUtil {
        this.setFileExtension(".png")
        return this
    }


    /**
     * 捕捉 View 的位图
     */
    fun captureBitmap(): Bitmap? {

        // The capture is kept and returned on later calls until a save, so view changes in
        // between are not picked up.
        if (cachedBitmap == null) {
            // TextureView.getBitmap copies the current surface content, or gives null if none is
            // available; the view is then drawn on top of that copy.
            cachedBitmap = when (view) {
                is TextureView -> {
                    view.bitmap?.apply {
                        val canvas = Canvas(this)
                        view.draw(canvas)
                        // Detaches the canvas so that it no longer holds the bitmap.
                        canvas.setBitmap(null)
                    }
                }
                else -> {
                    // Bitmap.createBitmap throws when the width or height is 0, as before layout.
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply {
                        val canvas = Canvas(this)
                        view.draw(canvas)
                        canvas.setBitmap(null)
                    }
                }
            }

        }
        return cachedBitmap
    }

    /**
     * 被SurfaceView需要使用这个方法截屏。 API 24及以上才有。
     */
    private suspend fun captureSurfaceView(view: SurfaceView): Bitmap? = suspendCancellableCoroutine { continuation ->
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

        // A fresh thread is started on every call and is quit once the copy finishes or cannot
        // be made.
        val handlerThread = HandlerThread(ViewShotUtil::class.java.simpleName)
        handlerThread.start()
        // PixelCopy exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The callback runs on the new thread's looper and resumes the coroutine from
                // there.
                PixelCopy.request(
                    view,
                    bitmap,
                    { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            continuation.resume(bitmap)
                        } else {
                            Log.e("ViewShot", "Couldn't create bitmap of the SurfaceView")
                            continuation.resume(null)
                        }
                        handlerThread.quitSafely()
                    },
                    Handler(handlerThread.looper)
                )
            } catch (e: Exception) {
                handlerThread.quitSafely()
                // Rethrowing lets the failure reach the caller of save().
                throw e
            }
        } else {
            Log.e("ViewShot", "Saving an image of a SurfaceView is only supported for API 24 and above")
            // Below API 24 the result is always null, and the thread started above is quit.
            handlerThread.quitSafely()
            continuation.resume(null)
        }
    }


    /**
     * 设置最大的宽度
     */
    fun setMaxWidth(width: Int): ViewShotUtil {
        // A negative input is stored as 0; for example, setMaxWidth(-5) stores 0.
        if (width < 0) {
            this.maxWidth = 0
        } else {
            this.maxWidth = width
        }
        return this
    }

    /**
     * 设置最小的宽度
     */
    fun setMinWidth(width: Int): ViewShotUtil {
        if (width < 0) {
            this.minWidth = 0
        } else {
            this.minWidth = width
        }
        return this
    }

    private fun compressBitmap(bitmap: Bitmap,stream: OutputStream) {
        var outBitmap = bitmap

        // The minimum is checked first and the aspect ratio is kept with truncation. For example,
        // 200x300 with minWidth 400 gives a ratio of 1.5, so 400x600. 1080x1920 with maxWidth 720
        // gives 720x1280.
        if (outBitmap.width < minWidth) {
            val rb: Float = outBitmap.height * 1.0f / outBitmap.width
            val newH: Int = (minWidth * rb).toInt()
            outBitmap = Bitmap.createScaledBitmap(outBitmap, minWidth, newH, true)
        } else if (outBitmap.width > maxWidth) {
            val rb: Float = outBitmap.height * 1.0f / outBitmap.width
            val newH: Int = (maxWidth * rb).toInt()
            outBitmap = Bitmap.createScaledBitmap(outBitmap, maxWidth, newH, true)
        }

        try {
            when (fileExtension) {
                ".jpg" ->  outBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                ".png" -> outBitmap.compress(Bitmap.CompressFormat.PNG, quality, stream)
                else -> outBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            }

        } finally {
            // This also recycles the caller's bitmap when no scaling happened.
            outBitmap.recycle()
        }
    }

    /**
     * 序列: 渲染bitmap, 保存到路径
     */
    suspend fun save(): String? {
        // A failed copy leaves the cache null, so captureBitmap falls back to View.draw for this
        // SurfaceView.
        if ( this.view is SurfaceView) {
            cachedBitmap = captureSurfaceView(this.view)
        }
        return saveToFileSuspend()
    }

    private fun saveBitmapToFile(): String? {
        // With no directory set, nothing is captured and the cache is left unchanged.
        if (saveDir.isNullOrEmpty()) return null

        val saveDir = File(saveDir)

        if (!saveDir.exists()) {
            // The result of mkdirs is ignored; if it fails, opening the stream throws and the
            // error is logged below.
            saveDir.mkdirs()
        }

        val filePath= File(saveDir, "$fileName$fileExtension")
        val path = filePath.path

        val bitmap = captureBitmap()

        try {
            // A recycled bitmap is skipped and the result is null.
            if (bitmap != null && !bitmap.isRecycled) {
                // use closes the stream even when compression throws.
                BufferedOutputStream(FileOutputStream(filePath)).use {
                    compressBitmap(bitmap, it)
                }
                return path
            }

        } catch (ex: Exception) {
            // A failure is only logged, at debug level, and the method then returns null.
            Log.d("View Shot", "saveBitmap fail, for ${ex.message}")
        } finally {
            // The bitmap is recycled even when writing fails, and the cache is cleared so the
            // next capture starts fresh.
            bitmap?.recycle()
            cachedBitmap = null
        }

        return null
    }

    /**
     * The block runs and resumes at once on the calling thread, so compression and file writing
     * happen on the caller's dispatcher.
     */
    private suspend fun saveToFileSuspend(): String? = suspendCancellableCoroutine { continuation ->
        val path = saveBitmapToFile()
        continuation.resume(path)
    }
}
