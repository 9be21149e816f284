package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.BaseStatEvent

/**
 * Base of the room's stat events: the user, the room and its owner each event may carry.
 */
abstract class RoomStatEvent(event: String) : BaseStatEvent(event) {
    val uid = EventParam("uid")
    val roomId = EventParam("room_id")
    val ownerId = EventParam("owner_id")
}
