/*
 * Calls back with the member on success and with null for any other result, so the callback runs
 * on every invocation.
 */
package com.lanlatix.alrivio.room.ludo.setting

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

internal class GameRoomOnlineUserFragmentGetMemberInfoClosure(private val callback: (RoomMember?) -> Unit) : (Resource<RoomMember>) -> Unit {

    override fun invoke(resource: Resource<RoomMember>) {
        callback(if (resource is Resource.Success) resource.data else null)
    }
}
