/*
 * Turns a member result into a nullable value: data on success, otherwise null, so the callback is
 * always called.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

internal class MemberInfoCallback(private val callback: (RoomMember?) -> Unit) : (Resource<RoomMember>) -> Unit {
    override fun invoke(result: Resource<RoomMember>) {
        callback(if(result is Resource.Success) result.data else null)
    }
}
