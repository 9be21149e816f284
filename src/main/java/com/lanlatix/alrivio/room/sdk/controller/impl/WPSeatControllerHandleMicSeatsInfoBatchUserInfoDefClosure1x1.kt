/*
 * A suspending function object that fetches UserInfo for the on-mic uids through
 * ProfileManager.getUsersInfo.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class WPSeatControllerHandleMicSeatsInfoBatchUserInfoDefClosure1x1(val onMicUidSet: Set<Long>) :
    suspend (CoroutineScope) -> Resource<Map<Long, UserInfo>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<Map<Long, UserInfo>> {
        // An empty set is passed through as is, and the Resource comes back unwrapped for the
        // caller.
        return ProfileManager.getUsersInfo(onMicUidSet, true)
    }
}
