package com.lanlatix.alrivio.room.micseat.decor.pk

import com.lanlatix.alrivio.pk.data.PKTeam
import com.lanlatix.alrivio.room.micseat.decor.SeatDecor

/**
 * Shows the halo in the colour of the PK team the seat belongs to.
 */
interface HaloDecor : SeatDecor {
    fun showTeamHalo(team: PKTeam)
}
