/*
 * Top-level helpers for the clip, image-progress and video-progress cache folders: one calls
 * directory creation on each folder, and the other adds up their sizes.
 */
package com.lanlatix.alrivio.imageselect.util

import com.lanlatix.frame.storage.file.clipImagePath
import com.lanlatix.frame.storage.file.imageProgressPath
import com.lanlatix.frame.storage.file.videoProgressPath
import com.lanlatix.frame.util.FileUtils
import java.io.File

/**
 * Calls createDirectoryByPath on each of the three cache paths in turn.
 */
fun clearCache() {
    FileUtils.createDirectoryByPath(clipImagePath)
    FileUtils.createDirectoryByPath(imageProgressPath)
    FileUtils.createDirectoryByPath(videoProgressPath)
}

fun getCacheSize(): Long {
    var size: Long = 0
    // A null path adds 0 bytes, so the total counts only the folders whose paths are set.
    size += clipImagePath?.let { FileUtils.getFolderSize(File(it)) } ?: 0L
    size += imageProgressPath?.let { FileUtils.getFolderSize(File(it)) } ?: 0L
    size += videoProgressPath?.let { FileUtils.getFolderSize(File(it)) } ?: 0L
    return size
}
