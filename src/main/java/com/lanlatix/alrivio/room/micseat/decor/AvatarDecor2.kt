package com.lanlatix.alrivio.room.micseat.decor

/**
 * Told the seated user's avatar URL; null or empty means no picture.
 */
interface AvatarDecor2 : SeatDecor {
    fun showAvatar(url: String?)
}
