package com.lanlatix.alrivio.room.micseat.decor.pk

import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * Shows or hides the MVP label under the seated user's avatar.
 */
interface MVPLabelListener : SeatDecor {
    fun showMVPLabel(show: Boolean)
}
