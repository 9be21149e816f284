package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows what an empty seat reads in place of a name, by the seat's index.
 */
interface EmptySeatDecor : SeatDecor {
    fun showEmptyName(index: Int)
}
