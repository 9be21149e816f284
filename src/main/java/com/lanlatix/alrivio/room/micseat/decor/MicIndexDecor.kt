package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows the seat's number. [isOut] marks a seat whose user is out of the current round.
 */
interface MicIndexDecor : SeatDecor {
    fun showMicIndex(micIndex: Int, isOut: Boolean = false)
}
