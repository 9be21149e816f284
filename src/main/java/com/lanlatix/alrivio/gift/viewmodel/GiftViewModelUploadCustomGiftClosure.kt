package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.manager.giftManager
import app.gift.toGiftError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.settings.Result2 as Resource

internal class GiftViewModelUploadCustomGiftClosure(
    private val coverPath: String?,
    private val videoPath: String?,
    private val effectUrl: String,
    private val viewModel: GiftViewModel,
    private val liveData: LiveData<Resource<Any>>,
    private val animType: Int,
    private val resourceId: Long?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cover and video are uploaded in parallel
        val uploadCoverDeferred = if (!coverPath.isNullOrEmpty()) {
            scope.async {
                App.appComponent.fileUploader().upload(
                    UploadFile.UploadRequest(coverPath, UploadFile.FileType.IMAGE, isShouldCompress = true)
                )
            }
        } else {
            null
        }

        val uploadSvgaDeferred = if (!videoPath.isNullOrEmpty()) {
            scope.async {
                App.appComponent.fileUploader().upload(
                    UploadFile.UploadRequest(videoPath, UploadFile.FileType.VIDEO, null, true, false)
                )
            }
        } else {
            null
        }

        // Both uploads are started before either is awaited; a cover failure returns without
        // cancelling the video upload.
        val uploadCoverRes = uploadCoverDeferred?.await()
        val uploadVideoRes = uploadSvgaDeferred?.await()
        var coverUrl = ""
        // Without a new video the given effectUrl is kept.
        var videoUrl = effectUrl
        when (uploadCoverRes) {
            is Resource.Success -> {
                coverUrl = uploadCoverRes.value
            }
            is Resource.Failure -> {
                // The first failure, cover before video, is posted and creation is skipped.
                viewModel.postResult(liveData, uploadCoverRes)
                return
            }
            else -> {

            }
        }
        when (uploadVideoRes) {
            is Resource.Success -> {
                videoUrl = uploadVideoRes.value
            }
            is Resource.Failure -> {
                viewModel.postResult(liveData, uploadVideoRes)
                return
            }
            else -> {

            }
        }
        // Empty URLs are sent as null, e.g. no cover upload passes a null cover.
        val backpackRes = giftManager.createCustomGift(animType, coverUrl.ifEmpty { null }, videoUrl.ifEmpty { null }, resourceId)
        when (backpackRes) {
            is Resource.Success -> {
                viewModel.postResult(liveData, backpackRes)
            }
            is Resource.Failure -> viewModel.postResult(liveData, Resource.Failure(GiftErrors.toGiftError(backpackRes.error)))
            else -> {

            }
        }
    }
}
