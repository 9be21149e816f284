/*
 * Suspending block that fetches GoodInfo tags for toUid from ProfileManager.getUserTags; it
 * ignores the scope argument and returns the Resource result unchanged.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.alrivio.profile.ProfileManager
import app.settings.Result2 as Resource
import label.GoodInfo
import kotlinx.coroutines.CoroutineScope

internal class SessionDetailViewModelGetProfileMessageUserTagsDefClosure(
    val toUid: Long
) : suspend (CoroutineScope) -> Resource<List<GoodInfo>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<List<GoodInfo>> {
        return ProfileManager.getUserTags(toUid)
    }
}
