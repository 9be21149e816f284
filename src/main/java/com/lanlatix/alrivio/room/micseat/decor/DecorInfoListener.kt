package com.lanlatix.alrivio.room.micseat.decor

/**
 * Told when the deluxe mic mode of the seat at [micIndex] turns on or off.
 */
interface DecorInfoListener : SeatDecor {
    fun updateDeluxeMic(micIndex: Int, deluxeOpen: Boolean)
}
