package com.lanlatix.alrivio.party.dialog

/**
 * Told the hours picked in [SelectDurationDialog] and their label.
 */
interface DurationPickListener {

    fun onDurationPicked(value: Int, displayDuration: String)
}
