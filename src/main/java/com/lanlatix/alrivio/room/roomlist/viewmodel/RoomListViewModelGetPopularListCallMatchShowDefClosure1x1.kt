/*
 * Reports whether CallManager's match-show default is on, as a suspend function taking a coroutine
 * scope.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.call.CallManager
import kotlinx.coroutines.CoroutineScope

internal class RoomListViewModelGetPopularListCallMatchShowDefClosure1x1 : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return CallManager.isMatchShowDef()
    }
}
