package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows the coins the seated user has received; the room decides whether the count is shown.
 */
interface CoinsDecor : SeatDecor {
    fun showCoins(coins: Long)

    fun setCoinsDecorVisibility(visibility: Int)
}
