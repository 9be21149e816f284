package com.lanlatix.alrivio.room.micseat.decor.game

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor
import com.lanlatix.alrivio.room.sdk.data.MicIndex

/**
 * A game-matching seat, told which seat a decor acted on.
 */
interface GameMatchingSeatDecor : SeatDecor {
    fun notifyMicIndex(micIndex: MicIndex?)
}
