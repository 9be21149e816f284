/*
 * Shrinks media on the IO dispatcher and reports the file with its pixel size as a Resource2.
 * compressImage chains two steps: ImageResizer produces a file limited to the requested width and
 * height, then QualityCompressor works on that file toward the size and quality limits, and any
 * leftover intermediate file is removed. compressVideo reads width, height, file size and bitrate
 * from MediaMetadataRetriever and re-encodes with VideoProcessor only when every check passes;
 * otherwise it returns the original file with its own dimensions, or a Failure when the dimensions
 * cannot be read.
 */
package com.lanlatix.frame.imageselect.util

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.imageselect.processor.ScaleProcessor as ImageResizer
import com.lanlatix.frame.imageselect.processor.QualityCompressor
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import com.hw.videoprocessor.VideoProcessor
import java.io.File
import com.lanlatix.frame.imageselect.util.CompressResult as CompressedMedia
import kotlinx.coroutines.withContext
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger

suspend fun compressImage(
    path: String,
    reqWidth: Int,
    reqHeight: Int,
    maxSizeKB: Int,
    minQuality: Int,
): Resource2<CompressedMedia> = withContext(Dispatcher.io()) {
    val resizeFile = ImageResizer(
        maxWidth = reqWidth, maxHeight = reqHeight
    ).process(path)
    val compressFile = QualityCompressor(
        compressToSizeInKB = maxSizeKB, reqQuality = minQuality
    ).compress(resizeFile)

    // The resized file is an intermediate only when it is neither the caller's original nor the
    // file the compressor kept; deleting it in either of those cases would remove the source or
    // the result. If the resizer hands back the input path unchanged, nothing is deleted.
    if (path != resizeFile && compressFile.path != resizeFile) {
        FileUtils.delete(resizeFile)
    }

    // Width and height are read from the final compressed file, so they reflect the resize step
    // rather than the original image.
    val size = BitmapUtil.imageSize(compressFile)
    val width = size.first
    val height = size.second
    return@withContext Resource2.Success(CompressedMedia(compressFile, width, height))
}

suspend fun compressVideo(
    path: String,
    minSizeKB: Int
): Resource2<CompressedMedia> = withContext(Dispatcher.io()) {
    val originFile = File(path)
    var originWidth = 0
    var originHeight = 0
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        val context = AppUtil.appContext()
        // A non-numeric metadata value makes toInt throw; that lands in the catch below with the
        // dimensions still zero, which yields a Failure.
        mediaMetadataRetriever.setDataSource(context, Uri.fromFile(originFile))
        // 视频原始宽 >0，才满足处理条件
        originWidth =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 0
        if (originWidth <= 0) {
            Logger.d(
                "tag_compress", "compressVideo, originWidth <= 0, path:$path"
            )
            return@withContext Resource2.Failure(ErrorInfo())
        }

        // 视频原始高 >0，才满足处理条件
        originHeight =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toInt() ?: 0
        if (originHeight <= 0) {
            Logger.d(
                "tag_compress", "compressVideo, originHeight <= 0, path:$path"
            )
            return@withContext Resource2.Failure(ErrorInfo())
        }

        // 原视频文件大小 <= 压缩阈值，不需要压缩
        val originFileSize = FileUtils.sizeKb(originFile).toInt()
        // Files at or under minSizeKB are returned untouched: with minSizeKB 1024, an 800 KB clip
        // comes back as the original path and size.
        if (originFileSize <= minSizeKB) {
            return@withContext Resource2.Success(
                CompressedMedia(
                    File(path), originWidth, originHeight
                )
            )
        }

        // 根据不同版本的sdk，兼容压缩
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 the original file is returned as a Success without re-encoding.
            return@withContext Resource2.Success(
                CompressedMedia(
                    File(path), originWidth, originHeight
                )
            )
        }

        // 原视频比特率 > 0，才满足处理条件
        val originVideoBitRate =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                ?.toInt() ?: 0
        if (originVideoBitRate <= 0) {
            Logger.d(
                "tag_compress", "compressVideo, bitrate <= 0, path:$path"
            )
            // A missing bitrate, unlike missing dimensions, is not treated as an error: the
            // original file is returned as a Success.
            return@withContext Resource2.Success(
                CompressedMedia(
                    File(path), originWidth, originHeight
                )
            )
        }

        // 压缩视频
        val desVideoPath = File(
            FilePath.videoProgressPath, "${System.currentTimeMillis()}_compress.mp4"
        ).absolutePath
        // Both sides are halved with integer division, so 1920x1080 becomes 960x540 and an odd
        // 1081 becomes 540; the bitrate is halved as well, e.g. 4000000 to 2000000.
        val targetVideoWidth = originWidth / 2
        val targetVideoHeight = originHeight / 2
        VideoProcessor.processor(AppUtil.appContext()).input(path).output(desVideoPath).outWidth(targetVideoWidth)
            .outHeight(targetVideoHeight).bitrate(originVideoBitRate / 2).process()
        return@withContext Resource2.Success(
            CompressedMedia(
                File(desVideoPath), targetVideoWidth, targetVideoHeight
            )
        )
    } catch (e: Exception) {
        Logger.d("tag_compress", "compressVideo, e:$e, path:$path")
        // Once both dimensions have been read, any later error, such as a failed re-encode, falls
        // back to the untouched original; only errors before that point are reported as
        // CommonIOError.
        if (originWidth > 0 && originHeight > 0) {
            return@withContext Resource2.Success(
                CompressedMedia(
                    File(path), originWidth, originHeight
                )
            )
        }
        return@withContext Resource2.Failure(CommonIOError(e))
    } finally {
        // Release runs on every path, including the early returns, and its own errors are
        // swallowed so they cannot replace the result.
        runCatching { mediaMetadataRetriever.release() }
    }
}
