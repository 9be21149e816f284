/*
 * Sends user reports through the profile HTTP service and publishes each outcome to reportResult
 * as a Resource. reportUser builds one request directly, and the report type decides whether the
 * item list travels in the items field or in address. reportUserWithEvidences first uploads
 * evidence files to OSS at the same time, then stores each remote result in a map keyed by local
 * path. Those maps live as long as the ViewModel, so a retry after a partial failure uploads only
 * the files still missing. The loading methods only push true into their flags.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonUploadResourceError
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import sf.ReportRequest
import sf.toAppError
import app.settings.Result2 as Resource
import uf.ProfileHttpService

class ReportViewModel : BaseViewModel(), ReportActions {

    override var userInfo: UserInfo? = null
    private var selectedItems: List<String>? = null

    override val submitLoading: LiveData<Boolean> = MutableLiveData()
    override val reportLoading: LiveData<Boolean> = MutableLiveData()
    override val evidenceLoading: LiveData<Boolean> = MutableLiveData()
    override val reportResult: LiveData<Resource<Boolean>> = MutableLiveData()

    private val profileService by lazy { App.instance.networkService.createService(ProfileHttpService::class.java) }

    /**
     * Local file path to the string returned by a successful upload; entries are only added, never
     * removed, so they survive across report attempts.
     */
    private val uploadedPictures = hashMapOf<String, String>()
    private val uploadedVideos = hashMapOf<String, String>()

    override fun submitReport(reportType: ReportType, itemList: List<String>?) {
        selectedItems = itemList
        submitLoading.send(true)
    }

    override fun showEvidenceLoading(reportType: ReportType) {
        evidenceLoading.send(true)
    }

    override fun showReportLoading(reportType: ReportType) {
        reportLoading.send(true)
    }

    fun reportUser(reportUid: Long, reportType: ReportType, reason: Int, itemList: List<String>?, reportFrom: Int?, extraParams: String?) {
        // A zero uid is only logged; the request is still built and sent.
        if (reportUid == 0L) {
            Logger.d("tag_report", " report uid is 0, reportFrom:${reportFrom}:")
        }
        scope().launch {
            // Moment types put the item list in items and add extraParams, chat types use items
            // alone, and every other type puts it in address with items empty. If toJson gives
            // null, orEmpty turns it into an empty string.
            val request = when (reportType) {
                ReportType.MOMENT_TOPIC, ReportType.MOMENT_REPLY -> {
                    val params = extraParams
                    ReportRequest(address = "", reportReason = reason.toString(), reportUid = reportUid, reportFrom = reportType.value, ext = "", items = itemList.toJson().orEmpty(), extensionParam = params)
                }
                ReportType.ROOM_CHAT, ReportType.IM_CHAT -> {
                    ReportRequest(address = "", reportReason = reason.toString(), reportUid = reportUid, reportFrom = reportType.value, ext = "", items = itemList.toJson().orEmpty())
                }
                else -> {
                    ReportRequest(address = itemList.toJson().orEmpty(), reportReason = reason.toString(), reportUid = reportUid, reportFrom = reportType.value, ext = "", items = "")
                }
            }
            // Success data is replaced with true, while a Failure is forwarded unchanged, without
            // the toAppError conversion the evidence path applies.
            when (val result = profileService.report(request)) {
                is Resource.Success -> {
                    reportResult.send(Resource.Success(true))
                }
                is Resource.Failure -> {
                    reportResult.send(result)
                }
            }
        }
    }

    override fun reportUserWithEvidences(
        reportUid: Long,
        reportType: ReportType,
        reason: Int,
        reportFrom: Int?,
        evidencePictures: List<String>,
        evidenceVideos: List<String>,
    ) {
        scope().launch {
            // Paths uploaded by an earlier attempt are skipped; all uploads start before any is awaited
            val newPics = evidencePictures.filterNot { uploadedPictures.containsKey(it) }
            // Each async starts its upload at once, so all picture and video uploads run before
            // either list is awaited.
            val picUploads = newPics.map { async { App.instance.aliyunOssService.suspendUploadFile(UploadFile.LocalFile(it, UploadFile.FileType.IMAGE, isCompress = true)) } }

            val newVideos = evidenceVideos.filterNot { uploadedVideos.containsKey(it) }
            val videoUploads = newVideos.map { async { App.instance.aliyunOssService.suspendUploadFile(UploadFile.LocalFile(it, UploadFile.FileType.VIDEO, isCompress = true)) } }

            val picUploadResults = picUploads.awaitAll()
            var picSuccessCount = 0
            // awaitAll keeps input order, so index maps each result back to its path in newPics.
            picUploadResults.forEachIndexed { index, result ->
                val localPath = newPics[index]
                if (result is Resource.Success) {
                    picSuccessCount += 1
                    uploadedPictures[localPath] = (result as Resource.Success<String>).data
                }
            }

            val videoUploadResults = videoUploads.awaitAll()
            var videoSuccessCount = 0
            videoUploadResults.forEachIndexed { index, result ->
                val localPath = newVideos[index]
                if (result is Resource.Success) {
                    videoSuccessCount += 1
                    uploadedVideos[localPath] = (result as Resource.Success<String>).data
                }
            }

            // Both lists are awaited before either check, so successful videos are cached even
            // when pictures fail. With 3 new pictures and 2 successes, this reports failure, and a
            // retry uploads only the 1 remaining picture.
            if (newPics.size != picSuccessCount) {
                reportResult.send(Resource.Failure(CommonUploadResourceError()))
                return@launch
            }

            if (newVideos.size != videoSuccessCount) {
                reportResult.send(Resource.Failure(CommonUploadResourceError()))
                return@launch
            }

            // Maps the full evidence list, cached entries included, in the caller's order; once
            // both checks pass, every path has an entry.
            val pictures = evidencePictures.map { uploadedPictures[it] }.toJson().orEmpty()
            val videos = evidenceVideos.map { uploadedVideos[it] }.toJson().orEmpty()

            // Picture results go in address, video results in ext, and items stays empty.
            when (val result = profileService.report(ReportRequest(address = pictures, reportReason = reason.toString(), reportUid = reportUid, reportFrom = reportType.value, ext = videos, items = ""))) {
                is Resource.Success -> {
                    reportResult.send(Resource.Success(true))
                }
                is Resource.Failure -> {
                    reportResult.send(Resource.Failure(result.error.toAppError()))
                }
            }
        }
    }

}
