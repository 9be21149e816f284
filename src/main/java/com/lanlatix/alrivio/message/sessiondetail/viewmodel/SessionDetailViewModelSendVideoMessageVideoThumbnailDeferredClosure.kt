/*
 * Uploads the video thumbnail at a local path to object storage as a public image, as a suspend
 * function value that takes a coroutine scope.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 负责上传视频封面
 */
internal class SessionDetailViewModelSendVideoMessageVideoThumbnailDeferredClosure(
    private val thumbnailPath: String
) : suspend (CoroutineScope) -> Resource<String> {
    override suspend fun invoke(scope: CoroutineScope): Resource<String> {
        // The service's Resource result is returned as is, with no mapping or retry.
        return getIOssService().suspendUploadFile(
            UploadFile.LocalFile(thumbnailPath, UploadFile.FileType.IMAGE, isPublic = true)
        )
    }
}
