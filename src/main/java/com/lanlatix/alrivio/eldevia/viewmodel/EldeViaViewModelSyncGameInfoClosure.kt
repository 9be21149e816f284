/*
 * Asks the game manager to sync game info for the current room, and does nothing when no room id
 * is set or it is 0.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.alrivio.room.RoomManager
import kotlinx.coroutines.CoroutineScope

class EldeViaViewModelSyncGameInfoClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roomId = RoomManager.getRoomId()
        if (roomId != null && roomId != 0L) {
            getEldeViaManager().syncGameInfo(roomId)
        }
    }
}
