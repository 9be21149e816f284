/*
 * Receives a resolved uid-to-member map and turns a backpack item notify into a backpack notice on
 * the comp, translating sender and receiver uids into members.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.room.data.RoomMember
import app.gift.SendBackpackItemNotify as GiftExtra

//Forward only when the sender and at least one receiver are known
internal class RoomGiftCompHandleSendBackItemNotifyClosure2(
    private val notify: GiftExtra,
    private val comp: RoomGiftComp
) : (Map<Long, RoomMember>) -> Unit {
    override fun invoke(memberMap: Map<Long, RoomMember>) {
        val fromMember = memberMap[notify.sender]
            ?: return
        // Unresolved receivers are skipped, so receivers [5, 6, 7] with only 5 and 7 in the map
        // yield two targets, kept in receiver order.
        val targets = mutableListOf<RoomMember>().apply {
            notify.receivers.forEach { uid ->
                memberMap[uid]?.let(this::add)
            }
        }
        if (targets.isEmpty()) return
        comp.showBackpackNotice(notify, fromMember, targets)
    }
}
