/*
 * Bundles a gift icon, optional gift and backpack-item notifications, the sending member and the
 * receiving members into one value.
 */
package com.lanlatix.alrivio.module.gift.widget

import com.lanlatix.alrivio.module.room.data.RoomMember
import app.gift.SendBackpackItemNotify
import app.gift.SendGiftNotify

data class SendGiftNotice(
    val giftIcon: String,
    val sendGiftNotify: SendGiftNotify?,
    val sendBackpackItemNotify: SendBackpackItemNotify?,
    val fromMember: RoomMember,
    val toMembers: List<RoomMember>
)
