/*
 * Captures a room role that may be null and forwards it unchanged to showRole on each RoleDecor.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.room.micseat.decor.RoleDecor

internal class BaseSeatViewShowRoleClosure(private val role: MemberRoomRole?) : Function1<RoleDecor, Unit> {
    override fun invoke(listener: RoleDecor) {
        listener.showRole(role)
    }
}
