/*
 * Uploads a profile avatar and photo wall files at the same time, then saves the user info with
 * their remote URLs. The view model's pendingUploads map, keyed by local path, stores each
 * successful upload's URL. Files already in that map are not uploaded again, so a retry after a
 * partial failure only sends what is still missing. If any upload fails, a failure is posted to
 * the user info result and nothing is saved.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.alrivio.profile.data.ProfileFilePartlyUploadError
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.lanlatix.alrivio.profile.data.PhotoItem as PhotoWallData
import media.MediaFileUtil
import app.settings.Result2 as Resource

/**
 * Uploads the avatar (and its GIF cover) and the not yet uploaded photo wall files in parallel,
 * then saves the user info with the resulting remote URLs.
 */
internal class ProfileViewModelUpdateUserInfoClosure2(
    private val userInfo: UserInfo,
    private val avatarFilePath: String?,
    private val viewModel: ProfileViewModel,
    private val photoWallDataList: List<PhotoWallData>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mutableUserInfo = userInfo.copy()
        // An avatar path already in pendingUploads is not uploaded again, and its avatarDeferred
        // stays null.
        val avatarDeferred = avatarFilePath?.takeIf { !viewModel.pendingUploads.containsKey(it) }?.let {
            scope.async { viewModel.uploadAvatar(it) }
        }
        // The cover for a GIF is not looked up in pendingUploads, so it is uploaded again each
        // time.
        val avatarGifCoverDeferred = avatarFilePath?.takeIf { MediaFileUtil.isGif(it) }?.let {
            scope.async { viewModel.uploadGifCover(it) }
        }
        val photoWallFilePathList = mutableListOf<String>()
        // These two lists are filled together, so an index in the photo wall results matches the
        // same index in photoWallFilePathList.
        val photoWallDeferredList = mutableListOf<Deferred<Resource<String>>>()
        photoWallDataList?.mapNotNull { photoWallData -> photoWallData.filePath }
            ?.filter {
                !viewModel.pendingUploads.containsKey(it)
            }
            ?.forEach { filePath ->
                photoWallFilePathList.add(filePath)
                photoWallDeferredList.add(scope.async { viewModel.uploadPhotoWall(filePath) })
            }
        // Every upload is started before the first await, so the uploads run at the same time.
        val filePathResult = avatarDeferred?.await()
        val gifFilePathResult = avatarGifCoverDeferred?.await()
        val photoWallResultList = photoWallDeferredList.awaitAll()
        // Successful uploads are stored before the failure check below, so a later retry can skip
        // them.
        if (avatarFilePath != null && filePathResult is Resource.Success) {
            viewModel.pendingUploads[avatarFilePath] = filePathResult.data
        }
        photoWallResultList.forEachIndexed { index, result ->
            val path = photoWallFilePathList[index]
            if (result is Resource.Success) {
                viewModel.pendingUploads[path] = result.data
            }
        }
        // If three photos were queued and two succeeded, then 3 != 2 and the update stops. A
        // skipped avatar gives a null result, which still passes.
        val allOk = photoWallFilePathList.size == photoWallResultList.count { it is Resource.Success } &&
            filePathResult !is Resource.Failure
        if (!allOk) {
            viewModel.postLiveValue(viewModel.getUserInfoResult(), Resource.Failure(ProfileFilePartlyUploadError()))
            return
        }
        if (gifFilePathResult is Resource.Failure) {
            viewModel.postLiveValue(viewModel.getUserInfoResult(), Resource.Failure(ProfileFilePartlyUploadError()))
            return
        }
        // The avatar URL comes from pendingUploads, so an avatar uploaded in an earlier attempt is
        // used too.
        avatarFilePath?.let { viewModel.pendingUploads[it] }?.let { avatarUrl ->
            if (avatarFilePath != null && MediaFileUtil.isGif(avatarFilePath)) {
                // A GIF avatar shows its uploaded cover as the static URL and the GIF itself as the dynamic URL.
                if (gifFilePathResult is Resource.Success) {
                    mutableUserInfo.url = gifFilePathResult.data
                    mutableUserInfo.avatarDynamicUrl = avatarUrl
                }
            } else {
                mutableUserInfo.url = avatarUrl
                mutableUserInfo.avatarDynamicUrl = null
            }
        }
        val uriList = mutableListOf<String>()
        // The list keeps the order of photoWallDataList. An item with no url and no stored upload
        // is left out. A stored URL is also written back into the item.
        photoWallDataList?.forEach { photoWallData ->
            val remoteUrl = photoWallData.url
            if (remoteUrl == null) {
                photoWallData.filePath?.let { photoWallFilePath ->
                    viewModel.pendingUploads[photoWallFilePath]?.let { photoWallUrl ->
                        photoWallData.url = photoWallUrl
                        uriList.add(photoWallUrl)
                    }
                }
            } else {
                uriList.add(remoteUrl)
            }
        }
        if (uriList.isNotEmpty()) {
            // If the JSON conversion returns null, the photo wall is saved as empty.
            mutableUserInfo.photoWall = toJsonString(uriList) ?: ""
        } else {
            mutableUserInfo.photoWall = ""
        }
        viewModel.updateUserInfo(mutableUserInfo)
    }
}
