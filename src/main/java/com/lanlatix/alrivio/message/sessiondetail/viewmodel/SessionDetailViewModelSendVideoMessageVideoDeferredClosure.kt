package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 上传视频
 */
internal class SessionDetailViewModelSendVideoMessageVideoDeferredClosure(
    private val compressFilePath: String
) : suspend (CoroutineScope) -> Resource<String> {

    override suspend fun invoke(scope: CoroutineScope): Resource<String> {
        val ossService = App.instance.ossService
        val request = UploadFile.UploadRequest(
            filePath = compressFilePath,
            fileType = UploadFile.FileType.VIDEO,
            supportWebp = true
        )
        // Uploads the compressed file as a video; the Resource result carries success or failure
        // for the caller to await.
        return ossService.upload(request)
    }
}
