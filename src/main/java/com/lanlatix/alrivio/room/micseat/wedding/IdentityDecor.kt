package com.lanlatix.alrivio.room.micseat.wedding

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * Shows the identity that belongs to the seat at [micIndex] (such as bride or groom); null clears
 * it.
 */
interface IdentityDecor : SeatDecor {
    fun showIdentity(micIndex: Int?)
}
