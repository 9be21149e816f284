package com.lanlatix.alrivio.room.micseat.decor

import com.lanlatix.frame.room.data.MemberRoomRole

/**
 * Shows the seated user's role in the room; null clears it.
 */
interface RoleDecor : SeatDecor {
    fun showRole(role: MemberRoomRole?)
}
