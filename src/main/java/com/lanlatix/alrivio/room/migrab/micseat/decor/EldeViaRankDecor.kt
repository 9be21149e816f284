package com.lanlatix.alrivio.room.migrab.micseat.decor

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * A part of a grab-mic seat that shows the seat user's rank; null hides it.
 */
interface EldeViaRankDecor : SeatDecor {
    fun setRank(rank: Long?)
}
