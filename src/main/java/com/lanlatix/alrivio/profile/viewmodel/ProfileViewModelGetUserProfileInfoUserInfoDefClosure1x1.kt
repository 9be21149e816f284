package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

/**
 * Suspend block that loads the user info for uid; the scope argument is unused.
 */
internal class ProfileViewModelGetUserProfileInfoUserInfoDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<UserInfo> {

    override suspend fun invoke(scope: CoroutineScope): Resource2<UserInfo> {
        return ProfileManager.getUserInfo(uid)
    }
}
