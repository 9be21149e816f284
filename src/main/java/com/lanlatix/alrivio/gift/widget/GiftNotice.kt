package com.lanlatix.alrivio.gift.widget

import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.SendGiftNotify
import com.lanlatix.alrivio.room.data.RoomMember

/**
 * One queued gift banner; either the gift notify or the backpack item notify gives its details.
 */
data class GiftNotice(
    val giftIcon: String,
    val sendGiftNotify: SendGiftNotify?,
    val giftExtra: GiftExtra?,
    val fromMember: RoomMember,
    val toMembers: List<RoomMember>,
)
