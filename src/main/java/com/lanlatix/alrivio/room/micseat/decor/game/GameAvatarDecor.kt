package com.lanlatix.alrivio.room.micseat.decor.game

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * The avatar of a game-matching seat; null means the seat waits for a player.
 */
interface GameAvatarDecor : SeatDecor {
    fun showAvatar(url: String?)
}
