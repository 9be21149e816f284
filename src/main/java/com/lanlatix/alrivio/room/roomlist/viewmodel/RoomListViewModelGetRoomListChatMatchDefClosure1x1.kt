/*
 * Suspending block for async that fetches chat match info from ChatMatchRepository and returns
 * that result as it is.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import chatmatch.ChatMatchInfo
import com.lanlatix.alrivio.message.ChatMatchRepository
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class RoomListViewModelGetRoomListChatMatchDefClosure1x1 : suspend (CoroutineScope) -> Resource<ChatMatchInfo> {

    override suspend fun invoke(scope: CoroutineScope): Resource<ChatMatchInfo> {
        return ChatMatchRepository.getChatMatchInfo()
    }
}
