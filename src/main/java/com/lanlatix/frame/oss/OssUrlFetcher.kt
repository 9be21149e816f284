/*
 * Declares suspending video and image compression calls that take a URL and return a string
 * result.
 */
package com.lanlatix.frame.oss

import app.settings.Result2

interface OssUrlFetcher {

    suspend fun compressVideo(url: String): Result2<String>

    suspend fun compressImage(url: String): Result2<String>
}
