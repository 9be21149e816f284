/*
 * Lazily resolves the app's storage directories, each built by PathBuilder as a subfolder of a
 * base directory and created on first access, or null if creation fails. The sp folder always sits
 * under internal filesDir, while the media folders share publicFilesPath.
 */
package com.lanlatix.frame.storage.file

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils

/**
 * Prefers external app files, falling back to internal filesDir when storage isn't ready or
 * getExternalFilesDir returns null.
 */
private val publicFilesPath: String by lazy {
    if (FileUtils.isExternalStorageReady()) {
        (AppUtil.getApp().getExternalFilesDir(null)?.absolutePath ?: AppUtil.getApp().filesDir.absolutePath)
    } else {
        AppUtil.getApp().filesDir.absolutePath
    }
}

val defaultSpPath: String? by lazy {
    PathBuilder("sp", AppUtil.getApp().filesDir.absolutePath).build()
}

val imageProgressPath: String? by lazy {
    PathBuilder("image_progress", publicFilesPath).build()
}

val videoProgressPath: String? by lazy {
    PathBuilder("video_progress", publicFilesPath).build()
}

val clipImagePath: String? by lazy {
    PathBuilder("clip_image", publicFilesPath).build()
}

val takePhotoImagePath: String? by lazy {
    PathBuilder("take_photo", publicFilesPath).build()
}

val videoPath: String? by lazy {
    PathBuilder("video", publicFilesPath).build()
}

fun getPublicFilesDir() = publicFilesPath
