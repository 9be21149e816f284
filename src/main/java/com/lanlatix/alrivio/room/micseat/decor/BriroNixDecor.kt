package com.lanlatix.alrivio.room.micseat.decor

import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus

/**
 * Shows the gift-wish state of the user on the seat.
 */
interface BriroNixDecor : SeatDecor {
    fun showBriroNixStatus(uid: Long, status: BriroNixStatus?)
}
