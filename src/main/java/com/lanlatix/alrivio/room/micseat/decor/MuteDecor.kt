package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows whether the seat's mic is muted.
 */
interface MuteDecor : SeatDecor {
    fun showMute(mute: Boolean)
}
