/*
 * Loads a user's info by uid through profileManager as a suspend block over a coroutine scope,
 * always with the same fixed extra arguments.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.profileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class ProfileViewModelGetUserProfileInfoUserInfoDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<UserInfo> {

    override suspend fun invoke(scope: CoroutineScope): Resource2<UserInfo> {
        // Every call passes true, null and GetProfileScene.UNDEFINED after the uid. Only the uid
        // varies between instances.
        return profileManager().getUserInfoByUid(uid, true, null, GetProfileScene.UNDEFINED)
    }
}
