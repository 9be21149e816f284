/*
 * Uploads one evidence video as a suspend block that takes a coroutine scope, so it fits where a
 * scope-receiving builder is expected, and returns the uploader's string Resource.
 */
package com.lanlatix.alrivio.superadmin.viewmodel

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 上传一个处罚证据视频
 */
internal class SuperAdminViewModelPenalizeUserDeferredClosure1x2x1(
    private val path: String
) : suspend (CoroutineScope) -> Resource<String> {

    override suspend fun invoke(scope: CoroutineScope): Resource<String> {
        val fileUploader = App.get().fileUploader()
        // Same request as the image upload except for the VIDEO file type; the scope argument is
        // unused.
        return fileUploader.upload(
            UploadFile.UploadRequest(
                path = path,
                fileType = UploadFile.FileType.VIDEO,
                isOss = true,
            ),
        )
    }
}
