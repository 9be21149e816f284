package com.lanlatix.alrivio.game.miccharmpk.dialog

/**
 * Told the hour and minute picked in [MicCharmPKSelectTimeDialog].
 */
interface TimeSelectCallback {
    fun onTimeSelected(hour: Int, minutes: Int)
}
