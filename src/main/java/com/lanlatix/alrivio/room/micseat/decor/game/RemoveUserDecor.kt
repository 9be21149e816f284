package com.lanlatix.alrivio.room.micseat.decor.game

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor
import com.lanlatix.alrivio.room.sdk.data.MicIndex

/**
 * The button that takes the player off a game-matching seat, shown to those who may do so.
 */
interface RemoveUserDecor : SeatDecor {
    fun showRemoveIcon(show: Boolean, micIndex: MicIndex?)
}
