/*
 * Fetches and edits user profile data and exposes each outcome as LiveData. Some fields are
 * long-lived: callers observe them through a getter, and a matching fetch method refills them.
 * Other methods create a new MutableLiveData2 on each call, return it at once, and fill it later
 * from a coroutine. Network replies are unwrapped twice (result.data.data), and a null payload
 * becomes a Failure instead of a Success. The upload helpers compress local images, then send them
 * to the OSS service and return its Rlt<String> result.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import app.settings.Result2 as Rlt
import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.imageselect.util.getGifCover
import app.log2.Logger2 as Logger
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import media.MediaFileUtil
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.PhotoItem
import com.lanlatix.alrivio.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.alrivio.profile.data.ProfileItem
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.profileManager
import kotlinx.coroutines.launch
import uf.ProfileHttpService

/**
 * Every request runs in a coroutine started from scope(), so each public method returns before its
 * result arrives.
 */
class ProfileViewModel : BaseViewModel(), ProfileViewModel2 {
    /**
     * Written only by getUidUserInfo and read through getSelfUserInfo. Like the other shared
     * fields, it is typed as LiveData and written through emit2.
     */
    private val selfUserInfo: LiveData<Rlt<UserInfo>> = MutableLiveData()
    /**
     * Receives every outcome of the one-argument updateUserInfo. Observers read it through
     * getUserInfoResult.
     */
    private val userInfoResult: LiveData<Rlt<UserInfo>> = MutableLiveData()
    /**
     * Filled by getUserInRoomStatus. The map goes from uid to a room value.
     */
    private val roomStatus: LiveData<Rlt<Map<Long, Long>>> = MutableLiveData()
    private val ladyPrivilegeStatus: LiveData<Rlt<Boolean>> = MutableLiveData()
    private val eventEntrySwitch: LiveData<Rlt<Boolean>> = MutableLiveData()
    internal val photoWall: LiveData<List<ProfileItem>> = MutableLiveData()

    /**
     * Created lazily through the closure object, on the first request that needs it.
     */
    internal val profileHttpService: ProfileHttpService by lazy(ProfileViewModelProfileHttpServiceClosure2)

    internal var pendingUploads = HashMap<String, String>()

    /**
     * Nothing is returned to the caller. Success and failure alike end up in userInfoResult.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
        scope().launch {
            when (val result = profileHttpService.updateUserInfo(userInfo)) {
                is Rlt.Success -> {
                    val data = result.data.data
                    // A reply that succeeds but carries no payload is reported as
                    // CommonDataNullError, so observers never see a Success holding null.
                    if (data != null) emit2(userInfoResult, Rlt.Success(data))
                    else emit2(userInfoResult, Rlt.Failure(CommonDataNullError()))
                }
                is Rlt.Failure -> {
                    // server code 556 means the birthday edit limit was hit
                    if (result.error.serverCode == 556) {
                        // This code is swapped for a typed error so the UI can tell it apart.
                        // Every other failure is forwarded unchanged below.
                        emit2(userInfoResult, Rlt.Failure(ProfileEditBirthdayLimitError()))
                    } else {
                        emit2(userInfoResult, result)
                    }
                }
            }
        }
    }

    /**
     * Each call gets its own LiveData, so concurrent lookups never overwrite each other. The work
     * runs in a closure that holds goodId, this ViewModel and that LiveData.
     */
    override fun getUserInfoByGoodOrShortId(goodId: Long): LiveData<Rlt<UserInfo>> {
        val data = MutableLiveData2<Rlt<UserInfo>>()
        scope().launch(block = ProfileViewModelGetUserInfoByGoodOrShortIdClosure(goodId, this, data))
        return data
    }

    override fun getLadyPrivilegeLiveData(): LiveData<Rlt<Boolean>> {
        return ladyPrivilegeStatus
    }

    override fun checkLadyPrivilege() {
        scope().launch {
            when (val result = profileHttpService.checkLadyPrivilege()) {
                is Rlt.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        // Only the hasPrivilege flag of the payload is kept.
                        emit2(ladyPrivilegeStatus, Rlt.Success(data.hasPrivilege))
                    } else {
                        emit2(ladyPrivilegeStatus, Rlt.Failure(NetworkResultNullError()))
                    }
                }
                is Rlt.Failure -> {
                    emit2(ladyPrivilegeStatus, Rlt.Failure(result.error))
                }
            }
        }
    }

    fun getEventEntrySwitch(): LiveData<Rlt<Boolean>> {
        return eventEntrySwitch
    }

    /**
     * Follows the same pattern as checkLadyPrivilege. A null payload becomes
     * NetworkResultNullError, and a request failure passes on its original error.
     */
    fun fetchEventEntrySwitch() {
        scope().launch {
            when (val result = profileHttpService.getEventEntrySwitch()) {
                is Rlt.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        emit2(eventEntrySwitch, Rlt.Success(data))
                    } else {
                        emit2(eventEntrySwitch, Rlt.Failure(NetworkResultNullError()))
                    }
                }
                is Rlt.Failure -> {
                    emit2(eventEntrySwitch, Rlt.Failure(result.error))
                }
            }
        }
    }

    override fun getSelfUserInfo(): LiveData<Rlt<UserInfo>> {
        return selfUserInfo
    }

    /**
     * Delegates to profileManager and emits whatever it returns, success or failure, without
     * further mapping.
     */
    override fun getUsersInfoByUid(uidSet: Set<Long>, batQuery: Boolean, attrs: Set<UserAttr>?): LiveData<Rlt<Map<Long, UserInfo>>> {
        val data = MutableLiveData2<Rlt<Map<Long, UserInfo>>>()
        scope().launch {
            val userInfo = profileManager().getUsersInfoByUid(uidSet, true, attrs)
            emit2(data, userInfo)
        }
        return data
    }

    fun getRoomStatus(): LiveData<Rlt<Map<Long, Long>>> {
        return roomStatus
    }

    fun getUserInRoomStatus(uid: Long) {
        scope().launch {
            // The single uid is wrapped in a list because the endpoint takes a batch.
            when (val result = profileHttpService.getUsersInRoomStatus(arrayListOf(uid))) {
                is Rlt.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        // A null status map becomes an empty map. The result stays a Success with
                        // no entries instead of a failure.
                        emit2(roomStatus, Rlt.Success(data.usersInRoomStatus ?: emptyMap()))
                    } else {
                        emit2(roomStatus, Rlt.Failure(NetworkResultNullError()))
                    }
                }
                is Rlt.Failure -> {
                    emit2(roomStatus, Rlt.Failure(result.error))
                }
            }
        }
    }

    fun getPhotoWall(): LiveData<List<ProfileItem>> {
        return photoWall
    }

    /**
     * The closure gets only uid and this ViewModel, so any result has to be written back through
     * this instance's fields.
     */
    fun getUserProfileInfo(uid: Long) {
        scope().launch(block = ProfileViewModelGetUserProfileInfoClosure(uid, this))
    }

    fun updateProfileCover(userInfo: UserInfo, localPath: String?) {
        scope().launch(block = ProfileViewModelUpdateProfileCoverClosure(localPath, this, userInfo))
    }

    /**
     * This overload also takes nickName and a photo wall list. It is separate from the
     * one-argument override above.
     */
    fun updateUserInfo(userInfo: UserInfo, nickName: String?, photoWall: List<PhotoItem>?) {
        scope().launch(block = ProfileViewModelUpdateUserInfoClosure2(userInfo, nickName, this, photoWall))
    }

    override fun isUserOnline(uid: Long): LiveData<Boolean> {
        val data = MutableLiveData2<Boolean>()
        scope().launch {
            // Any non-empty reply counts as online, and any failure counts as offline. For
            // example, an empty or null list yields false.
            val isOnline = when (val result = profileHttpService.getUserOnlineStatus(listOf(uid))) {
                is Rlt.Success -> !result.data.data.isNullOrEmpty()
                is Rlt.Failure -> false
            }
            emit2(data, isOnline)
        }
        return data
    }

    internal suspend fun uploadAvatar(filePath: String): Rlt<String> {
        var path = filePath
        // GIF files skip compression and are uploaded as they are, with the GIF file type. Other
        // images are scaled toward 150x150, at most 50 KB, with quality no lower than 50.
        if (!MediaFileUtil.isGif(filePath)) {
            val compress = compressImage(filePath, reqWidth = 150, reqHeight = 150, maxSizeKB = 50, minQuality = 50)
            if (compress is Rlt.Failure) {
                Logger.e("tag_profile", "uploadAvatar, compress failed, filePath:$filePath", compress)
                return compress
            } else {
                // The cast holds because the Failure branch has already returned.
                path = (compress as Rlt.Success<CompressResult>).data.path
            }
        }
        // The GIF check runs again on the original filePath, which is unchanged.
        // isDeleteAfterUploaded is true only when compression produced a different file, so the
        // user's original file is kept. If compress returns the same path, the flag is false.
        val result = getIOssService().suspendUploadFile(
            UploadFile.LocalFile(
                path = path,
                fileType = if (MediaFileUtil.isGif(filePath)) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE,
                isPublic = true,
                isCompress = false,
                isDeleteAfterUploaded = filePath != path
            )
        )
        // A failure is logged here, and the result is returned either way so the caller can act on
        // it.
        if (result is Rlt.Failure) {
            Logger.e("tag_profile", "uploadAvatar, upload failed, filePath:$filePath", result)
        }
        return result
    }

    /**
     * Takes a GIF, extracts its cover frame, compresses that frame like an avatar and uploads it
     * as a still IMAGE. A failure at either step returns early with that Failure.
     */
    internal suspend fun uploadGifCover(filePath: String): Rlt<String> {
        val cover = getGifCover(filePath)
        if (cover is Rlt.Failure) return cover
        val coverPath = (cover as Rlt.Success<String>).data

        // Compression works on the extracted cover, not on the GIF itself.
        val compress = compressImage(coverPath, reqWidth = 150, reqHeight = 150, maxSizeKB = 50, minQuality = 50)
        val path = if (compress is Rlt.Failure) {
            Logger.e("tag_profile", "uploadGifCover, compress failed, filePath:$coverPath", compress)
            return compress
        } else {
            (compress as Rlt.Success<CompressResult>).data.path
        }
        val result = getIOssService().suspendUploadFile(
            UploadFile.LocalFile(
                path = path,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                isCompress = false,
                isDeleteAfterUploaded = coverPath != path
            )
        )
        if (result is Rlt.Failure) {
            Logger.e("tag_profile", "uploadGifCover, upload failed, filePath:$path", result)
        }
        return result
    }

    internal suspend fun uploadPhotoWall(filePath: String): Rlt<String> {
        // Photo wall images target 750x1334 instead of the avatar's 150x150. The size cap and
        // quality floor stay the same.
        val compress = compressImage(filePath, reqWidth = 750, reqHeight = 1334, maxSizeKB = 50, minQuality = 50)
        val path = if (compress is Rlt.Failure) {
            Logger.e("tag_profile", "uploadPhotoWall, compress failed, filePath:$filePath", compress)
            return compress
        } else {
            (compress as Rlt.Success<CompressResult>).data.path
        }
        val result = getIOssService().suspendUploadFile(
            UploadFile.LocalFile(
                path = path,
                fileType = UploadFile.FileType.IMAGE,
                isPublic = true,
                isCompress = false,
                isDeleteAfterUploaded = filePath != path
            )
        )
        if (result is Rlt.Failure) {
            Logger.e("tag_profile", "uploadPhotoWall, upload failed, filePath:$filePath", result)
        }
        return result
    }

    /**
     * Each call emits the same result twice: to the returned LiveData and to the shared
     * selfUserInfo. So getSelfUserInfo observers see the latest lookup, whatever uid was
     * requested.
     */
    override fun getUidUserInfo(uid: Long, batQuery: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene)
        : LiveData<Rlt<UserInfo>> {
        val data = MutableLiveData2<Rlt<UserInfo>>()
        scope().launch {
            val userInfo = profileManager().getUserInfoByUid(uid, batQuery, attrs, scene)
            emit2(this@ProfileViewModel.selfUserInfo, userInfo)
            emit2(data, userInfo)
        }
        return data
    }

    override fun getUserInfoResult(): LiveData<Rlt<UserInfo>> {
        return userInfoResult
    }

    /**
     * The result narrows the batch status reply to the room value for this one uid.
     */
    override fun getUserInRoomId(uid: Long): LiveData<Rlt<Long>> {
        val data = MutableLiveData2<Rlt<Long>>()
        scope().launch {
            when (val result = profileHttpService.getUsersInRoomStatus(arrayListOf(uid))) {
                is Rlt.Success -> {
                    val statusData = result.data.data
                    if (statusData != null) {
                        // a user missing from the map is reported as room 0
                        emit2(data, Rlt.Success(statusData.usersInRoomStatus?.get(uid) ?: 0L))
                    } else {
                        emit2(data, Rlt.Failure(NetworkResultNullError()))
                    }
                }
                is Rlt.Failure -> {
                    emit2(data, Rlt.Failure(result.error))
                }
            }
        }
        return data
    }

    override fun getUsersInfoBySids(sidList: List<Long>, attrs: Set<UserAttr>?, scene: Int?): LiveData<Rlt<List<UserInfo>>> {
        val data = MutableLiveData2<Rlt<List<UserInfo>>>()
        scope().launch {
            // Converts each UserAttr to its attr value for the request. A null set stays null, not
            // an empty list.
            val attrList = attrs?.map { it.attr }
            val result = when (val response = profileHttpService.getUsersInfoBySids(sidList, attrList, scene)) {
                is Rlt.Success -> {
                    val list = response.data.data
                    // A null list is reported as CommonDataNullError, and each item is unwrapped
                    // to its userInfo. For example, a reply with two wrapped entries yields a
                    // two-element list in the same order.
                    if (list == null) Rlt.Failure(CommonDataNullError()) else Rlt.Success(list.map { it.userInfo })
                }
                is Rlt.Failure -> response
            }
            emit2(data, result)
        }
        return data
    }
}
