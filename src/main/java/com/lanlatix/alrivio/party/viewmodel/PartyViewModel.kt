/*
 * Exposes party-activity operations to the UI as LiveData built on Rlt results. Work runs in
 * coroutines launched in scope(), so every public call returns at once and results arrive later.
 * The list request and its shared LiveData are handled inline here, as are edit, create and close.
 * Several requests are handed to separate closure objects that receive this view model. Cover and
 * banner uploads are internal suspend helpers that compress an image and then upload it through
 * the OSS service.
 */
package com.lanlatix.alrivio.party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import error.AppError as ErrorInfo
import app.settings.Result2 as Rlt
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.manager.getPartyActivityManager
import app.log2.Logger2 as Logger
import partyactivity.ActivityDetail
import partyactivity.ActivityListResult
import partyactivity.ActivityTypeResponse
import partyactivity.ErrorMapper
import kotlinx.coroutines.launch

class PartyViewModel : BaseViewModel(), PartyActivityViewModelApi {

    /**
     * Each getter returns this same mutable instance, so every observer of one kind of data shares
     * a single stream that survives across requests.
     */
    private val activityListLiveData = MutableLiveData<Rlt<ActivityListResult>>()
    private val detailLiveData = MutableLiveData<Rlt<ActivityDetail>>()
    private val statusLiveData = MutableLiveData<Rlt<PartyActivityStatusInfo>>()
    private val statusListLiveData = MutableLiveData<Rlt<List<PartyActivityStatusInfo>>>()

    override fun getActivityListLiveData(): MutableLiveData<Rlt<ActivityListResult>> {
        return activityListLiveData
    }

    override fun getDetailLiveData(): MutableLiveData<Rlt<ActivityDetail>> {
        return detailLiveData
    }

    override fun getStatusLiveData(): MutableLiveData<Rlt<PartyActivityStatusInfo>> {
        return statusLiveData
    }

    override fun getStatusListLiveData(): MutableLiveData<Rlt<List<PartyActivityStatusInfo>>> {
        return statusListLiveData
    }

    override fun getRoomPartyActivity(room: Long) {
        // The closure gets the room id and this view model; nothing is posted from this method
        // itself.
        scope().launch(block = PartyViewModelGetRoomPartyActivityClosure(room, this))
    }

    override fun getPartyActivityDetail(activityId: Long) {
        scope().launch(block = PartyViewModelGetPartyActivityDetailClosure(activityId, this))
    }

    override fun getPartyActivityList() {
        scope().launch {
            // The manager result wraps a nullable payload. A Success whose inner data is null is
            // turned into a Failure with a default ErrorInfo, so observers never see a Success
            // carrying null.
            val resource = getPartyActivityManager().getActivityList()
            if (resource is Rlt.Success) {
                resource.data.data?.apply {
                    updateLiveData(getActivityListLiveData(), Rlt.Success(this))
                } ?: updateLiveData(getActivityListLiveData(), Rlt.Failure(ErrorInfo()))
            } else if (resource is Rlt.Failure) {
                updateLiveData(getActivityListLiveData(), resource)
            }
        }
    }

    override fun editPartyActivity(activityId: Long, configInfo: PartyActivityConfigInfo): LiveData<Rlt<Boolean>> {
        // Unlike the list request, each call makes a fresh MutableLiveData2 and returns it before
        // the coroutine finishes. The caller must observe the returned instance to get the single
        // true or error outcome.
        val result = MutableLiveData2<Rlt<Boolean>>()
        scope().launch {
            val resource = getPartyActivityManager().updateActivity(activityId, configInfo)
            if (resource is Rlt.Success) {
                updateLiveData(result, Rlt.Success(true))
            } else if (resource is Rlt.Failure) {
                // Edit failures are translated by ErrorMapper.mapEdit. Create uses mapCreate with
                // true, while close passes the manager's failure through unchanged.
                updateLiveData(result, Rlt.Failure(ErrorMapper.mapEdit(resource.error)))
            }
        }
        return result
    }

    override fun createPartyActivity(configInfo: PartyActivityConfigInfo): LiveData<Rlt<Boolean>> {
        val result = MutableLiveData2<Rlt<Boolean>>()
        scope().launch {
            val resource = getPartyActivityManager().createActivity(configInfo)
            if (resource is Rlt.Success) {
                updateLiveData(result, Rlt.Success(true))
            } else if (resource is Rlt.Failure) {
                updateLiveData(result, Rlt.Failure(ErrorMapper.mapCreate(resource.error, true)))
            }
        }
        return result
    }

    override fun closePartyActivity(activityId: Long): LiveData<Rlt<Boolean>> {
        val result = MutableLiveData2<Rlt<Boolean>>()
        scope().launch {
            val resource = getPartyActivityManager().cancelActivity(activityId)
            if (resource is Rlt.Success) {
                updateLiveData(result, Rlt.Success(true))
            } else if (resource is Rlt.Failure) {
                // The raw failure from cancelActivity is forwarded as is, with no ErrorMapper
                // translation.
                updateLiveData(result, resource)
            }
        }
        return result
    }

    /**
     * 订阅/取消订阅
     */
    override fun subscribePartyActivity(activityId: Long, isSubscribe: Boolean): LiveData<Rlt<Boolean>> {
        val result = MutableLiveData2<Rlt<Boolean>>()
        scope().launch(block = PartyViewModelSubscribePartyActivityClosure(activityId, isSubscribe, this, result))
        return result
    }

    override fun getPartyActivityOfficialConfig(isReserve: Boolean): LiveData<Rlt<ActivityTypeResponse>> {
        val result = MutableLiveData2<Rlt<ActivityTypeResponse>>()
        // The fresh result LiveData is passed into the closure together with the flag, because
        // this method never writes to it.
        scope().launch(block = PartyViewModelGetPartyActivityOfficialConfigClosure(isReserve, this, result))
        return result
    }

    /**
     * Compression runs first. If it fails, the failure is logged and returned, and no upload is
     * attempted. On success, the compressed path is uploaded and the upload result is returned.
     */
    internal suspend fun uploadPartyCover(filePath: String): Rlt<String> {
        var uploadFile: String
        // These arguments differ from the banner upload only in the second value, 304 instead of
        // 240.
        when (val resource = compressImage(filePath, 702, 304, 100, 50)) {
            is Rlt.Success -> {
                uploadFile = resource.data.path
            }
            is Rlt.Failure -> {
                Logger.e("tag_party_activity", "uploadPartyCover, compress failed, filePath:$filePath", resource)
                return resource
            }
        }
        val uploadRequest = UploadFile.LocalFile(
            path = uploadFile,
            fileType = UploadFile.FileType.IMAGE,
            isPublic = true,
            isCompress = filePath != uploadFile
        )
        // Both branches return the upload result unchanged; the when exists only to log failures
        // with the original path.
        return when (val resource = getIOssService().suspendUploadFile(uploadRequest)) {
            is Rlt.Success -> {
                resource
            }
            is Rlt.Failure -> {
                Logger.e("tag_party_activity", "uploadPartyCover, upload failed, filePath:$filePath", resource)
                resource
            }
        }
    }

    /**
     * Follows the same compress-then-upload flow as uploadPartyCover, with 240 as the second
     * compression argument and its own log messages.
     */
    internal suspend fun uploadPartyBanner(filePath: String): Rlt<String> {
        var uploadFile: String
        when (val resource = compressImage(filePath, 702, 240, 100, 50)) {
            is Rlt.Success -> {
                uploadFile = resource.data.path
            }
            is Rlt.Failure -> {
                Logger.e("tag_party_activity", "uploadPartyBanner, compress failed, filePath:$filePath", resource)
                return resource
            }
        }
        val uploadRequest = UploadFile.LocalFile(
            path = uploadFile,
            fileType = UploadFile.FileType.IMAGE,
            isPublic = true,
            isCompress = filePath != uploadFile
        )
        return when (val resource = getIOssService().suspendUploadFile(uploadRequest)) {
            is Rlt.Success -> {
                resource
            }
            is Rlt.Failure -> {
                Logger.e("tag_party_activity", "uploadPartyBanner, upload failed, filePath:$filePath", resource)
                resource
            }
        }
    }

    fun uploadPartyImage(bannerPath: String?, coverPath: String?): LiveData<List<Pair<String, String>>> {
        val result = MutableLiveData2<List<Pair<String, String>>>()
        // Either path may be null, and both are handed to the closure along with the result
        // LiveData it is given.
        scope().launch(block = PartyViewModelUploadPartyImageClosure(bannerPath, coverPath, this, result))
        return result
    }
}
