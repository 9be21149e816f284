/*
 * Contract for an object storage backend: suspending upload and download, each with an optional
 * transfer callback, plus name and object URL lookup.
 */
package com.lanlatix.frame.oss

import com.lanlatix.frame.oss.data.UploadFile
import app.settings.Result2
import callback.TransferCallback

interface IOssService {

    fun getServiceName(): String

    suspend fun suspendUploadFile(file: UploadFile, callback: TransferCallback? = null): Result2<String>

    suspend fun suspendDownloadFile(obj: String, filePath: String, callback: TransferCallback? = null): Result2<Long>

    fun getObjectUrl(objName: String): String
}
