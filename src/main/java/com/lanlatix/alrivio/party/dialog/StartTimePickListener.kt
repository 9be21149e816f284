package com.lanlatix.alrivio.party.dialog

/**
 * Told the time picked in [SelectStartTimeDialog], in milliseconds, and its label.
 */
interface StartTimePickListener {

    fun onStartTimePicked(pickerTime: Long, displayTime: String)
}
