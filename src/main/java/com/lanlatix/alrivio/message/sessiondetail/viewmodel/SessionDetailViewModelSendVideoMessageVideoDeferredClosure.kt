/*
 * Uploads the compressed video at compressFilePath through the OSS service as a public video file.
 * It returns the service's Result2 unchanged, so both success and failure go back to the caller.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 上传视频
 */
internal class SessionDetailViewModelSendVideoMessageVideoDeferredClosure(
    private val compressFilePath: String
) : suspend (CoroutineScope) -> Resource<String> {

    override suspend fun invoke(scope: CoroutineScope): Resource<String> {
        return getIOssService().suspendUploadFile(
            UploadFile.LocalFile(compressFilePath, UploadFile.FileType.VIDEO, isPublic = true)
        )
    }
}
