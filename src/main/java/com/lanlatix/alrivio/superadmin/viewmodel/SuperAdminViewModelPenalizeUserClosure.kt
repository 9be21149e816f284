/*
 * Uploads the evidence pictures and videos not yet recorded in the view model's upload maps, all
 * at once, then submits a punishment request and posts the outcome to the given live data. The
 * view model's uploadedPictures and uploadedVideos maps, keyed by local path, act as a shared
 * cache: each successful upload is stored there even when another upload fails. If any pending
 * upload fails, an upload error is posted and no request is sent, so a later run uploads only the
 * paths still missing. Request failures are translated through SuperAdminErrorMapper before
 * posting.
 */
package com.lanlatix.alrivio.superadmin.viewmodel

import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPenalizeUserUploadResourceError
import com.lanlatix.alrivio.superadmin.data.PunishmentOperationType
import com.lanlatix.alrivio.superadmin.data.PunishmentReasonType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.log2.Logger2 as Logger
import mapper.SuperAdminErrorMapper
import request.PunishmentRequest
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

// Uploads the evidence files not uploaded yet, then submits the punishment request.
internal class SuperAdminViewModelPenalizeUserClosure(
    private val evidencePictures: List<String>,
    private val evidenceVideos: List<String>,
    private val viewModel: SuperAdminViewModel,
    private val liveData: MutableLiveData2<Resource2<ApiResponse<Any>>>,
    private val uid: Long,
    private val operations: List<PunishmentOperationType>,
    private val reason: PunishmentReasonType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Paths already present in the cache are skipped, so they are never uploaded twice.
        val pendingPictures = evidencePictures
            .filter { !viewModel.uploadedPictures.containsKey(it) }
        // Every async block is started before any is awaited, so picture and video uploads run at
        // the same time.
        val imageDeferreds = pendingPictures
            .map { imagePath ->
                scope.async(block = SuperAdminViewModelPenalizeUserDeferredClosure1x1x1(imagePath))
            }

        val pendingVideos = evidenceVideos.filter { !viewModel.uploadedVideos.containsKey(it) }
        val videoDeferreds = pendingVideos
            .map { videoPath ->
                scope.async(block = SuperAdminViewModelPenalizeUserDeferredClosure1x2x1(videoPath))
            }
        var uploadedPictureCount = 0
        // awaitAll returns results in the same order as the deferreds, so the index points back to
        // the matching path in pendingPictures.
        imageDeferreds.awaitAll().forEachIndexed { index, result ->
            if (result is Resource2.Success<String>) {
                uploadedPictureCount++
                viewModel.uploadedPictures[pendingPictures[index]] = result.data
            }
        }

        var uploadedVideoCount = 0
        videoDeferreds.awaitAll().forEachIndexed { index, result ->
            if (result is Resource2.Success<String>) {
                uploadedVideoCount++
                viewModel.uploadedVideos[pendingVideos[index]] = result.data
            }
        }

        // 判断上传结果
        if (pendingPictures.size != uploadedPictureCount) {
            // Any shortfall aborts: for example, 3 pending pictures with only 2 successes gives 3
            // != 2, so a failure is posted.
            viewModel.postResult(liveData, Resource2.Failure(SuperAdminPenalizeUserUploadResourceError()))
            return
        }
        if (pendingVideos.size != uploadedVideoCount) {
            viewModel.postResult(liveData, Resource2.Failure(SuperAdminPenalizeUserUploadResourceError()))
            return
        }
        // Every evidence path is mapped, including ones cached earlier, which keeps the original
        // order; a null from toJson becomes an empty string.
        val img = evidencePictures.map { viewModel.uploadedPictures[it] }.toJson() ?: ""
        val video = evidenceVideos.map { viewModel.uploadedVideos[it] }.toJson() ?: ""
        val result = viewModel.superAdminHttpService.penalize(
            PunishmentRequest(uid, operations.map { it.type.toString() }, reason.type, img, video)
        )
        Logger.log("tag_super_admin_user_penalty", "penalizeUser", result)
        // A success is posted unchanged, while a failure's error is replaced by the mapped one.
        val finalResult = when (result) {
            is Resource2.Success -> result
            is Resource2.Failure -> {
                Resource2.Failure(SuperAdminErrorMapper.map(result.error))
            }
        }
        viewModel.postResult(liveData, finalResult)
    }
}
