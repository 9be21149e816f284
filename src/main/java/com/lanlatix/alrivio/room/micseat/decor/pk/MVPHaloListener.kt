package com.lanlatix.alrivio.room.micseat.decor.pk

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * Shows or hides the halo that marks the seated user as the PK's MVP.
 */
interface MVPHaloListener : SeatDecor {
    fun showMVP(show: Boolean)
}
