package com.lanlatix.alrivio.profile.userprofile.dialog

import com.lanlatix.alrivio.profile.data.Constellation

/**
 * Told the constellation confirmed in [SelectConstellationDialog].
 */
interface ConstellationSelectCallback {
    fun onConstellationSelected(constellation: Constellation)
}
