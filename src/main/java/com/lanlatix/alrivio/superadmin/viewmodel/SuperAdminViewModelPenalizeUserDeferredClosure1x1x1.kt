/*
 * Uploads one evidence image as a suspend block that takes a coroutine scope, so it fits where a
 * scope-receiving builder is expected, and returns the uploader's string Resource.
 */
package com.lanlatix.alrivio.superadmin.viewmodel

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 上传一张处罚证据图片
 */
internal class SuperAdminViewModelPenalizeUserDeferredClosure1x1x1(
    private val path: String
) : suspend (CoroutineScope) -> Resource<String> {

    override suspend fun invoke(scope: CoroutineScope): Resource<String> {
        val fileUploader = App.get().fileUploader()
        // The scope argument is unused; the uploader is fetched from the application object on
        // each call.
        return fileUploader.upload(
            UploadFile.UploadRequest(
                path = path,
                fileType = UploadFile.FileType.IMAGE,
                isOss = true,
            ),
        )
    }
}
