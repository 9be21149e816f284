/*
 * Declares a log service contract: start and flush, plus suspend calls that upload logs by type,
 * report a target and upload a file by path.
 */
package com.lanlatix.alrivio.log.manager

import app.settings.Result2
import com.lanlatix.alrivio.log.data.UploadLogType

interface LogUploadService {
    fun start()

    fun flush()

    suspend fun uploadLog(type: UploadLogType): Result2<String>

    suspend fun reportLog(target: Long): Result2<Any>

    suspend fun uploadFile(path: String, type: String): Result2<String?>
}
