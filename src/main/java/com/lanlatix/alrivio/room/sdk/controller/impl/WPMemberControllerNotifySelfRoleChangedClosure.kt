/*
 * Tells one listener that its own room role changed, passing the roles captured at construction as
 * before and after.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.MemberRoomRole
import listener.RoomMemberListener as RoomEventListener

internal class WPMemberControllerNotifySelfRoleChangedClosure(val before: MemberRoomRole, val after: MemberRoomRole) : (RoomEventListener) -> Unit {
    override fun invoke(it: RoomEventListener) {
        it.onSelfRoleChanged(before, after)
    }
}
