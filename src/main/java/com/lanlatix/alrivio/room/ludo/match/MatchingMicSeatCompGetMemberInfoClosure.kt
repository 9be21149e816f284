/*
 * Adapts a Result2 of RoomMember into a nullable member callback: only a Success result passes its
 * data, and every other result reports null.
 */
package com.lanlatix.alrivio.room.ludo.match

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

internal class MatchingMicSeatCompGetMemberInfoClosure(
    private val callback: (RoomMember?) -> Unit
) : (Resource<RoomMember>) -> Unit {
    override fun invoke(result: Resource<RoomMember>) {
        val data = if (result is Resource.Success) result.data else null
        callback(data)
    }
}
