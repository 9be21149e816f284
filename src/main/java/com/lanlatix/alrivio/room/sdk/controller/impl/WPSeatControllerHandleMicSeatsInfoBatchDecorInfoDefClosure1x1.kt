package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.getUserDecorManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class WPSeatControllerHandleMicSeatsInfoBatchDecorInfoDefClosure1x1(val onMicUidSet: Set<Long>) :
    suspend (CoroutineScope) -> Resource<Map<Long, DecorItem>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<Map<Long, DecorItem>> {
        // Requests only avatar frames for the on-mic users; the result stays wrapped in Resource,
        // so the caller must handle errors.
        return getUserDecorManager().getBatchDecors(onMicUidSet, DecorType.AVATAR_FRAME, true)
    }
}
