package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 负责上传视频封面
 */
internal class SessionDetailViewModelSendVideoMessageVideoThumbnailDeferredClosure(
    private val thumbnailPath: String
) : suspend (CoroutineScope) -> Resource<String> {
    /**
     * Returns the upload result as a Resource; the scope argument is unused, so the upload runs in
     * whatever coroutine invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<String> {
        return App.instance.ossService.upload(
            UploadFile.UploadRequest(
                filePath = thumbnailPath,
                fileType = UploadFile.FileType.IMAGE,
                generateThumbnail = true
            )
        )
    }
}
