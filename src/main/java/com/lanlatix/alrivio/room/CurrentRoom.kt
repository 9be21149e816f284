package com.lanlatix.alrivio.room

import com.lanlatix.alrivio.room.sdk.service.getRoomService

/**
 * The room the user is in, read from the room service; each value is null while in no room.
 */
object CurrentRoom {

    fun roomId(): Long? = getRoomService().getJoinController().currentRoomId

    fun ownerUid(): Long? = getRoomService().getMemberController().ownerUid
}
