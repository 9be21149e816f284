package com.lanlatix.alrivio.room.micseat.decor

/**
 * Shows the diamonds the seated user has received; the room decides whether the count is shown.
 */
interface DiamondsDecor : SeatDecor {
    fun showDiamonds(diamonds: Long)

    fun setDiamondsDecorVisibility(visibility: Int)
}
