package com.lanlatix.alrivio.room.micseat.decor

import com.lanlatix.alrivio.theme.data.RoomDecorateInfo

/**
 * Shows the room theme's seat decoration (the chair behind an empty or taken seat).
 */
interface DecorBindingListener : SeatDecor {
    fun showSeatDecoration(micIndex: Int, info: RoomDecorateInfo?, numberOfColumn: Int)
}
