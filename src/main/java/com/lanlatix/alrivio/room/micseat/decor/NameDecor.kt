package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows the seated user's name, styled by their VIP level.
 */
interface NameDecor : SeatDecor {
    fun showName(name: String, vipLevel: Int)
}
