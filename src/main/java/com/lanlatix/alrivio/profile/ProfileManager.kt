package com.lanlatix.alrivio.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel

/**
 * Entry point of the profile area for other parts of the app; the self user's info is the one
 * kept by the profile manager.
 */
object ProfileManager {

    fun obtainProfileViewModel(owner: ViewModelStoreOwner): ProfileViewModel? {
        return ViewModelProvider(owner)[ProfileViewModel::class.java]
    }

    fun currentUserInfo(): UserInfo? {
        return profileManager().getSelfUserInfo()
    }

    fun getMyUid(): Long {
        return profileManager().getSelfUid()
    }

    fun getMyUserInfo(): UserInfo? {
        return profileManager().getSelfUserInfo()
    }

    /**
     * Replaces the cached self info and stores it, so it survives a restart.
     */
    fun setCurrentUserInfo(info: UserInfo) {
        profileManager().updateUserInfo(info, null)
    }
}
