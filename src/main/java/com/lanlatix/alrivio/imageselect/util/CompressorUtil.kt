/*
 * Compresses a picked image or video on the IO dispatcher and returns the output path with its
 * pixel dimensions in a Result2. Images go through a scaling step, then a quality step, each
 * returning a file path that feeds the next. Videos are probed with MediaMetadataRetriever for
 * width, height and bitrate. Small videos, or videos with no readable bitrate, are returned
 * unchanged; all others are re-encoded at half size and half bitrate.
 */
package com.lanlatix.alrivio.imageselect.util

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.log2.Logger2
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.videoProgressPath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.imageselect.processor.BitmapScaleProcessor
import com.lanlatix.frame.imageselect.processor.QualityCompressor
import com.hw.videoprocessor.VideoProcessor
import java.io.File
import kotlinx.coroutines.withContext
import error.AppError
import app.settings.Result2

suspend fun compressImage(path: String, reqWidth: Int, reqHeight: Int, maxSizeKB: Int, minQuality: Int): Result2<CompressResult> = withContext(Dispatcher.ioDispatcher()) {
  val bitmapFilePath = BitmapScaleProcessor(reqWidth, reqHeight).process(path)
  val qualityFilePath = QualityCompressor(maxSizeKB, minQuality).process(bitmapFilePath)
  // The intermediate scaled file is only removed when scaling produced a new file
  if (path != bitmapFilePath && qualityFilePath != bitmapFilePath) {
    FileUtils.deleteByPath(bitmapFilePath)
  }
  // The first value of the pair becomes the result's width and the second its height.
  val size = BitmapUtil.getImageSize(qualityFilePath)
  Result2.Success(CompressResult(qualityFilePath, size.first, size.second))
}

suspend fun compressVideo(path: String, minSizeKB: Int): Result2<CompressResult> = withContext(Dispatcher.ioDispatcher()) {
  // These are declared outside the try so the catch block can see whether the dimensions were
  // already read.
  var originWidth = 0
  var originHeight = 0
  val retriever = MediaMetadataRetriever()
  return@withContext try {
    val videoFile = File(path)
    retriever.setDataSource(AppUtil.getContext(), Uri.fromFile(videoFile))
    // A missing value becomes 0 and leads to Failure; a non-numeric value throws and is handled by
    // the catch below.
    originWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
    if (originWidth <= 0) {
      Logger2.d("tag_compress","compressVideo, originWidth <= 0, path:$path")
      Result2.Failure(AppError())
    } else {
      originHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
      if (originHeight <= 0) {
        Logger2.d("tag_compress","compressVideo, originHeight <= 0, path:$path")
        Result2.Failure(AppError())
      } else if (FileUtils.getFileSizeInKb(videoFile) <= minSizeKB) {
        Result2.Success(CompressResult(path, originWidth, originHeight))
      } else {
        val originBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
        if (originBitrate <= 0) {
          Logger2.d("tag_compress","compressVideo, bitrate <= 0, path:$path")
          Result2.Success(CompressResult(path, originWidth, originHeight))
        } else {
          // Integer division, so 1920x1081 at 4000001 becomes 960x540 at 2000000.
          val bitrate = originBitrate / 2
          val width = originWidth / 2
          val height = originHeight / 2
          // The millisecond timestamp gives each output its own name under videoProgressPath.
          val targetPath = File(videoProgressPath, "${System.currentTimeMillis()}_compress.mp4").absolutePath
          VideoProcessor.processor(AppUtil.getContext()).input(path).output(targetPath).outWidth(width).outHeight(height).bitrate(bitrate).process()
          Result2.Success(CompressResult(targetPath, width, height))
        }
      }
    }
  } catch (exception: Exception) {
    Logger2.d("tag_compress","compressVideo, e:$exception, path:$path")
    // Fall back to the original video when its dimensions were already read
    if (originWidth > 0 && originHeight > 0) {
      Result2.Success(CompressResult(path, originWidth, originHeight))
    } else {
      Result2.Failure(CommonIOError(exception))
    }
  } finally {
    // Running in finally frees the retriever on every path, and runCatching keeps a release error
    // from replacing the result.
    runCatching { retriever.release() }
  }
}
