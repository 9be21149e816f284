package com.lanlatix.alrivio.room.micseat.decor

import com.lanlatix.alrivio.theme.data.RoomDecorateInfo

/**
 * Shows the room theme's decoration around a seat's avatar.
 */
interface AvatarDecoration : SeatDecor {
    fun showAvatarDecoration(micIndex: Int, info: RoomDecorateInfo?, numberOfColumn: Int)
}
