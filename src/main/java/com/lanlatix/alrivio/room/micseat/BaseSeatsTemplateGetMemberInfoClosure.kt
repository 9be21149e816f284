/*
 * Reduces a member lookup result to its RoomMember: the callback gets the data on success and null
 * on any other outcome.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

internal class BaseSeatsTemplateGetMemberInfoClosure(private val callback: (RoomMember?) -> Unit) : (Resource<RoomMember>) -> Unit {
    override fun invoke(result: Resource<RoomMember>) {
        callback.invoke(result.takeIf { it is Resource.Success }?.let { (it as Resource.Success<RoomMember>).data })
    }
}
