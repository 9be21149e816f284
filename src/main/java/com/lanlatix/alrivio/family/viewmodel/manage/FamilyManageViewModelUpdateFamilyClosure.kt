/*
 * Updates a family's cover, name and announcement as a suspend block, posting the outcome into the
 * LiveData it was built with. A non-empty local cover path is first uploaded through the OSS
 * service, and the URL is cached in the view model's uploadedUrls map keyed by that path, so
 * repeat runs can reuse it. A failed upload posts CommonUploadResourceError and returns before any
 * update request. Otherwise familyManager.updateFamily gets the cover URL together with the view
 * model's joinMode and intValue.
 */
package com.lanlatix.alrivio.family.viewmodel.manage

import androidx.lifecycle.LiveData
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonUploadResourceError
import com.lanlatix.alrivio.family.manager.familyManager
import family.FamilyInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class FamilyManageViewModelUpdateFamilyClosure(
    private val coverPath: String?,
    private val viewModel: FamilyManageViewModel,
    private val liveData: LiveData<Resource<FamilyInfo>>,
    private val name: String?,
    private val announcement: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stays null when coverPath is null or empty, so updateFamily is then called with a null
        // cover URL.
        var ossCoverUrl: String? = null
        if (!coverPath.isNullOrEmpty()) {
            // A local cover that was already uploaded is not uploaded again
            var existUrl = viewModel.uploadedUrls[coverPath]
            if (existUrl.isNullOrEmpty()) {
                val uploadResult = App.instance.aliyunOssService.suspendUploadFile(
                    UploadFile.LocalFile(coverPath, UploadFile.FileType.IMAGE, isCompress = true)
                )
                if (uploadResult is Resource.Failure) {
                    viewModel.updateLiveData(liveData, Resource.Failure(CommonUploadResourceError()))
                    return
                }
                existUrl = (uploadResult as Resource.Success<String>).data
                // Caching only after a successful upload means a failed upload is retried on the
                // next run.
                viewModel.uploadedUrls[coverPath] = existUrl
            }
            ossCoverUrl = existUrl
        }
        // The updateFamily result, success or failure, is posted as is.
        viewModel.updateLiveData(
            liveData,
            familyManager.updateFamily(ossCoverUrl, name, announcement, viewModel.joinMode, viewModel.intValue)
        )
    }
}
