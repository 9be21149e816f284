package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class WPSeatControllerHandleMicSeatsInfoBatchDecorInfoDefClosure1x1(val onMicUidSet: Set<Long>) :
    suspend (CoroutineScope) -> Resource<Map<Long, DecorData>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<Map<Long, DecorData>> {
        // Requests only avatar frames for the on-mic users, from the cache where it holds them; the
        // result stays wrapped in Resource, so the caller must handle errors.
        return ProfileModule.getDecorByUids(onMicUidSet, DecorType.AVATAR_FRAME, false)
    }
}
