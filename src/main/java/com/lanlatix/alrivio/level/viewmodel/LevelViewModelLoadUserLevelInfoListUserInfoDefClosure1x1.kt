/*
 * Wraps a single suspend call that loads one user's profile through ProfileManager for the uid
 * given at construction.
 */
package com.lanlatix.alrivio.level.viewmodel

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class LevelViewModelLoadUserLevelInfoListUserInfoDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource<UserInfo> {
    /**
     * The scope argument is unused, and the profile result is passed back unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<UserInfo> {
        return ProfileManager.getUserInfo(uid)
    }
}
