/*
 * Uploads a cover image and saves its remote URL as the user's personal cover. A missing path or a
 * failed upload is posted to the user info result as a failure, and the user info is then not
 * updated.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.profile.data.ProfileFilePartlyUploadError
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * Uploads the given cover file and saves it as the user's personal cover.
 */
internal class ProfileViewModelUpdateProfileCoverClosure(
    private val coverPath: String?,
    private val viewModel: ProfileViewModel,
    private val userInfo: UserInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty path counts the same as null and ends the update before any upload.
        if (coverPath.isNullOrEmpty()) {
            viewModel.postLiveValue(viewModel.getUserInfoResult(), Resource.Failure(CommonDataNullError()))
            return
        }
        // The new cover is set on a copy, so the passed UserInfo keeps its old cover.
        val mutableUserInfo = userInfo.copy()
        val result = viewModel.uploadPhotoWall(coverPath)
        if (result is Resource.Failure) {
            viewModel.postLiveValue(viewModel.getUserInfoResult(), Resource.Failure(ProfileFilePartlyUploadError()))
            return
        }
        // A result that is neither Success nor Failure does not stop the update; the cover is
        // saved as an empty string.
        val remoteUrl = (result as? Resource.Success)?.data ?: ""
        mutableUserInfo.personalCover = remoteUrl
        viewModel.updateUserInfo(mutableUserInfo)
    }
}
