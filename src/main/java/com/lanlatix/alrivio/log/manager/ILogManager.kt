package com.lanlatix.alrivio.log.manager

import app.settings.Result2
import com.lanlatix.alrivio.log.data.UploadLogType

/**
 * Uploads the app's logs on request (a server push or a user action) and clears old TCMediaX logs.
 */
interface ILogManager {
    fun clearTCMediaXLog()

    fun registerReportLogNotify()

    suspend fun uploadLog(type: UploadLogType): Result2<String>

    suspend fun reportLog(uid: Long): Result2<*>

    suspend fun uploadLongString(fileName: String, str: String): Result2<String>
}
