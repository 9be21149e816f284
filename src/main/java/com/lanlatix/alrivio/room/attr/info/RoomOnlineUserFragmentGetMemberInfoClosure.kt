/*
 * Reduces a member result to a nullable RoomMember for a callback.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

internal class RoomOnlineUserFragmentGetMemberInfoClosure(private val callback: (RoomMember?) -> Unit) : (Resource<RoomMember>) -> Unit {
    override fun invoke(result: Resource<RoomMember>) {
        // The callback runs once for every result, and any non-success result becomes null.
        callback(if (result is Resource.Success) result.data else null)
    }
}
