/*
 * Fetches the tags selected for one uid through profileManager, returning the GoodInfo list as a
 * suspend block over a coroutine scope.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.profile.manager.profileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import label.GoodInfo

internal class ProfileViewModelGetUserProfileInfoUserTagsDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<List<GoodInfo>> {

    override suspend fun invoke(scope: CoroutineScope): Resource2<List<GoodInfo>> {
        // The scope is ignored, and the manager's result is returned unchanged.
        return profileManager().getUserSelectTags(uid)
    }
}
