package com.lanlatix.alrivio.room.micseat.decor

/**
 * Told when the empty seat is locked or unlocked.
 */
interface DecorStateListener : SeatDecor {
    fun showLock(lock: Boolean)
}
