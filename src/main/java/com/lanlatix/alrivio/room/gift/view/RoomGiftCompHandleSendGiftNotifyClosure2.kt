/*
 * Receives a resolved uid-to-member map and turns a send-gift notify into a gift notice on the
 * comp, translating sender and receiver uids into members.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.room.data.RoomMember
import app.gift.SendGiftNotify

//Forward only when the sender and at least one receiver are known
internal class RoomGiftCompHandleSendGiftNotifyClosure2(
    private val sendGiftNotify: SendGiftNotify,
    private val comp: RoomGiftComp
) : (Map<Long, RoomMember>) -> Unit {
    override fun invoke(memberMap: Map<Long, RoomMember>) {
        val fromMember = memberMap[sendGiftNotify.fromUid]
            ?: return
        // Unresolved receivers are skipped, so toUidSet {5, 6, 7} with only 5 and 7 in the map
        // yields two targets in set iteration order.
        val targets = mutableListOf<RoomMember>().apply {
            sendGiftNotify.toUidSet.forEach { uid ->
                memberMap[uid]?.let(this::add)
            }
        }
        if (targets.isEmpty()) return
        comp.showGiftNotice(sendGiftNotify, fromMember, targets)
    }
}
