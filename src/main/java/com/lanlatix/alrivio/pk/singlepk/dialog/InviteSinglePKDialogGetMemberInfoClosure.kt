/*
 * Adapts a member-info result into a nullable member for the wrapped callback.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

/**
 * 获取成员信息成功时回调成员，否则回调 null
 */
internal class InviteSinglePKDialogGetMemberInfoClosure(private val callback: (RoomMember?) -> Unit) : (Resource<RoomMember>) -> Unit {
    override fun invoke(member: Resource<RoomMember>) {
        // Any result other than Success reaches the callback as null, so the callback must handle
        // null.
        val data = (member as? Resource.Success)?.data
        callback(data)
    }
}
