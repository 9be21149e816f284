/*
 * Suspending block that calls ProfileManager.getUserInRoom for the single user toUid, wrapped in a
 * one-element set; it ignores the scope argument and returns the Resource unchanged.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.alrivio.profile.ProfileManager
import kotlin.collections.setOf
import app.settings.Result2 as Resource
import kotlinx.coroutines.CoroutineScope

internal class SessionDetailViewModelGetProfileMessageUserInRoomDefClosure(
    val toUid: Long
) : suspend (CoroutineScope) -> Resource<Map<Long, Long>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<Map<Long, Long>> {
        return ProfileManager.getUserInRoom(setOf(toUid))
    }
}
