/*
 * Adapts a Resource result of member lookups into a plain map callback, passing data on only when
 * the lookup succeeded.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource

internal class RoomGiftCompGetMembersInfoClosure(
    private val callback: (Map<Long, RoomMember>) -> Unit
) : (Resource<Map<Long, RoomMember?>>) -> Unit {
    override fun invoke(members: Resource<Map<Long, RoomMember?>>) {
        if (members is Resource.Success) {
            // Entries with null members are dropped, so {1→A, 2→null} reaches the callback as
            // {1→A}; non-Success results never invoke it.
            callback(members.data.mapNotNull { (uid, member) -> member?.let { uid to it } }.toMap())
        }
    }
}
