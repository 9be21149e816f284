package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows the seated user's avatar from its URL; an empty URL shows the default avatar. [reset]
 * shows the empty seat again.
 */
interface AvatarDecor : SeatDecor {
    fun setAvatarUrl(url: String)
    fun reset()
}
