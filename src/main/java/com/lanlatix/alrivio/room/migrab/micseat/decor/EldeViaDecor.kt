package com.lanlatix.alrivio.room.migrab.micseat.decor

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * A part of a grab-mic seat that shows the seat's game status.
 */
interface EldeViaDecor : SeatDecor {
    fun changeStatus(status: EldeViaSeatStatus)
}
