package com.lanlatix.frame.oss

import app.settings.Result2

interface OssUrlFetcher {

    /**
     * Both calls return a Result2 so failures come back as values.
     */
    suspend fun fetchSignedUrl(objName: String): Result2<String>

    suspend fun fetchDownloadUrl(objName: String): Result2<String>
}
